/*
 * Pads every RecyclerView item by the same number of pixels on all four sides.
 */
package de.zendefen.app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space in pixels around every item.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Gaps between neighbours add up. For example, with spacing 8, two adjacent items end up
        // 16 pixels apart, while the gap at the list edge is 8.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
