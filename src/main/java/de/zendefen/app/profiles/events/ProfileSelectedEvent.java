/*
 * Pairs a selected profile with the title view from its row. The profile is final and is read
 * through getProfile.
 */
package de.zendefen.app.profiles.events;

import android.widget.TextView;

import de.zendefen.app.model.profiles.ProfileBaseItem;

public class ProfileSelectedEvent {

    private final ProfileBaseItem profile;
    private TextView titleView;

    public ProfileSelectedEvent(ProfileBaseItem profile, TextView titleView) {
        this.profile = profile;
        this.titleView = titleView;
    }

    public ProfileBaseItem getProfile() {
        return profile;
    }
}
