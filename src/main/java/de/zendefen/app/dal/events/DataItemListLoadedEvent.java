/*
 * Carries a list of loaded items of any type; the list is stored and returned as given.
 */
package de.zendefen.app.dal.events;

import java.util.List;

public class DataItemListLoadedEvent<T> {

    private List<T> items;

    public DataItemListLoadedEvent(List<T> items) {

        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
