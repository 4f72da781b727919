/*
 * Gastro business record with contact details and a menu flag; only its uid, name and info text
 * are written to and read from a parcel.
 */
package de.zendefen.app.model.gastro;

import android.os.Parcel;
import android.os.Parcelable;

public class GastroMember implements Parcelable {
    private String city;
    /**
     * Starts at 0, which means no menu, until it is set otherwise.
     */
    private Integer menu_available = 0;
    private String member_uid;
    private String name;
    private String internet_url;
    private String openingtimes;
    private String street;
    private String zip;
    private String infotext;
    private String phone;

    public GastroMember(Parcel in) {
        member_uid = in.readString();
        name = in.readString();
        infotext = in.readString();
    }

    /**
     * Missing parts become empty strings before formatting, so the result always has a street line
     * and a zip-city line: "Main St 1", "12345" and "Town" give "Main St 1\n12345 Town", and all
     * nulls give a newline followed by a single space.
     */
    public String getAddress() {
        String street = this.street;
        if (street == null)
            street = "";
        String zip = this.zip;
        if (zip == null)
            zip = "";
        String city = this.city;
        if (city == null)
            city = "";
        return String.format("%s\n%s %s", street, zip, city);
    }

    public String getInfotext() {
        return infotext;
    }

    public String getInternetUrl() {
        return internet_url;
    }

    public String getMemberUid() {
        return member_uid;
    }

    public String getName() {
        return name;
    }

    public String getOpeningTimes() {
        return openingtimes;
    }

    public String getPhone() {
        return phone;
    }

    public boolean hasInternetUrl() {
        return internet_url != null && !internet_url.isEmpty();
    }

    /**
     * Any nonzero value, such as 1, counts as a menu being available.
     */
    public boolean hasMenu() {
        return menu_available != 0;
    }

    public boolean hasPhone() {
        return phone != null && !phone.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor: uid, name, info text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(member_uid);
        dest.writeString(name);
        dest.writeString(infotext);
    }

    public static final Parcelable.Creator<GastroMember> CREATOR = new Parcelable.Creator<GastroMember>() {
        @Override
        public GastroMember createFromParcel(Parcel in) {
            return new GastroMember(in);
        }

        @Override
        public GastroMember[] newArray(int size) {
            return new GastroMember[size];
        }
    };
}
