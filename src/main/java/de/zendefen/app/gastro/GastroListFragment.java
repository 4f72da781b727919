/*
 * Lists gastro entries with a category filter and talks to the data layer only through Otto bus
 * events. loadData requests categories and items. loadItems serves the selected category's list,
 * or the full list, from in-memory caches, and otherwise shows loading and posts a load request.
 * Replies arrive in gastroItemsLoadedEvent, which fills the matching cache and shows the list only
 * if it belongs to the current selection. The fragment registers on the bus in onResume and
 * unregisters in onPause, so its subscriber methods receive events only while it is resumed.
 */
package de.zendefen.app.gastro;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.bds.bielefeldapp.R;
import de.zendefen.app.gastro.events.GastroCategoryList;
import de.zendefen.app.gastro.events.GastroListLoadedEvent;
import de.zendefen.app.gastro.events.LoadGastroCategoriesEvent;
import de.zendefen.app.gastro.events.LoadGastroListEvent;
import de.zendefen.app.model.events.GastroListItem;
import de.zendefen.app.model.gastro.GastroCategory;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerWithCategoryFilterFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GastroListFragment extends SimpleRecyclerWithCategoryFilterFragment<GastroListItem, GastroCategory> {

    private void requestCategories() {
        getBus().post(new LoadGastroCategoriesEvent());
    }

    @Override
    protected void loadData() {
        requestCategories();
        loadItems();
    }

    // region Filter/Sort related stuff

    public Map<String, List<GastroListItem>> itemsByCategory;

    // Shows cached items for the selected category (or all items), otherwise requests them.
    public void loadItems() {
        GastroCategory cat = selectedCategory;
        String id;
        if (cat != null) {
            id = cat.getUid();
            // Relies on itemsByCategory, which onCreate creates, so this must not run before
            // onCreate.
            if (itemsByCategory.containsKey(id)) {
                setItems(itemsByCategory.get(id));
                return;
            }
        } else {
            List<GastroListItem> items = allItems;
            if (items != null) {
                setItems(items);
                return;
            }
            // A null id requests all items, and a reply with a null uid is stored in allItems.
            id = null;
        }
        setLoading(true);
        getBus().post(new LoadGastroListEvent(id));
    }

    @Override
    protected void selectCategory(GastroCategory category) {
        // Stored before loading because both loadItems and the reply handler read
        // selectedCategory.
        selectedCategory = category;
        loadItems();
    }

    // endregion

    // region Events

    @com.squareup.otto.Subscribe
    public void gastroItemsLoadedEvent(GastroListLoadedEvent event) {
        setLoading(false);
        // Example: with a category of uid x selected, a reply with a null uid fills allItems but
        // leaves the displayed list unchanged.
        if (event.getUid() == null) {
            allItems = event.getItems();
        } else {
            itemsByCategory.put(event.getUid(), event.getItems());
        }
        // Only the answer for the category chosen now is shown; a late one for an earlier choice
        // is just cached.
        if (Objects.equals(event.getUid(), selectedCategory == null ? null : selectedCategory.getUid())) {
            setItems(event.getItems());
        }
        setLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setCategoryFilterEnabled(true);
        itemsByCategory = new HashMap<>();
        if (getArguments() != null) {
            // An initial category may arrive in the arguments under the GastroCategory simple
            // class name. Without it, selectedCategory stays null and the unfiltered list loads.
            selectedCategory = getArguments().getParcelable(GastroCategory.class.getSimpleName());
        }
    }

    @com.squareup.otto.Subscribe
    public void onGastroCatsLoadedEvent(GastroCategoryList event) {
        setCategories(event.getCategories());
    }

    @Override
    public void onPause() {
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume and unregistered before super.onPause, which pairs each
        // registration with exactly one unregister.
        getBus().register(this);
    }

    // endregion

    @Override
    protected int getLayoutId() {
        return R.layout.simple_recycler_list_with_sort_options;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(List items) {
        // The adapter gets the activity as its context and shares this fragment's bus for row
        // click events.
        return new GastroListAdapter(getActivity(), getBus(), items);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
