package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.events.LoadDataEvent;

/**
 * Load request for job categories; the query is passed to the superclass unchanged.
 */
public class LoadJobCategoriesEvent extends LoadDataEvent {
    public LoadJobCategoriesEvent(String query) {
        super(query);
    }
}
