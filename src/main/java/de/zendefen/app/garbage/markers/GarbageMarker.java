package de.zendefen.app.garbage.markers;

/**
 * Single stateless instance used as a marker with no data.
 */
public final class GarbageMarker {

    public static final GarbageMarker instance = new GarbageMarker();

    private GarbageMarker() {
    }


}
