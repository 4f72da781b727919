/*
 * List-loaded event for GastroMenuItem objects. Unlike GastroListLoadedEvent it holds no uid, and
 * the list is passed to DataItemListLoadedEvent.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.dal.events.DataItemListLoadedEvent;
import de.zendefen.app.model.events.GastroMenuItem;

import java.util.List;

public class GastroMenuLoadedEvent extends DataItemListLoadedEvent<GastroMenuItem> {
    public GastroMenuLoadedEvent(List<GastroMenuItem> items) {
        super(items);
    }
}
