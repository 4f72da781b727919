/*
 * Load request typed for gastro lists, passing its uid to LoadDataEvent.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.dal.events.LoadDataEvent;

public class LoadGastroListEvent extends LoadDataEvent {
    public LoadGastroListEvent(String uid) {
        super(uid);
    }
}
