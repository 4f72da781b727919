/*
 * Carries the loaded job list rows through DataItemListLoadedEvent, together with a query string
 * that is stored unchanged and returned by getQuery.
 */
package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.events.DataItemListLoadedEvent;
import de.zendefen.app.model.jobs.JobListItem;

import java.util.List;

public class JobListLoadedEvent extends DataItemListLoadedEvent<JobListItem> {

    private final String query;

    public JobListLoadedEvent(List<JobListItem> list, String query) {
        super(list);
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
