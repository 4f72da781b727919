/*
 * List-loaded event for GastroListItem objects that also carries a uid, so a receiver can match
 * the items to a uid. The list itself is passed to DataItemListLoadedEvent.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.dal.events.DataItemListLoadedEvent;
import de.zendefen.app.model.events.GastroListItem;

import java.util.List;

public class GastroListLoadedEvent extends DataItemListLoadedEvent<GastroListItem> {
    private final String uid;

    public GastroListLoadedEvent(List<GastroListItem> items, String uid) {
        super(items);
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
