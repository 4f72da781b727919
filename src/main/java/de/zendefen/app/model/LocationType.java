/*
 * Lists the kinds of location. Each kind links a string key to a label, a color and an icon
 * resource.
 */
package de.zendefen.app.model;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import de.bds.bielefeldapp.R;

public enum LocationType
{
	Profile( "profile" , R.string.companies , R.color.colorPrimary, R.drawable.ic_companies),
	Gastro( "gastro" , R.string.gastronomie , R.color.locationTypeGastro, R.drawable.ic_gastro),
	PoiProfile( "poi-profile" , R.string.poi_profiles , R.color.locationTypePOIProfile, R.drawable.ic_map_marker_small),
	Poi( "poi" , R.string.pois , R.color.locationTypePOI, R.drawable.ic_map_marker_small),
	Job( "job" , R.string.jobs , R.color.locationTypeJob, R.drawable.ic_jobs),
	/**
	 * Has a null key, so forKey can never return it by matching. It is only the fallback.
	 */
	Unknown( null,  R.string.sonstiges , R.color.colorPrimary, R.drawable.ic_map_marker_small );
	
	public final String key;
	public final int stringResId;
	public final int colorResId;
	public final int iconRes;
	
	LocationType( String key, @StringRes int stringResId, @ColorRes int colorResId, @DrawableRes int iconRes )
	{
		this.key = key;
		this.stringResId = stringResId;
		this.colorResId = colorResId;
		this.iconRes = iconRes;
	}
	
	/**
	 * Returns Unknown for a null key or a key that matches none of the others. For example,
	 * "gastro" gives Gastro, and "Gastro" gives Unknown because the match is case-sensitive.
	 */
	public static LocationType forKey( String type )
	{
		if( type == null ) return Unknown;
		
		for( LocationType t : LocationType.values() )
		{
			// Unknown has a null key, so compare from the non-null side
			if ( type.equals( t.key ) ) return t;
		}
		
		return Unknown;
	}
}
