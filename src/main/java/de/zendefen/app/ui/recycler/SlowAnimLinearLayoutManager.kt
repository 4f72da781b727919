/*
 * Smooth scrolling runs at an adjustable pace. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller that reads the multiplier given to the constructor, aims it at the
 * requested position and starts it.
 */
package de.zendefen.app.ui.recycler

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager whose smooth scroll speed is set by a multiplier.
 */
class SlowAnimLinearLayoutManager : LinearLayoutManager {

    private var speedMultiplier: Float = 0f

    constructor(context: Context, speedMultiplier: Float) : super(context) {
        this.speedMultiplier = speedMultiplier
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val homeScroller = object : LinearSmoothScroller(recyclerView.context) {
            // This returns milliseconds per pixel, so a larger multiplier gives a slower scroll.
            // For example, a multiplier of 100 at 400 dpi gives 0.25 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return this@SlowAnimLinearLayoutManager.speedMultiplier / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // If the base computation returns null, a zero vector is used instead, so the
                // scroller always gets a non-null direction.
                return super.computeScrollVectorForPosition(targetPosition) ?: PointF(0f, 0f)
            }
        }
        homeScroller.targetPosition = position
        startSmoothScroll(homeScroller)
    }
}
