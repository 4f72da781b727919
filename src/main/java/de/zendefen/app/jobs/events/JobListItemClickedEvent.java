package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.BaseDataObjectWithTitle;

/**
 * Click on a job list row; holds the row's item, a titled data object.
 */
public class JobListItemClickedEvent {
    private final BaseDataObjectWithTitle item;

    public JobListItemClickedEvent(BaseDataObjectWithTitle item) {
        // The item is stored as given and is not checked for null here.
        this.item = item;
    }

    public BaseDataObjectWithTitle getItem() {
        return item;
    }
}
