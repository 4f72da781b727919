/*
 * Binds the date, time and location text views of an event list row onto its view holder, on top
 * of the image and text bindings of the base class. unbind nulls these fields and throws if it is
 * called a second time.
 */
package de.zendefen.app.events;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ui.listview.ImageTextViewHolder_ViewBinding;

public class EventListItemListAdapter$ViewHolder_ViewBinding extends ImageTextViewHolder_ViewBinding {
    private EventListItemListAdapter.ViewHolder target;


    public EventListItemListAdapter$ViewHolder_ViewBinding(EventListItemListAdapter.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each of the three views is required: a missing id or wrong type makes the lookup throw.
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        EventListItemListAdapter.ViewHolder target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target first makes a repeated unbind throw instead of nulling fields twice.
        this.target = null;

        target.txtDate = null;
        target.txtTime = null;
        target.txtLocation = null;

        super.unbind();
    }
}
