package de.zendefen.app.bus;

import com.squareup.otto.Bus;

public class BusProvider {
    private static Bus bus;

    /**
     * Lazily creates one shared bus on first call; every caller gets that same instance.
     */
    public static final Bus getBus() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }
}
