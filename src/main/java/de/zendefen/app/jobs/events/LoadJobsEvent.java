package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * Load Event
 *
 */
public class LoadJobsEvent extends LoadDataEvent {

    /**
     * The query is passed to LoadDataEvent unchanged.
     */
    public LoadJobsEvent(String query) {
        super(query);
    }

}
