package de.zendefen.app.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header view in the space it keeps free above the first row(s) of a vertical list; the
 * header scrolls away with the list, slowed down by the parallax factor. Only vertical lists use it
 * (horizontal is false), and no shadow is drawn.
 */
public class ParallaxHeaderDecoration extends RecyclerView.ItemDecoration {
    protected final View itemView;
    private final float parallax;
    private final int columns;

    public ParallaxHeaderDecoration(View itemView, boolean horizontal, float parallax, float shadowSize, int columns) {
        this.itemView = itemView;
        this.parallax = parallax;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // In a grid the first line holds columns rows, and each of them is pushed down by the
        // header height.
        if (parent.getChildAdapterPosition(view) < columns) {
            // Measured at the full list width and at most the list height; onDraw lays the header
            // out with this same size.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
            outRect.set(0, itemView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Relies on the measure done in getItemOffsets.
        itemView.layout(parent.getLeft(), 0, parent.getRight(), itemView.getMeasuredHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // The header is only drawn while row 0 is attached; once that row scrolls off, the
            // header is gone too.
            if (parent.getChildAdapterPosition(view) == 0) {
                c.save();
                // Clipped to the space above the first row so the shifted header never paints over
                // it.
                c.clipRect(parent.getLeft(), parent.getTop(), parent.getRight(), view.getTop());
                // With parallax 0.5 the header moves half as fast as the first row.
                c.translate(0, (view.getTop() - itemView.getMeasuredHeight()) * parallax);
                itemView.draw(c);
                c.restore();
                break;
            }
        }
    }
}
