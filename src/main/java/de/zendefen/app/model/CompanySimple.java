/*
 * Holds a company's uid, name, parent uid, coordinates, service text and keywords. It can travel
 * between Android components as a Parcelable. The parcel constructor must read the fields in
 * exactly the order writeToParcel writes them: uid, name, service text, latitude, longitude. The
 * other fields do not go through the parcel.
 */
package de.zendefen.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanySimple implements BaseDataObject, Parcelable
{
	
	/**
	 * These are string keys for the matching fields, likely used when the data is read or written
	 * elsewhere. Nothing in this class uses them.
	 */
	public static final String SERVICE_TEXT = "service";
	public static final String COMPANY_NAME = "name";
	public static final String COMPANY_UID = "company_uid";
	public static final String COORD_LON = "lon";
	public static final String COORD_LAT = "lat";
	public static final String KEY_KEYWORDS = "keywords";


	private String member_uid;
	private String name;
	private String parent_uid;
	private double lat;
	private double lon;
	private String serviceText;
	/**
	 * Starts as an empty string, so getKeywords returns "" rather than null until setKeywords is
	 * called.
	 */
	private String keywords = "";

	public CompanySimple()
	{

	}

    /**
     * Reads two strings, then two doubles. Any change in the order here or in writeToParcel shifts
     * every value that follows.
     */
    public CompanySimple(Parcel in) {
        member_uid = in.readString();
        name = in.readString();
        serviceText = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    /**
     * The raw Creator type means createFromParcel and newArray return CompanySimple through
     * covariant overrides.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CompanySimple createFromParcel(Parcel in) {
            return new CompanySimple(in);
        }

        @Override
        public CompanySimple[] newArray(int size) {
            return new CompanySimple[size];
        }
    };

	public String getKeywords()
	{
		return this.keywords;
	}

	public double getLat()
	{
		return lat;
	}

	public double getLon()
	{
		return lon;
	}


	public String getName()
	{
		return name;
	}


	public String getParent_uid()
	{
		return parent_uid;
	}


	public String getServiceText()
	{
		return serviceText;
	}


	@Override
	public String getUid()
	{
		return member_uid;
	}


	public void setKeywords( String keywords )
	{
		this.keywords = keywords;
	}


	public void setLat( double lat )
	{
		this.lat = lat;
	}


	public void setLon( double lon )
	{
		this.lon = lon;
	}


	public void setName( String name )
	{
		this.name = name;
	}


	public void setParent_uid( String parent_uid )
	{
		this.parent_uid = parent_uid;
	}


	public void setServiceText( String serviceText )
	{
		this.serviceText = serviceText;
	}


	public void setUid( String member_uid )
	{
		this.member_uid = member_uid;
	}

	@Override
	public String toString()
	{
		// Prefixes a tab to the name, so a null name prints as a tab followed by "null".
		return "\t" + this.getName();
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(member_uid);
        dest.writeString(name);
        dest.writeString(serviceText);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }
}
