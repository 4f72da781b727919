package de.zendefen.app.jobs.events;

/**
 * Load request for the job categories (answered with a JobCategoriesLoadedEvent); carries no
 * query.
 */
public class LoadJobCategoriesEvent {
}
