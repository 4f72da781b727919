/*
 * Carries no data; subscribers react to the event type alone.
 */
package de.zendefen.app.profiles.events;

public class LoadProfileCategoriesEvent {
}
