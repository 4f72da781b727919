/*
 * Carries the loaded list of job categories as a typed DataItemListLoadedEvent, handing the list
 * straight to the superclass constructor.
 */
package de.zendefen.app.jobs.events;

import de.zendefen.app.dal.events.DataItemListLoadedEvent;
import de.zendefen.app.model.jobs.JobCategory;

import java.util.List;

public class JobCategoriesLoadedEvent extends DataItemListLoadedEvent<JobCategory> {
    public JobCategoriesLoadedEvent(List<JobCategory> list) {
        super(list);
    }
}
