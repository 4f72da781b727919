package de.zendefen.app.ui

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs onReady once, just before the view is first drawn.
 */
abstract class PreDrawAction(private val view: View) : ViewTreeObserver.OnPreDrawListener {

    abstract fun onReady()

    override fun onPreDraw(): Boolean {
        // Removed before onReady so it fires only once; returning true lets this frame draw.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        onReady()
        return true
    }
}
