package de.zendefen.app.jobs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.zendefen.app.jobs.events.JobCategoriesLoadedEvent;
import de.zendefen.app.jobs.events.JobListLoadedEvent;
import de.zendefen.app.jobs.events.LoadJobCategoriesEvent;
import de.zendefen.app.jobs.events.LoadJobsEvent;
import de.zendefen.app.model.jobs.JobCategory;
import de.zendefen.app.model.jobs.JobListItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerWithCategoryFilterFragment;

import java.util.List;

/**
 * Lists jobs with a category filter, driven by bus events. On load it requests the category list
 * and an unfiltered job list, and the replies fill the filter and the recycler. Picking a category
 * posts a new job request for that category's uid and collapses the bottom sheet. Replies with a
 * null query also replace allItems, so the unfiltered result is kept alongside whatever list is
 * currently shown.
 */
public class JobListFragment extends SimpleRecyclerWithCategoryFilterFragment<JobListItem, JobCategory> {
    private void loadCategories() {
        getBus().post(new LoadJobCategoriesEvent());
    }

    /**
     * A null category is sent as a null uid, the same request loadData uses for the unfiltered
     * list.
     */
    private void loadJobsForCategory(JobCategory cat) {
        if (cat != null) {
            getBus().post(new LoadJobsEvent(cat.getUid()));
        } else {
            getBus().post(new LoadJobsEvent(null));
        }
    }

    /**
     * category may be null; it is still put in the bundle, so onCreate finds arguments and leaves
     * selectedCategory null.
     */
    public static JobListFragment newInstance(JobCategory category) {
        JobListFragment fragment = new JobListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_CAT", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setFilterEnabled(true);
        // Arguments are mandatory: a fragment created without newInstance has no arguments and
        // throws here.
        if (getArguments() != null) {
            this.selectedCategory = getArguments().getParcelable("KEY_CAT");
            return;
        }
        throw new IllegalStateException("No arguments, must add arguments with a JobCategory object wit KEY_CAT as key");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void loadData() {
        // Posts the categories load and a jobs load with a null uid, that is all recent jobs.
        loadCategories();
        loadJobsForCategory(null);
    }

    @com.squareup.otto.Subscribe
    public void onCategoriesLoad(JobCategoriesLoadedEvent categoriesLoadedEvent) {
        setCategories(categoriesLoadedEvent.getItems());
    }

    @com.squareup.otto.Subscribe
    public void onJobItemsListLoaded(JobListLoadedEvent event) {
        // Only the reply to the unfiltered request updates allItems; category results change the
        // shown list but leave that copy alone.
        if (event.getQuery() == null) {
            this.allItems = event.getItems();
        }
        setItems(event.getItems());
    }

    @Override
    public void onPause() {
        // Unregistered on pause, so load results that arrive while paused are not delivered to
        // this fragment.
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    protected void onCategorySelected(JobCategory category) {
        this.selectedCategory = category;
        loadJobsForCategory(category);
        // Closes the filter sheet after a choice.
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(List<JobListItem> items) {
        return new JobListAdapter(getActivity(), getBus(), items);
    }
}
