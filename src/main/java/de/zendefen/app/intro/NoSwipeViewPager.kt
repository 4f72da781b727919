package de.zendefen.app.intro

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * This custom ViewPager ignores swipe gestures and key events, so pages only change
 * programmatically.
 */
class NoSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Returning false ignores every touch, so the pager cannot be swiped.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Never intercepting keeps a drag that starts on a page's child from scrolling the pages.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Arrow key paging is ignored as well.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
