package de.zendefen.app.garbage.markers;

/**
 * Single stateless instance used as a signal with no data.
 */
public final class GarbageSignal {

    public static final GarbageSignal instance = new GarbageSignal();

    private GarbageSignal() {
    }


}
