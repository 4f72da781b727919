package de.zendefen.app.gastro.events;

/**
 * Event without any payload.
 */
public class LoadGastroCategoriesEvent {
}
