/*
 * Lets any CompoundButton call enableAndCheck(), delegating to ViewExt with itself.
 */
package de.zendefen.app.extensions

import android.widget.CompoundButton

fun CompoundButton.enableAndCheck() = ViewExt.enableAndCheck(this)
