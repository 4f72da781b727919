/*
 * Logs each Glide image load: a failure with its exception at error level, and a finished load
 * through AppLogger.
 */
package de.zendefen.app.dal.glide;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.zendefen.app.util.AppLogger;

public class GlideLoggingListener<T> implements RequestListener<T> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        Log.e("GLIDE", String.format("onLoadFailed: %s", model), e);
        // Returning false leaves the failure unhandled here, so Glide still carries out its own
        // failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        AppLogger.log("GLIDE", String.format("onResourceReady: %s", model));
        // Returning false here too lets Glide deliver the resource to the target as usual.
        return false;
    }
}
