/*
 * Hosts a VideoFragment full screen: the MediaItem from the "media" extra is handed to
 * VideoFragment.newInstance, and the fragment is added into R.id.root.
 */
package de.zendefen.app.gallery

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import de.bds.bielefeldapp.R
import de.zendefen.app.model.media.MediaItem

/**
 * activity to show a video in fullscreen
 */
class VideoFullscreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // Yields null when the extra is absent, and that null goes on to newInstance.
        val mediaItem = intent.getParcelableExtra<MediaItem>("media")
        val videoFragment = VideoFragment.newInstance(mediaItem)
        supportFragmentManager.beginTransaction().add(R.id.root, videoFragment).commit()
    }
}
