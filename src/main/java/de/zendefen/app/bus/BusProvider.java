package de.zendefen.app.bus;

import com.squareup.otto.Bus;

public class BusProvider {
    public static Bus bus = new Bus();

    /**
     * The one shared bus; every caller gets that same instance.
     */
    public static final Bus getBus() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }

    public static Bus getInstance() {
        return getBus();
    }
}
