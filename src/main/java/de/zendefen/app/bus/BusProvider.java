package de.zendefen.app.bus;

import c.c.a.b_2;

public class BusProvider {
    private static b_2 bus;

    /**
     * Lazily creates one shared bus on first call; every caller gets that same instance.
     */
    public static final b_2 getBus() {
        if (bus == null) {
            bus = new b_2();
        }
        return bus;
    }
}
