package de.zendefen.app.profiles.events;

/**
 * Carries a title string for display.
 */
public class TitleEvent {

    private final String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
