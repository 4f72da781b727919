/*
 * Searches the server's keyword list on the device. When the screen resumes without loaded data,
 * it shows the progress view and posts LoadKeywordsEvent. The KeywordsLoadedEvent reply is
 * filtered by the query stored in the arguments, wrapped in a KeywordsMap and shown through the
 * inner adapter, which reads its rows, headers and items from that map. Both the map and the bus
 * registration follow the view and resume lifecycle, so a rebuilt view loads again.
 */
package de.zendefen.app.keywords;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.KeywordsMap;
import de.zendefen.app.dal.events.ApiErrorEvent;
import de.zendefen.app.keywords.events.KeywordsLoadedEvent;
import de.zendefen.app.keywords.events.LoadKeywordsEvent;
import de.zendefen.app.model.keywords.KeywordsItem;
import de.zendefen.app.model.keywords.KeywordsItemType;
import de.zendefen.app.navigation.NavigationHelper;
import de.zendefen.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items whose keywords or title match the query, grouped under a header per type; a tap
 * opens the item's screen.
 */
public class KeywordSearchFragment extends BaseFragment {

    public static final String TAG = KeywordSearchFragment.class.getSimpleName();

    private static final String ARG_QUERY = "ARG_QUERY";

    private RecyclerView recyclerView;
    private View progressView;
    private View emptyView;
    /**
     * Null until a reply has been filtered; the adapter reads it for every row, so an adapter is
     * created only after this is set.
     */
    private KeywordsMap keywordsMap;

    public static KeywordSearchFragment newInstance(String query) {
        KeywordSearchFragment fragment = new KeywordSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.keyword_search_fragment, container, false);
        recyclerView = layout.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        progressView = layout.findViewById(R.id.progress);
        emptyView = layout.findViewById(android.R.id.empty);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the post lets a reply delivered during the post itself reach
        // onKeywordsLoaded.
        getEventBus().register(this);
        // A map kept from before skips the reload on a plain pause and resume.
        if (keywordsMap == null) {
            progressView.setVisibility(View.VISIBLE);
            getEventBus().post(new LoadKeywordsEvent());
        }
    }

    @Override
    public void onPause() {
        getEventBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Loads again once the view has been recreated.
        keywordsMap = null;
        super.onDestroyView();
    }

    @Subscribe
    public void onKeywordsLoaded(KeywordsLoadedEvent event) {
        // Needs the arguments bundle that newInstance writes.
        String query = getArguments().getString(ARG_QUERY);
        List<KeywordsItem> matching = new ArrayList<>();
        for (KeywordsItem item : event.getItems()) {
            if (item.matches(query)) {
                matching.add(item);
            }
        }

        // Matches keep the order of the server's list.
        keywordsMap = new KeywordsMap(matching);
        progressView.setVisibility(View.GONE);
        // The adapter is still set when nothing matched.
        emptyView.setVisibility(matching.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new KeywordsAdapter());
    }

    @Subscribe
    public void onApiError(ApiErrorEvent event) {
        progressView.setVisibility(View.GONE);
        // getView() is non-null here because the fragment listens only between onResume and
        // onPause, while its view exists.
        Snackbar.make(getView(), event.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Unknown items fall to default and open nothing.
     */
    private void openItem(KeywordsItem item) {
        switch (item.getType()) {
            case Profile:
                NavigationHelper.openProfile(getActivity(), item.getUid());
                break;
            case Gastro:
                NavigationHelper.openGastro(getActivity(), item.getUid());
                break;
            case Poi:
                NavigationHelper.openPoi(getActivity(), item.getUid());
                break;
            case Job:
                NavigationHelper.openJobDetails(getActivity(), item.getUid());
                break;
            case News:
                NavigationHelper.openNews(getActivity(), item.getUid());
                break;
            case Event:
                NavigationHelper.openEvent(getActivity(), item.getUid());
                break;
            default:
                break;
        }
    }

    /**
     * Maps a type to its header string; Unknown and any other unlisted value get
     * R.string.sonstiges.
     */
    private static int headerTitle(KeywordsItemType type) {
        switch (type) {
            case Profile:
                return R.string.companies;
            case Gastro:
                return R.string.gastronomie;
            case Poi:
                return R.string.pois;
            case Job:
                return R.string.jobs;
            case News:
                return R.string.news;
            case Event:
                return R.string.events;
            default:
                return R.string.sonstiges;
        }
    }

    /**
     * One text row per header or item of the keywords map; headers are bold and not clickable.
     */
    private class KeywordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return keywordsMap.getTotalRowCount();
        }

        @Override
        public int getItemViewType(int position) {
            return keywordsMap.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1 has a TextView as its root, which this cast relies on.
            TextView view = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            if (viewType == KeywordsMap.TYPE_HEADER) {
                // Bold is set once per created view; RecyclerView reuses holders only within the
                // same view type, so item rows never inherit it.
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // Header rows get no click listener; since header views are never reused for items,
            // none carries a stale item listener.
            if (getItemViewType(position) == KeywordsMap.TYPE_HEADER) {
                view.setText(headerTitle(keywordsMap.getHeader(position)));
            } else {
                final KeywordsItem item = keywordsMap.getItem(position);
                view.setText(item.getTitle());
                // The lambda captures this row's item, and a later bind of the same view replaces
                // the listener.
                view.setOnClickListener(v -> openItem(item));
            }
        }
    }
}
