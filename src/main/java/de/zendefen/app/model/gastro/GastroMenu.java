/*
 * Menu entry of a gastro member, with a price check and parcel support for its uid, member uid,
 * name and description.
 */
package de.zendefen.app.model.gastro;

import android.os.Parcel;
import android.os.Parcelable;

public class GastroMenu implements Parcelable {
    private String description;
    private String gastro_menu_uid;
    private String name;
    private String price;
    private String member_uid;
    private String last_updated;
    public GastroMenu() {
    }

    public String getDescription() {
        return description;
    }

    public String getGastroMenuUid() {
        return gastro_menu_uid;
    }

    public String getLastUpdate() {
        return last_updated;
    }

    public String getMemberUid() {
        return member_uid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * A price counts only when it parses as a float above zero: "4.50" gives true, "0" gives
     * false, and a null or unparsable value such as "4,50" gives false, with the parse error's
     * stack trace printed.
     */
    public boolean hasPrice() {
        if (price == null)
            return false;

        boolean hasPrice = false;
        try {
            hasPrice = Float.parseFloat(price) > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hasPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, member uid, name and description in the order the Parcel constructor reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gastro_menu_uid);
        dest.writeString(member_uid);
        dest.writeString(name);
        dest.writeString(description);
    }

    /**
     * The reading order must mirror writeToParcel, or the fields end up swapped.
     */
    public GastroMenu(Parcel in) {
        gastro_menu_uid = in.readString();
        member_uid = in.readString();
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<GastroMenu> CREATOR = new Creator<GastroMenu>() {
        @Override
        public GastroMenu createFromParcel(Parcel source) {
            return new GastroMenu(source);
        }

        @Override
        public GastroMenu[] newArray(int size) {
            return new GastroMenu[size];
        }
    };
}
