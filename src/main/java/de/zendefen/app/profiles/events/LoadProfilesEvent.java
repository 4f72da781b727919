package de.zendefen.app.profiles.events;

/**
 * Load request for the profiles of one category, by its uid.
 */
public class LoadProfilesEvent {

    private final String categoryUid;

    public LoadProfilesEvent(String categoryUid) {
        // The uid is stored as given; null is not rejected.
        this.categoryUid = categoryUid;
    }

    public String getCategoryUid() {
        return categoryUid;
    }
}
