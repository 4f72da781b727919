/*
 * A button that swaps any typeface it is given for one loaded through FontLoader, except in the
 * layout editor, where the given typeface is kept. The constructor reads the customFont styleable
 * attribute when attributes are present. Both setTypeface overloads decide the final font from the
 * requested style.
 */
package de.zendefen.app.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import de.bds.bielefeldapp.R
import de.zendefen.app.util.FontLoader
import de.zendefen.app.util.FontLoader.FontStyle

class CustomFontButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readFontAttributes(attrs)
    }

    private fun readFontAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontButton)
        typedArray.getString(R.styleable.CustomFontButton_customFont)
        typedArray.recycle()
    }

    override fun setTypeface(tf: Typeface?) {
        // A null typeface is ignored and the current one stays. Otherwise the typeface's style
        // selects the FontLoader font.
        if (tf == null) {
            return
        }

        if (!isInEditMode) {
            val myFont = FontLoader.getTypefaceByStyle(context, tf.style)
            super.setTypeface(myFont)
        } else {
            super.setTypeface(tf)
        }
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        var myFont = tf
        if (!isInEditMode) {
            // Only Typeface.BOLD maps to the bold font. Every other style, including italic and
            // bold-italic, gets the regular font, and the passed typeface is dropped outside edit
            // mode.
            myFont = if (style == Typeface.BOLD) {
                FontLoader.getTypeface(context, FontStyle.Bold)
            } else {
                FontLoader.getTypeface(context, FontStyle.Regular)
            }
        }

        super.setTypeface(myFont, style)
    }
}
