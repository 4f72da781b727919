/*
 * Wraps one ProfileDetails object for posting on the bus; getDetails returns it unchanged.
 */
package de.zendefen.app.profiles.events;

import de.zendefen.app.model.profiles.ProfileDetails;

public class ProfileDetailsEvent {

    private ProfileDetails details;

    public ProfileDetailsEvent(ProfileDetails details) {
        this.details = details;
    }

    public ProfileDetails getDetails() {
        return details;
    }
}
