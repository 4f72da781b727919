/*
 * Binds the optional collapsing toolbar of EventsActivity on top of the drawer bindings of the
 * base class, and clears that field again in unbind.
 */
package de.zendefen.app.events;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bds.bielefeldapp.R;
import de.zendefen.app.navigation.NavigationDrawerActivity_ViewBinding;

public class EventsActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
    private EventsActivity target;

    public EventsActivity_ViewBinding(EventsActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is optional: the field becomes null instead of throwing when the layout has
        // no such view.
        target.toolbarLayout = Utils.findOptionalViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    }

    @Override
    public void unbind() {
        EventsActivity target = this.target;

        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarLayout = null;

        super.unbind();
    }
}
