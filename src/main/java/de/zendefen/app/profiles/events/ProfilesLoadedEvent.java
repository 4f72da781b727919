/*
 * Carries a list of profile items. It keeps the reference passed to the constructor and returns it
 * from getProfiles.
 */
package de.zendefen.app.profiles.events;

import de.zendefen.app.model.profiles.ProfileBaseItem;

import java.util.List;

public class ProfilesLoadedEvent {

    private List<ProfileBaseItem> profiles;

    public ProfilesLoadedEvent(List<ProfileBaseItem> items) {
        this.profiles = items;
    }

    public List<ProfileBaseItem> getProfiles() {
        return profiles;
    }
}
