/*
 * Base category with a name and optional image, usable as a titled image item, in text search and
 * as a Parcelable. Subclasses call its Parcel constructor and writeToParcel first, so their own
 * fields follow these two in the parcel.
 */
package de.zendefen.app.model.profiles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.model.contracts.ItemWithImageAndTitle;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.model.media.MediaItem;

public class BaseCategory implements Parcelable, ItemWithImageAndTitle, Matchable {
    @SerializedName("category_name")
    private String categoryName;

    /**
     * Without SerializedName, Gson maps this field by its field name.
     */
    private MediaItem image;

    public BaseCategory() {
    }

    @Override
    public String getImageUrl() {
        return image != null ? image.getSrc() : null;
    }

    @Override
    public String getTitle() {
        return categoryName;
    }

    @Override
    public boolean matches(String query) {
        // Case-insensitive substring test; a name of "Parking" matches the query "ark". Both
        // categoryName and query must be non-null.
        return categoryName.toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeParcelable(this.image, flags);
    }

    protected BaseCategory(Parcel in) {
        this.categoryName = in.readString();
        // Reads with the runtime class's loader; the order must follow writeToParcel: name first,
        // then image.
        this.image = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<BaseCategory> CREATOR = new Creator<BaseCategory>() {
        @Override
        public BaseCategory createFromParcel(Parcel source) {
            return new BaseCategory(source);
        }

        @Override
        public BaseCategory[] newArray(int size) {
            return new BaseCategory[size];
        }
    };
}
