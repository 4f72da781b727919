package de.zendefen.app.garbage.events;

/**
 * Posted each time the garbage overview resumes; a single stateless instance with no data.
 */
public final class GarbageOverviewResumedEvent {

    /**
     * Post this shared instance; the private constructor allows no others.
     */
    public static final GarbageOverviewResumedEvent instance = new GarbageOverviewResumedEvent();

    private GarbageOverviewResumedEvent() {
    }


}
