/*
 * Starts Glide image loads into ImageViews, building the request URL through GlideUrlBuilder and
 * tagging each request with a cache signature so cached images expire. loadImage uses a time-based
 * key from getSignature, which all its callers share and which is renewed every five minutes.
 * loadImageWithOptions instead uses the key supplied by the application object and forwards each
 * load outcome to a listener from the caller. An empty URL falls back to the no_image_placeholder
 * drawable, and loadPlaceholder shows that drawable directly.
 */
package de.zendefen.app.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import de.bds.bielefeldapp.R;
import de.zendefen.app.ApplicationDelegate;
import de.zendefen.app.dal.glide.GlideLoggingListener;
import de.zendefen.app.dal.glide.GlideUrlBuilder;
import de.zendefen.app.util.AppLogger;
import de.zendefen.app.util.StringUtils;

/**
 * Loads images from the network using glide.
 */
public class ImageLoader {
    private static String tag = AppLogger.truncateTag(ImageLoader.class.getSimpleName());

    /**
     * Current cache key shared by every loadImage call; it is null until getSignature first runs,
     * and that null forces a key to be created.
     */
    private static ObjectKey signature;

    /**
     * Time in epoch milliseconds at which the current key was made; 0 means no key has been made
     * yet.
     */
    private static long lastRefresh = 0;
    /**
     * Key lifetime in milliseconds: 300000 ms is five minutes.
     */
    private static long signatureLifetime = 300000;

    // Renews the cache signature once its lifetime has passed.
    public static ObjectKey getSignature() {
        // Example: with lastRefresh at 1000000, a call at 1300001 finds 1300000 below the clock
        // and makes a new key from the current time. Until then the same key is returned, so Glide
        // keeps serving its cached copy.
        if (signature == null || (lastRefresh + signatureLifetime) < System.currentTimeMillis()) {
            lastRefresh = System.currentTimeMillis();
            signature = new ObjectKey(String.valueOf(lastRefresh));
        }

        return signature;
    }

    public static void loadImage(final Context context, ImageView iv, String url) {
        // The key is fetched even when the URL is empty, so any call can renew it.
        ObjectKey signature = getSignature();

        if (!StringUtils.isEmpty(url)) {
            GlideUrl glideUrl = GlideUrlBuilder.buildUrl(context, url);

            // When no URL can be built, Glide is not called and the view keeps whatever it already
            // shows.
            if (glideUrl != null) {
                AppLogger.log(tag, "Loading Image: " + glideUrl.toString());

                RequestBuilder<Drawable> request = Glide
                        .with(context)
                        .load(glideUrl)
                        .signature(signature);

                // Only the logging listener is attached, so this method gives its caller no
                // callback on success or failure.
                request.fitCenter()
                    .listener(new GlideLoggingListener<Drawable>())
                    .into(iv);

            }
        } else {
            Glide.with(context)
                    .load(R.drawable.no_image_placeholder)
                    .into(iv);
        }
    }
    public static void loadImageWithListener(final Context context, ImageView iv, String url, final RequestListener<Drawable> listener) {
        loadImageWithOptions(context, iv, url, true, listener);
    }

    /**
     * The caller's listener gets every load outcome, with the model passed through as it is.
     */
    public static void loadImageWithOptions(final Context context, ImageView iv, String url, boolean withAnimation, final RequestListener<Drawable> listener) {
        // Both callbacks are forwarded unchanged, so the caller's return value decides, as in
        // Glide, whether the target's default handling still runs. The listener must be non-null
        // by the time a callback fires.
        RequestListener<Drawable> wrapper = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return listener.onLoadFailed(e, model, target, isFirstResource);
            }
        };

        // Uses the application's own cache key, not getSignature, so the application context must
        // be an ApplicationDelegate or the cast throws.
        ObjectKey signature = ((ApplicationDelegate) context.getApplicationContext()).getCacheKey();

        if (!StringUtils.isEmpty(url)) {
            GlideUrl glideUrl = GlideUrlBuilder.buildUrl(context, url);

            RequestBuilder<Drawable> request = Glide
                    .with(context)
                    .load(glideUrl)
                    .signature(signature);

            // The placeholder stays visible while the network image loads.
            request.placeholder(R.drawable.no_image_placeholder);

            // Turns off Glide's display animation when the caller passes false.
            if (!withAnimation) {
                request = request.dontAnimate();
            }

            request.fitCenter()
                    .listener(wrapper)
                    .into(iv);
        } else {
            // With no URL, the placeholder itself is loaded through the same wrapper, so the
            // caller's listener still fires, for example to hide a progress indicator.
            RequestBuilder<Drawable> request = Glide
                    .with(context)
                    .load(R.drawable.no_image_placeholder)
                    .signature(signature);

            if (!withAnimation) {
                request = request.dontAnimate();
            }

            request.listener(wrapper)
                    .into(iv);
        }
    }

    public static void loadPlaceholder(final Context context, ImageView iv) {
        Glide.with(context)
                .load(R.drawable.no_image_placeholder)
                .into(iv);
    }
}
