/*
 * Loads the URL from the "media" extra into a WebView with JavaScript enabled, with an action bar
 * and control bar that hide on a timer. All timing runs on one Handler: scheduleHideControls keeps
 * only the latest pending hide, and showing is delayed by ANIMATION_DELAY. Clicking the WebView
 * toggles the controls, and touching the controls button pushes the hide back by HIDE_DELAY.
 */
package de.zendefen.app.gallery

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import de.bds.bielefeldapp.R

/**
 * provides fullscreen view of raw video url
 */
class WebVideoActivity : AppCompatActivity() {

    /**
     * Bound to the creating thread's looper, here the main thread, so every posted task may touch
     * views.
     */
    private val handler = Handler()
    private var mediaUrl: String? = null
    /**
     * Does nothing; hiding posts it and showing removes it.
     */
    private val idleTask: Runnable = object : Runnable {
        override fun run() {
            // no-op
        }
    }
    private val showControlsTask: Runnable = Runnable {
        val actionBar = supportActionBar
        actionBar?.show()
        findViewById<LinearLayout>(R.id.fullscreen_content_controls)
            .visibility = View.VISIBLE
    }
    /**
     * Does the same work as hideControls but runs from the handler; it also cancels a pending show
     * so that a reveal queued just before does not undo the hide.
     */
    private val hideControlsTask = Runnable {
        val actionBar = supportActionBar
        actionBar?.hide()
        findViewById<LinearLayout>(R.id.fullscreen_content_controls)
            .visibility = View.GONE
        controlsVisible = false
        handler.removeCallbacks(showControlsTask)
        handler.postDelayed(idleTask, ANIMATION_DELAY.toLong())
    }
    private var controlsVisible = false
    /**
     * Returns false so the button still handles the touch; each touch event restarts the 3000 ms
     * hide countdown.
     */
    private val touchListener: View.OnTouchListener =
        View.OnTouchListener { _, _ ->
            if (fullscreenEnabled) {
                scheduleHideControls(HIDE_DELAY)
            }
            false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_video)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        controlsVisible = true
        findViewById<WebView>(R.id.webView).setOnClickListener {
            toggleControls()
        }
        findViewById<Button>(R.id.controlsButton).setOnTouchListener(touchListener)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Controls start visible and hide 100 ms after creation.
        scheduleHideControls(100)
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true
        mediaUrl = intent.getStringExtra("media")
        mediaUrl?.let {
            findViewById<WebView>(R.id.webView).loadUrl(it)
        }
    }

    /**
     * Removing first keeps one pending hide, so the last call wins: calls at 0 ms and 1000 ms with
     * 3000 hide the controls at 4000 ms.
     */
    private fun scheduleHideControls(delay: Int) {
        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, delay.toLong())
    }

    private fun hideControls() {
        val actionBar = supportActionBar
        actionBar?.hide()
        findViewById<LinearLayout>(R.id.fullscreen_content_controls)
            .visibility = View.GONE
        controlsVisible = false
        handler.removeCallbacks(showControlsTask)
        handler.postDelayed(idleTask, ANIMATION_DELAY.toLong())
    }

    private fun showControls() {
        // Only layout flags are set here; the action bar and control bar reappear 300 ms later
        // through showControlsTask.
        findViewById<WebView>(R.id.webView).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        controlsVisible = true
        handler.removeCallbacks(idleTask)
        handler.postDelayed(showControlsTask, ANIMATION_DELAY.toLong())
    }

    private fun toggleControls() {
        if (controlsVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    companion object {
        private val HIDE_DELAY = 3000
        private val ANIMATION_DELAY = 300
        private val fullscreenEnabled = true
    }
}
