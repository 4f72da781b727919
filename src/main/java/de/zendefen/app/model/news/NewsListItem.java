/*
 * One news entry as shown in lists: ids, title, teaser, view count, keywords, media, category
 * name, and created and published dates. It is filled by Gson, with news_uid, news_category_uid
 * and page_views renamed, or by the constructors. It is passed between Android components as a
 * Parcel, with dates sent as epoch milliseconds. The category is stored as a display name copied
 * from a NewsCategory, while newsCategoryId holds the id separately.
 */
package de.zendefen.app.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.model.media.MediaItem;

import java.text.DateFormat;
import java.util.Date;

public class NewsListItem implements NewsBaseObject, Parcelable, Matchable {

    @SerializedName("news_uid")
    private String uid;
    @SerializedName("news_category_uid")
    private String newsCategoryId;
    private String title;
    private String teaser;
    @SerializedName("page_views")
    private int pageViews;
    private String keywords;
    private MediaItem media;
    private String category;
    private Date created;
    private Date published;

    public NewsListItem(){

    }

    /**
     * Must mirror writeToParcel field for field. The media is read with this class's class loader.
     */
    protected NewsListItem(Parcel in) {
        uid = in.readString();
        newsCategoryId = in.readString();
        title = in.readString();
        teaser = in.readString();
        pageViews = in.readInt();
        keywords = in.readString();
        media = in.readParcelable( this.getClass().getClassLoader() );
        category = in.readString();
        // -1 marks a missing date
        long createdTime = in.readLong();
        this.created = createdTime != -1L ? new Date(createdTime) : null;
        long publishedTime = in.readLong();
        this.published = publishedTime != -1L ? new Date(publishedTime) : null;
    }

    public static final Creator<NewsListItem> CREATOR = new Creator<NewsListItem>() {
        @Override
        public NewsListItem createFromParcel(Parcel in) {
            return new NewsListItem( in );
        }

        @Override
        public NewsListItem[] newArray(int size) {
            return new NewsListItem[ size ];
        }
    };

    /**
     * Builds "category | date", with the date in the default locale's default date style. Example:
     * category "Sport" and a publish date give "Sport | " plus the formatted date. Without a
     * category only the date remains. Without a date the result is "Sport | ", including the
     * separator.
     */
    public String getDateAndCategory() {
        String result = this.category != null ? this.category + " | " : "";
        result += getPublished() != null ? DateFormat.getDateInstance().format(getPublished()) : "";
        return result;
    }

    /**
     * Null when no media is attached. Otherwise the media's static image URL is returned.
     */
    public String getImage() {
        return media != null ? media.getStatic_image_url() : null;

    }

    public String getKeywords() {
        return keywords;
    }

    public String getNewsCategoryId() {
        return newsCategoryId;
    }

    public int getPageViews() {
        return pageViews;
    }

    public Date getPublished () {
        return this.published;
    }

    public String getTeaser() {
        return teaser;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    @Override
    public boolean matches(String search) {
        // Only the title is searched; the keywords and teaser are not.
        return StringUtils.matches( search, getTitle() );
    }

    /**
     * Copies only the category title. A null category leaves the earlier name unchanged.
     */
    public void setCategory(NewsCategory category) {
        if (category != null) {
            this.category = category.getTitle();
        }
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( this.uid );
        dest.writeString( this.newsCategoryId );
        dest.writeString( this.title );
        dest.writeString( this.teaser );
        dest.writeInt( this.pageViews );
        dest.writeString( this.keywords );
        dest.writeParcelable(this.media, flags);
        dest.writeString( this.category );
        // A null date is written as -1 so that the reading constructor can restore it as null.
        dest.writeLong( this.created != null ? this.created.getTime() : -1L );
        dest.writeLong( this.published != null ? this.published.getTime() : -1L );
    }

    /**
     * The publish date also becomes the creation date. Every other field keeps its default, so
     * pageViews is 0 and media is null.
     */
    public NewsListItem( final String uid, final String title, final Date publishDate ) {
        this.uid = uid;
        this.title = title;
        this.published = publishDate;
        this.created = publishDate;
    }
}
