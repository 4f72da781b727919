/*
 * Parcelable form of a feed author's id and name. writeToParcel writes id and then name, and the
 * Parcel constructor reads them in that same order; changing the order on one side only would swap
 * the fields. Android uses CREATOR to rebuild single objects and arrays from a parcel.
 */
package de.zendefen.app.model.news.fb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Author of a feed post: page id and name.
 */
public class Author implements Parcelable {

    private String id;
    private String name;

    protected Author(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
