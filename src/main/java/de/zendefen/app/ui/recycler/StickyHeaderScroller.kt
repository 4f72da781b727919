package de.zendefen.app.ui.recycler

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the target item to the top of the list, where StickyHeaderDecoration draws its header.
 */
class StickyHeaderScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * SNAP_TO_START lines the target's top up with the list's top edge.
     */
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
