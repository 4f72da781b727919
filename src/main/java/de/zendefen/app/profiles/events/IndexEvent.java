package de.zendefen.app.profiles.events;

/**
 * Carries a plain position index on the bus.
 */
public class IndexEvent {

    private final int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
