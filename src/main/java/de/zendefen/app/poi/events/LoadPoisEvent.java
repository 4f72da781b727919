package de.zendefen.app.poi.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * represents a request to load data with the given query
 */
public class LoadPoisEvent extends LoadDataEvent
{
	
	/**
	 * Wraps the query in a load request; the query is passed to the base event unchanged.
	 */
	public LoadPoisEvent(final String query)
	{
		// The query is a category uid, or null when no category is selected.
		super(query);
	}
	
}
