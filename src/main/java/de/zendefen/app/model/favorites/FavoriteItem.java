/*
 * Favorite entry that pairs a profile item with a subtitle; it can be sent through an Android
 * Parcel and matches searches on either part.
 */
package de.zendefen.app.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import de.zendefen.app.model.contracts.Matchable;
import de.zendefen.app.model.profiles.ProfileBaseItem;
import de.zendefen.app.util.StringUtils;

public class FavoriteItem implements Parcelable, Matchable {
    private ProfileBaseItem baseItem;
    private String subTitle;

    public FavoriteItem() {
    }

    public FavoriteItem(ProfileBaseItem baseItem, String subTitle) {
        this.baseItem = baseItem;
        this.subTitle = subTitle;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, base item then subtitle; the class
     * loader of ProfileBaseItem is passed so the nested parcelable can be rebuilt.
     */
    protected FavoriteItem(Parcel in) {
        baseItem = in.readParcelable(ProfileBaseItem.class.getClassLoader());
        subTitle = in.readString();
    }

    public ProfileBaseItem getBaseItem() {
        return baseItem;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public boolean matches(String query) {
        // The subtitle is only checked when the base item does not match the query.
        return baseItem.matches(query) || StringUtils.contains(subTitle, query);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(baseItem, flags);
        dest.writeString(subTitle);
    }

    /**
     * Creator that Android uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<FavoriteItem> CREATOR = new Parcelable.Creator<FavoriteItem>() {
        @Override
        public FavoriteItem createFromParcel(Parcel in) {
            return new FavoriteItem(in);
        }

        @Override
        public FavoriteItem[] newArray(int size) {
            return new FavoriteItem[size];
        }
    };
}
