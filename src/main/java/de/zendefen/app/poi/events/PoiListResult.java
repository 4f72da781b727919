/*
 * Immutable pairing of a POI list with the query string it was loaded for, so a receiver can match
 * results to the search that produced them.
 */
package de.zendefen.app.poi.events;

import de.zendefen.app.model.poi.LPPointOfInterest;

import java.util.List;

public class PoiListResult
{
	private final List<LPPointOfInterest> pois;
	private final String query;
	
	public PoiListResult(final List<LPPointOfInterest> pois, final String query)
	{
		this.pois = pois;
		this.query = query;
	}
	
	public String getQuery()
	{
		return query;
	}
	
	public List<LPPointOfInterest> getPois()
	{
		return pois;
	}
	
}
