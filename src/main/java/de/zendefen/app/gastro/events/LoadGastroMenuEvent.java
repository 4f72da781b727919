/*
 * Load request typed for a gastro menu, posted by GastroMenuFragment, with its uid passed to
 * LoadDataEvent.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.dal.events.LoadDataEvent;

public class LoadGastroMenuEvent extends LoadDataEvent {
    public LoadGastroMenuEvent(String uid) {
        super(uid);
    }
}
