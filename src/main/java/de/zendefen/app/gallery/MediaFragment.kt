/*
 * Shows one media item's image in a zoomable PhotoView, configured through the arguments bundle
 * that newInstance builds and onCreate reads back. onViewCreated applies crop or fit scaling and,
 * optionally, a click indicator and click listener. It then loads the item's mediaUrl through
 * ImageLoader with a Glide listener. Either load outcome hides the progress bar; a successful load
 * also posts a MediaLoadedEvent carrying the drawable, and with showClicks a tap posts a
 * GalleryItemSelectedEvent on the same bus.
 */
package de.zendefen.app.gallery

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

import de.bds.bielefeldapp.R
import de.zendefen.app.bus.BusProvider
import de.zendefen.app.dashboard.ImageLoader
import de.zendefen.app.gallery.events.MediaLoadedEvent
import de.zendefen.app.gallery.events.GalleryItemSelectedEvent
import de.zendefen.app.model.media.MediaContract

/**
 * fragment showing the image of a media item
 */
class MediaFragment : Fragment() {

    /**
     * Stays null when no arguments were set or newInstance got null; then no click listener is
     * attached and a null URL is passed to the loader.
     */
    private var mediaItem: MediaContract? = null

    private var cropImage: Boolean = false
    private var showClicks: Boolean = false
    /**
     * Left at -1 only when the fragment has no arguments.
     */
    private var position: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            mediaItem = args.getParcelable("mediaItem")
            // Missing boolean keys read as false.
            cropImage = args.getBoolean(CROP_KEY)
            showClicks = args.getBoolean(SHOW_CLICKS)
            position = args.getInt(POSITION_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.image_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CENTER_CROP fills the view and cuts off overflowing edges; FIT_CENTER shows the whole
        // image inside the view.
        val scaleType = if (cropImage) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        requireView().findViewById<PhotoView>(R.id.image).scaleType = scaleType
        // A view foreground needs API 23, so older devices get no indicator, though the click
        // listener below is still attached.
        if (showClicks && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<PhotoView>(R.id.image).foreground =
                    requireContext().getDrawable(R.drawable.click_indicator)
        }
        if (mediaItem != null && showClicks) {
            // The null check on the same line is what makes mediaItem!! hold.
            requireView().findViewById<PhotoView>(R.id.image).setOnClickListener(ImageClickListener(mediaItem!!))
        }
        ImageLoader.loadImageWithListener(context, requireView().findViewById<PhotoView>(R.id.image), mediaItem?.mediaUrl, object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Failure and success both hide the spinner, on a view that may be destroyed by
                // now; returning false lets Glide still update the target.
                this@MediaFragment.view?.findViewById<ProgressBar>(R.id.progressBar)
                        ?.setVisibility(View.GONE)
                return false
            }

            override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                this@MediaFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.setVisibility(View.GONE)
                BusProvider.getInstance().post(MediaLoadedEvent(true, drawable))
                return false
            }
        })
    }

    /**
     * Being a nested class, it holds only the media item and not the fragment; each click posts a
     * selection event for that item with the fixed arguments 0, false, false.
     */
    private class ImageClickListener(private val contract: MediaContract) : View.OnClickListener {

        override fun onClick(view: View) {
            BusProvider.getInstance().post(GalleryItemSelectedEvent(contract, 0, false, false))
        }
    }

    companion object {

        private const val CROP_KEY = "cropImage"
        private const val SHOW_CLICKS = "showClicks"
        private const val POSITION_KEY = "position"

        /**
         * Values go into the arguments bundle so they survive the system recreating the fragment;
         * the keys must match those read in onCreate.
         */
        fun newInstance(mediaItem: MediaContract?, position: Int, cropImage: Boolean, showClicks: Boolean): MediaFragment {
            val fragment = MediaFragment()
            val args = Bundle()
            args.putParcelable("mediaItem", mediaItem)
            args.putBoolean(CROP_KEY, cropImage)
            args.putBoolean(SHOW_CLICKS, showClicks)
            args.putInt(POSITION_KEY, position)
            fragment.setArguments(args)
            return fragment
        }
    }

}
