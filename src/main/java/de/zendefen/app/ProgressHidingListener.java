/*
 * A Glide request listener that sets a progress view to GONE when a load either succeeds or fails.
 */
package de.zendefen.app;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress view once the image has loaded or failed; Glide still shows the result.
 */
public class ProgressHidingListener<T> implements RequestListener<T> {
    private final View progressView;

    public ProgressHidingListener(View progressView) {
        this.progressView = progressView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        hideProgress();
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        hideProgress();
        return false;
    }

    private void hideProgress() {
        // Null is tolerated here, so a layout without a progress view still works.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
