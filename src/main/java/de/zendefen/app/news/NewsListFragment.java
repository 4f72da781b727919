/*
 * Lists news items for the selected category, with a category filter and paging. Requests and
 * answers travel over the bus. loadData asks for categories and the first items, and handlers fill
 * the filter or replace or extend the list. A scroll listener requests the next page at the
 * bottom. The pageLoading flag, shared between the listener and the handlers, keeps a second page
 * request from going out while one is pending. Handlers receive events only between onResume and
 * onPause.
 */
package de.zendefen.app.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import de.zendefen.app.dal.events.LoadNewsCategoryListEvent;
import de.zendefen.app.dal.events.LoadNewsListItemsEvent;
import de.zendefen.app.dal.events.LoadNextNewsPageItemsEvent;
import de.zendefen.app.dal.events.NewsCategoryListLoadedEvent;
import de.zendefen.app.dal.events.NewsItemsLoadedEvent;
import de.zendefen.app.dal.events.NextNewsPageLoadedEvent;
import de.zendefen.app.model.news.NewsCategory;
import de.zendefen.app.model.news.NewsListItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerWithCategoryFilterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * News of the selected category (all for none); reaching the end of the list loads the next page.
 */
public class NewsListFragment extends SimpleRecyclerWithCategoryFilterFragment<NewsListItem, NewsCategory> {

    /**
     * Number of items asked for per next-page request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set when a next-page request goes out and cleared by either load handler, so repeated scroll
     * callbacks at the bottom send only one request.
     */
    private boolean pageLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCategoryFilterEnabled(true);
    }

    @Override
    protected void loadData() {
        // The categories and the first items are requested together; the two answers arrive
        // through separate handlers in whatever order they come.
        getBus().post(new LoadNewsCategoryListEvent());
        loadItems();
    }

    @Override
    protected void loadItems() {
        setLoading(true);
        // A null uid asks for the items of all categories.
        getBus().post(new LoadNewsListItemsEvent(selectedCategory != null ? selectedCategory.getUid() : null));
    }

    @Subscribe
    public void onCategoriesLoaded(NewsCategoryListLoadedEvent event) {
        setCategories(event.getList());
    }

    @Subscribe
    public void onNewsLoaded(NewsItemsLoadedEvent event) {
        // A fresh list also clears pageLoading, so paging can start again after a category change.
        pageLoading = false;
        setItems(event.getItems());
    }

    @Subscribe
    public void onNextPageLoaded(NextNewsPageLoadedEvent event) {
        pageLoading = false;
        // The new page is appended to a copy of the items shown. For example, 10 shown plus 10
        // loaded gives 20 items.
        List<NewsListItem> items = new ArrayList<>(filteredItems);
        items.addAll(event.getNewsItemsList());
        setItems(items);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // At the end of the list the next page is asked for, from the number of items shown on.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolling, and canScrollVertically(1) is false
                // only once the list is at its bottom.
                if (!pageLoading && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    pageLoading = true;
                    // The range starts at the number of items shown. For example, with 20 items
                    // shown it asks for 20 to 30. This request passes the category object, while
                    // loadItems passes only its uid.
                    int from = filteredItems.size();
                    getBus().post(new LoadNextNewsPageItemsEvent(selectedCategory, from, from + PAGE_SIZE));
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means no answer reaches the fragment while it is
        // paused.
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(List<NewsListItem> items) {
        return new NewsListAdapter(getActivity(), getBus(), items);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
