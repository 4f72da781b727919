/*
 * Lets any LiveData call observeOnce with an owner and an observer, forwarding all three to
 * LiveDataExt.observeOnce.
 */
package de.zendefen.app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) =
    LiveDataExt.observeOnce(this, lifecycleOwner, observer)
