package de.zendefen.app.poi.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * represents a load event with the given query
 */
public class LoadPoiDetailsEvent extends LoadDataEvent
{
	
	/**
	 * Same shape as the load-data event, but it is a distinct type for detail loads.
	 */
	public LoadPoiDetailsEvent(final String query)
	{
		// The query is the uid of the point of interest.
		super(query);
	}
	
}
