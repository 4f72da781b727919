package de.zendefen.app.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image getter for HTML shown in targetTextView: each <img> starts empty and, with downloadImages,
 * is filled once Glide has loaded it, after which the text is set again so the view lays it out.
 * allowBlackListing and useASCIIfallback are taken from the callers; nothing here reads them.
 */
class HtmlOptions(
    val targetTextView: TextView?,
    val downloadImages: Boolean = true,
    val useRoundedCorners: Boolean = false,
    val placeholder: Drawable? = null,
    val allowBlackListing: Boolean = true,
    val useASCIIfallback: Boolean = false
) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        // A level list lets the drawable already handed to the text switch later from placeholder
        // (level 0) to image (level 1).
        val drawable = LevelListDrawable()
        placeholder?.let {
            drawable.addLevel(0, 0, it)
            // Without bounds the placeholder would take no space in the text.
            drawable.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        val textView = targetTextView
        if (!downloadImages || textView == null || source.isNullOrEmpty()) {
            return drawable
        }
        var request = Glide.with(textView).asBitmap().load(source)
        if (useRoundedCorners) {
            // 16 is the corner radius in pixels.
            request = request.transform(RoundedCorners(16))
        }
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                drawable.addLevel(1, 1, BitmapDrawable(textView.resources, resource))
                // The text measured the old bounds; the new size counts only after the text is set
                // again.
                drawable.setBounds(0, 0, resource.width, resource.height)
                drawable.level = 1
                // Setting the same text again makes the view lay it out anew with the loaded
                // image's size.
                textView.text = textView.text
            }

            // The drawable keeps its image level; nothing is taken away here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return drawable
    }
}
