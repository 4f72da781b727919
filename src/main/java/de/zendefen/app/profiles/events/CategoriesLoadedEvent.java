/*
 * Carries a list of profile categories over the event bus. It keeps the list reference it was
 * given, without copying it.
 */
package de.zendefen.app.profiles.events;

import de.zendefen.app.model.profiles.ProfileCategory;

import java.util.List;

public class CategoriesLoadedEvent {

    private List<ProfileCategory> categories;

    public CategoriesLoadedEvent(List<ProfileCategory> categories) {
        this.categories = categories;
    }

    public List<ProfileCategory> getCategories() {
        return categories;
    }
}
