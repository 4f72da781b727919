/*
 * Immutable wrapper that holds one POI details object and returns it unchanged through its getter.
 */
package de.zendefen.app.poi.events;

import de.zendefen.app.model.poi.LPPointOfInterestDetails;

public class PoiDetailsHolder
{
	private final LPPointOfInterestDetails details;
	
	public PoiDetailsHolder(final LPPointOfInterestDetails details)
	{
		this.details = details;
	}
	
	public LPPointOfInterestDetails getDetails()
	{
		return details;
	}
	
	
}
