/*
 * A Toolbar that runs every title through NavigationMessages.formatTitle before showing it, then
 * applies the action bar text color from resources.
 */
package de.zendefen.app.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

import de.bds.bielefeldapp.R
import de.zendefen.app.navigation.NavigationMessages

class LPToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.toolbarStyle) :
    Toolbar(context, attrs, defStyleAttr) {

    override fun setTitle(title: CharSequence?) {
        val appName = NavigationMessages.formatTitle(context, title)
        super.setTitle(appName)
        // The color is set again on each title change, so it replaces any title color set earlier.
        this.setTitleTextColor(ResourcesCompat.getColor(this.context.resources, R.color.actionbar_text_color, null))
    }
}
