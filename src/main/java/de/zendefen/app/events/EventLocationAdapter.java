/*
 * Lists EventLocation items as simple text rows. A click on a row becomes an
 * EventLocationClickedEvent on the shared bus, so subscribers can react without holding this
 * adapter.
 */
package de.zendefen.app.events;

import android.content.Context;

import androidx.annotation.NonNull;

import com.squareup.otto.Bus;

import de.zendefen.app.events.messages.EventLocationClickedEvent;
import de.zendefen.app.model.events.EventLocation;
import de.zendefen.app.ui.recycler.ClickableRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleTextViewHolder;

import java.util.List;

public class EventLocationAdapter
        extends ClickableRecyclerAdapter<SimpleTextViewHolder<EventLocation>, EventLocation> {
    public EventLocationAdapter(@NonNull final Context context, @NonNull final Bus bus, @NonNull final List<EventLocation> data) {
        super(context, bus, data);
    }

    @Override
    protected void onItemClick(final EventLocation item) {
        // The posted event holds the location object itself, not a copy.
        getBus().post(new EventLocationClickedEvent(item));
    }
}
