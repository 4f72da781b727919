/*
 * Carries the location picked from a map list, for posting on the event bus.
 */
package de.zendefen.app.map.events;

import de.zendefen.app.model.BaseLocation;

public class LocationSelectedEvent
{
	private final BaseLocation location;
	
	public LocationSelectedEvent(BaseLocation location)
	{
		this.location = location;
	}
	
	public BaseLocation getLocation()
	{
		return location;
	}
}
