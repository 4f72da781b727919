/*
 * Base for list screens. It inflates a layout, builds the RecyclerView with the subclass's layout
 * manager and adapter, and shows a progress bar, an empty message and pull-to-refresh when the
 * layout contains them. Without auto refresh, onViewCreated starts one load per view; with auto
 * refresh, each onResume calls refreshData instead. Subclasses answer by calling setItems, which
 * swaps the adapter's list, hides the progress bar and updates the empty view. refreshData calls
 * loadData, and loadData calls loadItems, so a subclass can override any step of that chain.
 */
package de.zendefen.app.ui.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen (or dialog): the layout holds the RecyclerView android.R.id.list inside the
 * SwipeRefreshLayout refreshLayout, and optionally progressBar and the TextView emptyView. Data is
 * requested with loadData when the view is created (or refreshData on every resume with auto
 * refresh) and handed back with setItems.
 */
public abstract class SimpleRecyclerFragment<T> extends BaseFragment {

    protected final String TAG = getClass().getSimpleName();

    /**
     * This starts as an empty list so the adapter has something to hold before the first load.
     * setItems replaces it with the caller's list.
     */
    protected List<T> filteredItems = new ArrayList<>();

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private View progressBar;
    private TextView emptyView;
    private BaseRecyclerAdapter adapter;
    /**
     * This must be set before onViewCreated. When it is on, no load happens at view creation and
     * every resume reloads instead.
     */
    private boolean autoRefresh;

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseRecyclerAdapter createAdapter(List<T> items);

    protected int getLayoutId() {
        return R.layout.simple_recycler_list;
    }

    /**
     * The default is null, which leaves the empty view without any text.
     */
    protected String getEmptyMessage() {
        return null;
    }

    protected void loadData() {
        loadItems();
    }

    protected void loadItems() {
    }

    protected void refreshData() {
        loadData();
    }

    protected void onItemsLoaded(List<T> items) {
        setItems(items);
    }

    public Bus getBus() {
        return getEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // refreshLayout, progressBar and emptyView may be missing from the layout and are
        // null-checked wherever they are used. The list view must exist.
        recyclerView = view.findViewById(android.R.id.list);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        progressBar = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.emptyView);

        recyclerView.setLayoutManager(createLayoutManager());
        // The adapter starts with filteredItems, which stays empty until the first setItems.
        adapter = createAdapter(filteredItems);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            // A swipe calls refreshData, which by default reloads through loadData. The spinner
            // keeps showing until setRefreshing(false) is called.
            refreshLayout.setOnRefreshListener(this::refreshData);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without auto refresh, this is the only automatic load: the progress bar is shown and
        // loadData runs once for this view.
        if (!autoRefresh) {
            setLoading(true);
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoRefresh) {
            refreshData();
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        // The caller's list is kept as is, not copied, so later changes to it show through the
        // adapter.
        filteredItems = items;
        // adapter is created in onCreateView, so setItems needs the view to exist first.
        adapter.setItems(items);
        setLoading(false);
        if (emptyView != null) {
            emptyView.setText(getEmptyMessage());
            // items must not be null here. An empty list makes the empty view visible.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public View getContentView() {
        return getView();
    }

    public void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setText(getEmptyMessage());
            // Unlike setItems, this counts the adapter's rows, so it also reflects changes made
            // through addItem and removeItem.
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
