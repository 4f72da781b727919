/*
 * Wraps one JobDetails value that is set once in the constructor and returned unchanged by
 * getDetails.
 */
package de.zendefen.app.jobs.events;

import de.zendefen.app.model.jobs.JobDetails;

public class JobDetailsHolder {
    private final JobDetails details;

    public JobDetailsHolder(JobDetails details) {
        this.details = details;
    }

    public JobDetails getDetails() {
        return details;
    }
}
