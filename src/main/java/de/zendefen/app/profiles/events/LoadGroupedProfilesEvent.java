/*
 * Carries a single int index, fixed at construction, for subscribers to read.
 */
package de.zendefen.app.profiles.events;

public class LoadGroupedProfilesEvent {

    private final int index;

    public LoadGroupedProfilesEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
