/*
 * Shows categories in a grid whose image sizes come from the screen width and the grid span count.
 * The constructor reads the span count and screen width once, and each view holder created
 * afterwards sizes its image from them. Binding fills a row, loads its image unless images are
 * switched off, and on Lollipop and later gives the image a transition name for its position. A
 * click on a row posts a CategoryClickEvent with the category and the row view to the shared Otto
 * bus.
 */
package de.zendefen.app.profiles;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dashboard.ImageLoader;
import de.zendefen.app.model.profiles.BaseCategory;
import de.zendefen.app.profiles.events.CategoryClickEvent;
import de.zendefen.app.ui.listview.ImageTextViewHolder;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * Adapter for Categories
 */
public class CategoryListAdapter extends BaseRecyclerAdapter<CategoryListAdapter.CategoryViewHolder, BaseCategory> {

    private static final String TAG = "b";

    private final int spanCount;
    private final int screenWidth;
    private boolean showImages = true;
    private final Context context;
    private final com.squareup.otto.Bus eventBus;

    public CategoryListAdapter(Context context, com.squareup.otto.Bus bus, List<BaseCategory> items) {
        super(context, bus, items);

        // Read from a resource, so the span can differ per configuration. It must be positive,
        // because the image size divides by it.
        this.spanCount = context.getResources().getInteger(R.integer.profileCategories_grid_span);
        this.context = context;
        this.eventBus = bus;
        setItems(items);
        this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Skips loading when the holder has no item or the item has no image URL.
     */
    public void loadImage(ImageTextViewHolder h) {
        if (h.getItem() != null && h.getItem().getImageUrl() != null)
            ImageLoader.loadImage(context, h.iv, h.getItem().getImageUrl());
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int i) {
        holder.bind(getItem(i));

        if (showImages)
            loadImage(holder);

        // Appending the position keeps transition names distinct between rows. For example,
        // position 3 gets the resource string followed by 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ViewCompat.setTransitionName(holder.iv, context.getString(R.string.image_transition_name) + i);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Log.d(TAG, "ViewHolder created");
        return new CategoryViewHolder(getInflater().inflate(R.layout.profile_category_list_item, parent, false));
    }

    /**
     * This affects only rows bound after the call. The setter does not rebind rows that are
     * already on screen.
     */
    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    public class CategoryViewHolder extends ImageTextViewHolder<BaseCategory> {

        public CategoryViewHolder(View view) {
            // Once super has run, iv is one span of the screen wide with a 3:2 ratio. For example,
            // 1080 px with a span of 2 gives 540 by round(1080 / 1.5 / 2) = 360.
            super(view);

            // use screenWidth to calc actual size of iv based on spanCount
            iv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / spanCount, Math.round(screenWidth / 1.5f / spanCount)));
        }

        @Override
        public void onCategoryClicked(BaseCategory category) {
            // Passes the whole row view along with the category, so subscribers get both from one
            // event.
            eventBus.post(new CategoryClickEvent(category, itemView));
        }
    }
}
