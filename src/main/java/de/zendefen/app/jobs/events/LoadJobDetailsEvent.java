/*
 * Bus request holding a query string, which is passed unchanged to LoadDataEvent.
 */
package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * Load Event
 *
 */
public class LoadJobDetailsEvent extends LoadDataEvent {

    public LoadJobDetailsEvent(String query) {
        super(query);
    }

}
