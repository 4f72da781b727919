package de.zendefen.app.ui;

import androidx.fragment.app.DialogFragment;

import com.squareup.otto.Bus;

import de.zendefen.app.bus.BusProvider;

/**
 * Base of the app's fragments; a DialogFragment, so any of them can also be shown as a dialog.
 * Subclasses register themselves on the bus while resumed.
 */
public abstract class BaseFragment extends DialogFragment {

    /**
     * Each fragment gets its bus from BusProvider instead of holding its own.
     */
    public Bus getEventBus() {
        return BusProvider.getBus();
    }
}
