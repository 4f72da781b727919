package de.zendefen.app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import de.bds.bielefeldapp.R
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.gallery.events.MediaLoadedEvent
import de.zendefen.app.gallery.events.FullscreenEnteredEvent
import de.zendefen.app.gallery.events.FullscreenExitedEvent
import de.zendefen.app.model.media.MediaContract
import kotlinx.android.synthetic.main.gallery_yt_video_view.*

/**
 * Shows the YouTube video of a media item.
 */
class VideoFragment : Fragment() {

    // Posts FullscreenEnteredEvent from onYouTubePlayerEnterFullScreen() and FullscreenExitedEvent from onYouTubePlayerExitFullScreen().
    private class FullscreenListener : YouTubePlayerFullScreenListener {

        override fun onYouTubePlayerEnterFullScreen() {
            BusProvider.bus.post(FullscreenEnteredEvent.instance)
        }
        override fun onYouTubePlayerExitFullScreen() {
            BusProvider.bus.post(FullscreenExitedEvent.instance)
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment VideoFragment.
         */
        fun newInstance(media: MediaContract): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated.
            bundle.putParcelable("mediaItem", media)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mediaItem: MediaContract

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without a "mediaItem" argument, so create it only
        // through newInstance.
        mediaItem = arguments?.getParcelable("mediaItem")!!
        // Runs after mediaItem is assigned, because the player callback below reads it.
        initPlayer()
    }
    private fun initPlayer() {

        lifecycle.addObserver(youtube_player_view)
        youtube_player_view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                val videoUrl = mediaItem.mediaUrl
                // A media item without a URL loads no video and posts no MediaLoadedEvent.
                videoUrl?.let {
                    BusProvider.bus.post(MediaLoadedEvent(true))
                    // MediaLoadedEvent(true) is posted before the video call; playback position
                    // starts at 0 seconds.
                    youTubePlayer.loadVideo(VideoUrlParser.instance.extractVideoId(it), 0f)
                }
            }
        })
        youtube_player_view.addFullScreenListener(FullscreenListener())
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.gallery_yt_video_view, container, false)
    }
}
