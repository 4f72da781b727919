package de.zendefen.app.poi.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * represents a request to load data with the given query
 */
public class PoiLoadDataEvent extends LoadDataEvent
{
	
	/**
	 * Wraps the query in a load request; the query is passed to the base event unchanged.
	 */
	public PoiLoadDataEvent(final String query)
	{
		super(query);
	}
	
}
