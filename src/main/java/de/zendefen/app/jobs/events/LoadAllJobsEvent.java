package de.zendefen.app.jobs.events;

/**
 * Load request for the recent jobs of all categories; carries no query.
 */
public class LoadAllJobsEvent {
}
