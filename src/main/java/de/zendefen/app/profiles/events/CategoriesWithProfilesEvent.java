/*
 * Event holding a list of categories, each paired with its profiles. getCategories returns the
 * list exactly as it was passed in.
 */
package de.zendefen.app.profiles.events;

import de.zendefen.app.model.profiles.ProfileCategoryWithProfiles;

import java.util.List;

public class CategoriesWithProfilesEvent {

    private List<ProfileCategoryWithProfiles> categories;

    public CategoriesWithProfilesEvent(List<ProfileCategoryWithProfiles> categories) {
        this.categories = categories;
    }

    public List<ProfileCategoryWithProfiles> getCategories() {
        return categories;
    }
}
