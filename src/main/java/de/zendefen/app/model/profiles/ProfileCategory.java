/*
 * Profile category that adds uid, parent uid, level, info text, order, nested subcategories and
 * its profiles to the base name and image. Subcategories hold the same type, so a category is a
 * tree that parcels recursively. The base fields are written and read first, then these fields in
 * one fixed order.
 */
package de.zendefen.app.model.profiles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProfileCategory extends BaseCategory implements Parcelable, ProfileListInformation {
    @SerializedName("profile_category_uid")
    private String uid;
    @SerializedName("parent_uid")
    private String parentUid;
    private int level;
    private String infotext;
    @SerializedName("category_order")
    private int categoryOrder;
    private ArrayList<ProfileCategory> subcategories;

    /**
     * The empty default applies only to instances not made from a parcel; the Parcel constructor
     * replaces it with what was written, which may be null.
     */
    private List<ProfileBaseItem> profiles = new ArrayList<>();

    /**
     * The base constructor must run first because the base fields lead the parcel.
     */
    protected ProfileCategory(Parcel in) {
        super(in);
        this.uid = in.readString();
        this.parentUid = in.readString();
        this.level = in.readInt();
        this.infotext = in.readString();
        this.categoryOrder = in.readInt();
        // Read with createTypedArrayList, the counterpart of writeTypedList.
        this.subcategories = in.createTypedArrayList(ProfileCategory.CREATOR);
        this.profiles = in.createTypedArrayList(ProfileBaseItem.CREATOR);
    }


    public String getUid() {
        return uid;
    }

    public String getParentUid() {
        return parentUid;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public List<ProfileBaseItem> getProfiles() {
        return profiles;
    }

    public ArrayList<ProfileCategory> getSubcategories() {
        return subcategories;
    }

    /**
     * Handles both a null list and an empty one.
     */
    public boolean hasSubCategories() {
        return subcategories != null && !subcategories.isEmpty();
    }

    public String getInfotext() {
        return infotext;
    }

    public int getCategoryOrder() {
        return categoryOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.uid);
        dest.writeString(this.parentUid);
        dest.writeInt(this.level);
        dest.writeString(this.infotext);
        dest.writeInt(this.categoryOrder);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null subcategories or profiles survive the round trip.
        dest.writeTypedList(this.subcategories);
        dest.writeTypedList(this.profiles);
    }

    public static final Creator<ProfileCategory> CREATOR = new Creator<ProfileCategory>() {
        @Override
        public ProfileCategory createFromParcel(Parcel source) {
            return new ProfileCategory(source);
        }

        @Override
        public ProfileCategory[] newArray(int size) {
            return new ProfileCategory[size];
        }
    };
}
