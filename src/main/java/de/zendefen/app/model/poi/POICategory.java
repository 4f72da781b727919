/*
 * Point-of-interest category read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Its identity is its uid alone.
 */
package de.zendefen.app.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.dal.BaseDataObjectWithTitle;

public class POICategory implements BaseDataObjectWithTitle, Parcelable {
    @SerializedName("poi_category_uid")
    private String poiUid;
    @SerializedName("category_name")
    private String name;
    @SerializedName("category_order")
    private int order;

    /**
     * Fields stay null or zero until a deserializer fills them by their SerializedName keys.
     */
    public POICategory() {
    }

    public int getOrder() {
        return order;
    }

    /**
     * Equality and hashCode use only poiUid, so two categories with the same uid but different
     * names or orders are equal; both methods need poiUid to be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        POICategory that = (POICategory) o;
        return poiUid.equals(that.poiUid);
    }

    @Override
    public int hashCode() {
        return poiUid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of string, string, int must match the Parcel constructor, which reads the fields
     * back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.poiUid);
        dest.writeString(this.name);
        dest.writeInt(this.order);
    }

    protected POICategory(Parcel in) {
        this.poiUid = in.readString();
        this.name = in.readString();
        this.order = in.readInt();
    }

    public static final Creator<POICategory> CREATOR = new Creator<POICategory>() {
        @Override
        public POICategory createFromParcel(Parcel source) {
            return new POICategory(source);
        }

        @Override
        public POICategory[] newArray(int size) {
            return new POICategory[size];
        }
    };

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * @return uid of poi category
     */
    @Override
    public String getUid() {
        return poiUid;
    }
}
