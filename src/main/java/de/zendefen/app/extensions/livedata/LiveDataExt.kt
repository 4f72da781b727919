package de.zendefen.app.extensions.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import de.zendefen.app.extensions.LiveDataExt

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) =
    LiveDataExt.observeOnce(this, lifecycleOwner, observer)
