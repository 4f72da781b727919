package de.zendefen.app.garbage.events;

/**
 * Posted once the garbage calendar has been saved; a single stateless instance with no data.
 */
public final class CalendarSavedEvent {

    /**
     * Post this shared instance; the private constructor allows no others.
     */
    public static final CalendarSavedEvent instance = new CalendarSavedEvent();

    private CalendarSavedEvent() {
    }


}
