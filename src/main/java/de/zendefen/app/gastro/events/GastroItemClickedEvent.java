/*
 * Immutable event that carries one GastroListItem, which getItem returns unchanged.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.model.events.GastroListItem;

public class GastroItemClickedEvent {
    private final GastroListItem item;

    public GastroItemClickedEvent(GastroListItem item) {
        this.item = item;
    }

    public GastroListItem getItem() {
        return item;
    }
}
