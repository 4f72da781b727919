package de.zendefen.app.profiles.events;

/**
 * Load request for the details of one profile, by its uid.
 */
public class LoadProfileDetailsEvent {

    private final String profileUid;

    public LoadProfileDetailsEvent(String profileUid) {
        // The uid is stored as given; null is not rejected.
        this.profileUid = profileUid;
    }

    public String getProfileUid() {
        return profileUid;
    }
}
