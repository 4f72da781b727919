package de.zendefen.app.model.gastro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.zendefen.app.dal.BaseDataObjectWithTitle;
import de.zendefen.app.model.BaseDataObject;
import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.util.StringUtils;

/**
 * Gastro category
 */
public class GastroCategory implements BaseDataObject, BaseDataObjectWithTitle, Parcelable, Matchable {
    @SerializedName("category_name")
    private String text;
    @SerializedName("category_order")
    private int order;
    @SerializedName("gastro_category_uid")
    private String uid;

    /**
     * Create instance from parcel
     *
     * @param in Parcel
     */
    protected GastroCategory(Parcel in) {
        // The read order must match writeToParcel: uid, text, then order.
        uid = in.readString();
        text = in.readString();
        order = in.readInt();
    }

    /**
     * Get the order in which to sort the categories
     *
     * @return Order ID
     */
    public int getOrder() {
        // Sort key for categories, taken from the category_order value.
        return order;
    }

    @Override
    public String getTitle() {
        return text;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Check, if an item matches a query
     *
     * @param query Query, i.e. a search term
     * @return True, if item matches the query
     */
    @Override
    public boolean matches(String query) {
        // Matches against the display title, which is the category name.
        return StringUtils.contains(getTitle(), query);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor.
        dest.writeString(uid);
        dest.writeString(text);
        dest.writeInt(order);
    }

    public static final Parcelable.Creator<GastroCategory> CREATOR = new Parcelable.Creator<GastroCategory>() {
        @Override
        public GastroCategory createFromParcel(Parcel in) {
            return new GastroCategory(in);
        }

        @Override
        public GastroCategory[] newArray(int size) {
            return new GastroCategory[size];
        }
    };
}
