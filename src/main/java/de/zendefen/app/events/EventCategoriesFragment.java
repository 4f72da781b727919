/*
 * Shows event categories in a vertical list. loadData posts an EventCategoriesRequest on the bus,
 * and the categories come back as an EventCategoriesLoadedEvent that fills the list and ends the
 * loading state. Each row is rendered by EventCategoryAdapter, which gets the same bus.
 */
package de.zendefen.app.events;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import de.zendefen.app.events.messages.EventCategoriesLoadedEvent;
import de.zendefen.app.events.messages.EventCategoriesRequest;
import de.zendefen.app.model.events.EventCategory;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerFragment;

import java.util.List;

public class EventCategoriesFragment
        extends SimpleRecyclerFragment<EventCategory> {
    public static final String TAG = EventCategoriesFragment.class.getSimpleName();

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(final List<EventCategory> data) {
        return new EventCategoryAdapter(getActivity(), getBus(), data);
    }

    @Override
    protected void loadData() {
        getBus().post(new EventCategoriesRequest());
    }

    /**
     * Otto calls this only while the fragment is registered, so a result posted while it is paused
     * does not reach it.
     */
    @Subscribe
    public void onEventCategoriesLoaded(final EventCategoriesLoadedEvent event) {
        setItems(event.getCategories());
        setLoading(false);
    }

    @Override
    public void onPause() {
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

}
