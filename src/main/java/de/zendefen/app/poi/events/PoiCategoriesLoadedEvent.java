/*
 * Bus event that carries a loaded list of POI categories and hands it straight to the generic
 * list-loaded base event.
 */
package de.zendefen.app.poi.events;

import de.zendefen.app.dal.events.DataItemListLoadedEvent;
import de.zendefen.app.model.poi.POICategory;

import java.util.List;

public class PoiCategoriesLoadedEvent extends DataItemListLoadedEvent<POICategory>
{
	
	public PoiCategoriesLoadedEvent(final List<POICategory> items)
	{
		super(items);
	}
}
