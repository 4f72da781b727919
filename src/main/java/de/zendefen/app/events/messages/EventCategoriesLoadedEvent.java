/*
 * Carries the category list exactly as given, with no copy. Later changes to that list by its
 * sender show through to every subscriber.
 */
package de.zendefen.app.events.messages;

import de.zendefen.app.model.events.EventCategory;

import java.util.List;

public class EventCategoriesLoadedEvent {
    private final List<EventCategory> categories;

    public EventCategoriesLoadedEvent(final List<EventCategory> categories) {
        this.categories = categories;
    }

    public List<EventCategory> getCategories() {
        return categories;
    }
}
