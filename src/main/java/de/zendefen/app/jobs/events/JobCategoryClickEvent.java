package de.zendefen.app.jobs.events;

/**
 * Click on a job category; nothing posts it yet.
 */
public class JobCategoryClickEvent {
}
