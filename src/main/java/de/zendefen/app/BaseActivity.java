package de.zendefen.app;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.otto.Bus;

import de.zendefen.app.bus.BusProvider;

/**
 * Base of the app's activities. Subclasses register themselves on the bus while resumed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * All activities and the application share the single bus from BusProvider.
     */
    public Bus getBus() {
        return BusProvider.getBus();
    }
}
