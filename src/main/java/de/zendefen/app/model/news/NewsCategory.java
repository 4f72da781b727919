/*
 * A news category with uid, name and numeric order, which Gson maps from news_category_uid,
 * category_name and category_order. Equals and hashCode look at the uid alone. Sorting goes by the
 * name, not by the order field.
 */
package de.zendefen.app.model.news;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.dal.BaseDataObjectWithTitle;

public class NewsCategory implements BaseDataObjectWithTitle, Comparable<NewsCategory> {
    @SerializedName("news_category_uid")
    private String uid;

    @SerializedName("category_name")
    private String categoryName = "";

    public NewsCategory(String id, String title, int order) {
        this.uid = id;
        this.categoryName = title;
        this.order = order;
    }

    @SerializedName("category_order")
    private int order;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsCategory that = (NewsCategory) o;

        // Two categories that both have a null uid count as equal.
        return uid != null ? uid.equals(that.uid) : that.uid == null;

    }

    public int getOrder() {
        return this.order;
    }

    @Override
    public String getTitle() {
        return this.categoryName;
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int compareTo(NewsCategory o) {
        // Case-sensitive String comparison, so "Zoo" sorts before "apple".
        return getTitle().compareTo( o.getTitle() );
    }
}
