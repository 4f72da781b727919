/*
 * Orders locations by their distance in meters from a fixed origin, nearest first.
 */
package de.zendefen.app.map.comparators;

import android.location.Location;

import de.zendefen.app.model.contracts.LocationContract;

import java.util.Comparator;

public class DistanceComparator  implements Comparator< LocationContract >
{
	private final Location origin;
	
	public DistanceComparator( Location origin )
	{
		this.origin = origin;
	}
	
	@Override
	public int compare( LocationContract locationA , LocationContract locationB )
	{
		// The float difference is cast to int. For example, 120.9 and 20.4 give 100, so A sorts
		// after B, and differences under one meter count as equal.
		return ( int ) ( locationA.getDistanceMeter( origin ) -
								 locationB.getDistanceMeter( origin ) );
	}
}
