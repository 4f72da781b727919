package de.zendefen.app.imprint.events;

/**
 * Event without any payload.
 */
public class LoadImprintEvent {
}
