package de.zendefen.app.gastro.events;

import de.zendefen.app.model.events.GastroListItem;

/**
 * Event payload that carries one list item, with the same shape as GastroItemClickedEvent.
 */
public class GastroMenuClickedEvent {
    /**
     * The field is not final, but there is no setter, so the item stays as constructed.
     */
    private GastroListItem item;

    public GastroMenuClickedEvent(GastroListItem item) {
        this.item = item;
    }

    public GastroListItem getItem() {
        return item;
    }
}
