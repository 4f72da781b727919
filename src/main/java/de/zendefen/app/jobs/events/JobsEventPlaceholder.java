package de.zendefen.app.jobs.events;

/**
 * Empty class with no members; nothing refers to it.
 */
public class JobsEventPlaceholder {
}
