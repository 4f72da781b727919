/*
 * Scrolls more slowly than the default while keeping the normal linear layout, by routing every
 * smooth scroll through one custom scroller.
 */
package de.zendefen.app.gallery;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A subclass of {@link LinearLayoutManager} which scrolls a little slower during
 * {@link #smoothScrollToPosition(RecyclerView, RecyclerView.State, int)} animation.
 */
public class SlowScrollLayoutManager extends LinearLayoutManager {

    private final LinearSmoothScroller scroller;

    public SlowScrollLayoutManager(Context context,int orientation, boolean reverseLayout) {
        super(context,orientation, reverseLayout);
        this.context = context;
        scroller = new LinearSmoothScroller(context) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel fall as density rises; for example, at 480 dpi this gives
                // 500 / 480 ≈ 1.04 ms per pixel, so a 960-pixel scroll takes about one second.
                return DEFAULT_SCROLL_SPEED_PER_PIXEL / displayMetrics.densityDpi;
            }
        };
    }

    private final Context context;

    private static final float DEFAULT_SCROLL_SPEED_PER_PIXEL =  500f;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The one scroller built in the constructor is retargeted and restarted on each call
        // instead of a new one being created.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);

    }


}
