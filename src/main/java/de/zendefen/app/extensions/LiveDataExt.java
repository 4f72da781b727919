/*
 * Adds one-shot observation to LiveData: an anonymous wrapper observer forwards a value to the
 * caller's observer and then unregisters itself.
 */
package de.zendefen.app.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExt {

    /**
     * Delivers the next value to the observer and then stops observing.
     */
    public static final <T> void observeOnce(LiveData<T> liveData, LifecycleOwner lifecycleOwner, Observer<T> observer) {
        Intrinsics.checkNotNullParameter(liveData, "$this$observeOnce");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        liveData.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                observer.onChanged(value);
                // Only the wrapper was registered, so removing this wrapper, not the caller's
                // observer, is what detaches it; removal comes after forwarding, so one value
                // reaches the caller per call.
                liveData.removeObserver(this);
            }
        });
    }
}
