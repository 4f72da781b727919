/*
 * Connects an EventDetailsActivity to its layout: each bound field is looked up in the source view
 * and cast to its type, and three buttons are wired to the activity's click handlers. unbind
 * reverses this by nulling the fields, removing the click listeners and then clearing the base
 * class bindings. The binding object holds the target between the two calls, and a second unbind
 * throws.
 */
package de.zendefen.app.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;
import de.zendefen.app.LPDetailsActivity_ViewBinding;
import de.zendefen.app.ui.SocialButtonsStrip;

public class EventDetailsActivity_ViewBinding extends LPDetailsActivity_ViewBinding {
    private EventDetailsActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View btnCalendarView;
    private View btnMoreView;
    private View btnNavigationView;

    public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or if the view has
        // another type; the quoted text names the field in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; the view is found once, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btnCalendar, "field 'btnCalendar' and method 'onCalendarEntryRequest'");
        target.btnCalendar = Utils.castView(view, R.id.btnCalendar, "field 'btnCalendar'", TextView.class);
        btnCalendarView = view;
        // The debouncing listener drops a click that follows too closely on one already being
        // handled, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCalendarEntryRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMoreRequest'");
        target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", TextView.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNavigation, "field 'btnNavigation' and method 'onNaviRequest'");
        target.btnNavigation = Utils.castView(view, R.id.btnNavigation, "field 'btnNavigation'", TextView.class);
        btnNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNaviRequest();
            }
        });
        target.socialButtonsStrip = Utils.findRequiredViewAsType(source, R.id.socialButtonsStrip, "field 'socialButtonsStrip'", SocialButtonsStrip.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
        target.attributesContainer = Utils.findRequiredViewAsType(source, R.id.attributesContainer, "field 'attributesContainer'", ViewGroup.class);
        // These two are kept as plain View, so no cast is needed.
        target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
        target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
    }

    @Override
    public void unbind() {
        EventDetailsActivity target = this.target;

        // A null target means unbind already ran; throwing stops a second call from working on
        // cleared fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so any later unbind call takes the throwing path above.
        this.target = null;

        target.txtTitle = null;
        target.txtDescription = null;
        target.btnTime = null;
        target.btnCalendar = null;
        target.btnMore = null;
        target.btnNavigation = null;
        target.socialButtonsStrip = null;
        target.txtDate = null;
        target.txtLocation = null;
        target.attributesContainer = null;
        target.noDataView = null;
        target.contentContainer = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        btnCalendarView.setOnClickListener(null);
        btnCalendarView = null;

        btnMoreView.setOnClickListener(null);
        btnMoreView = null;

        btnNavigationView.setOnClickListener(null);
        btnNavigationView = null;

        // The base class clears its own bindings last, after this level's.
        super.unbind();
    }
}
