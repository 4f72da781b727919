/*
 * One social-feed post: id, link, author, message or description, picture, title, object id, and
 * created and updated times. Gson maps it, with object_id and created_time renamed. It is passed
 * as a Parcel, with times sent as epoch milliseconds. Entries order by creation time, and search
 * covers the title and the message text.
 */
package de.zendefen.app.model.news.fb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.dal.BaseDataObjectWithTitle;
import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.contracts.Matchable;

import java.util.Date;

public class FBFeedEntry implements Comparable<FBFeedEntry>, BaseDataObjectWithTitle, Parcelable, Matchable {

    private String id;
    private String url_link;
    private Author author;
    private String message;
    private String description;
    private String picture;
    private String title;
    @SerializedName("object_id")
    private String objectID;
    @SerializedName("created_time")
    private Date createdTime;
    private Date updated;

    protected FBFeedEntry(Parcel in) {
        id = in.readString();
        url_link = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        message = in.readString();
        description = in.readString();
        picture = in.readString();
        title = in.readString();
        objectID = in.readString();
        // The creation time is always written as a real value without a -1 marker, so after
        // reading it is never null.
        createdTime = new Date(in.readLong());
        // -1 marks a missing update date
        long updatedTime = in.readLong();
        updated = updatedTime != -1L ? new Date(updatedTime) : null;
    }

    public static final Creator<FBFeedEntry> CREATOR = new Creator<FBFeedEntry>() {
        @Override
        public FBFeedEntry createFromParcel(Parcel in) {
            return new FBFeedEntry(in);
        }

        @Override
        public FBFeedEntry[] newArray(int size) {
            return new FBFeedEntry[size];
        }
    };

    public Author getAuthor() {
        return author;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return this.url_link;
    }

    /**
     * Falls back to the description when the message is null. This fallback is the text that
     * matches() searches.
     */
    public String getMessage() {
        if (this.message == null) {
            return this.description;
        } else {
            return this.message;
        }
    }

    public String getObjectID() {
        return objectID;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUid() {
        return this.id;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public String getUrlLink() {
        return this.url_link;
    }

    /**
     * Requires the message field itself, not the description fallback, and a creation time.
     * FBFeedEntryList keeps only entries that pass this check.
     */
    public boolean isValid() {
        return this.message != null && this.createdTime != null;
    }

    @Override
    public boolean matches( String search ) {
        // A hit on either the title or the message text is enough.
        return StringUtils.matchesAny( search, getTitle(), getMessage() );
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public void setUrl_link( String url_link ) {
        this.url_link = url_link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( this.id );
        dest.writeString( this.url_link );
        dest.writeParcelable( this.author, flags );
        dest.writeString( this.message );
        dest.writeString( this.description );
        dest.writeString( this.picture );
        dest.writeString( this.title );
        dest.writeString( this.objectID );
        // The creation time must be set here, since it is dereferenced without a check. Entries
        // that pass isValid meet this.
        dest.writeLong( this.createdTime.getTime() );
        dest.writeLong( this.updated != null ? this.updated.getTime() : -1L );
    }

    /**
     * Oldest first by creation time. Entries without a creation time sort after those that have
     * one: a null or timeless other gives -1, and a timeless this gives 1.
     */
    @Override
    public int compareTo( FBFeedEntry other ) {
        if (other == null || other.createdTime == null) {
            return -1;
        }
        if (this.createdTime == null) {
            return 1;
        }
        return this.createdTime.compareTo( other.createdTime );
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
