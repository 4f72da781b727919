package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * Load request for the jobs of a category, or of all recent jobs without one; the query is passed
 * to the superclass unchanged.
 */
public class LoadJobsEvent extends LoadDataEvent {
    public LoadJobsEvent(String query) {
        super(query);
    }
}
