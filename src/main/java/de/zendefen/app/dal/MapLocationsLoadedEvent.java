/*
 * Event that hands a list of loaded BaseLocation objects to its receiver; the list reference is
 * passed on unchanged.
 */
package de.zendefen.app.dal;

import de.zendefen.app.model.BaseLocation;

import java.util.List;

public class MapLocationsLoadedEvent {
    private final List<BaseLocation> data;

    public MapLocationsLoadedEvent(List<BaseLocation> data) {
        this.data = data;
    }

    public List<BaseLocation> getData() {
        return data;
    }
}
