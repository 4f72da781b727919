/*
 * A text view whose typeface requests all go through FontLoader, so the app font replaces any
 * requested face, with the bold style picking the bold file.
 */
package de.zendefen.app.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import de.zendefen.app.util.FontLoader

/**
 * TextView in the app's font; bold text gets the bold face.
 */
class CustomFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // Passes the inflated face back through the override so it is swapped for the app font
        // while its style is kept; a null face counts as normal.
        setTypeface(typeface, typeface?.style ?: Typeface.NORMAL)
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(if (isInEditMode) tf else FontLoader.getTypefaceByStyle(context, style), style)
    }
}
