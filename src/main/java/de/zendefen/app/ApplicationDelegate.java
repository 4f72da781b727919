package de.zendefen.app;

import android.app.Application;

import com.bumptech.glide.signature.ObjectKey;
import com.squareup.otto.Bus;

import de.zendefen.app.bus.BusProvider;

/**
 * The application: holds the one bus and the image cache key of this process.
 */
public class ApplicationDelegate extends Application {

    private final ObjectKey cacheKey = new ObjectKey(String.valueOf(System.currentTimeMillis()));

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public Bus getBus() {
        return BusProvider.getBus();
    }

    public ObjectKey getCacheKey() {
        return cacheKey;
    }
}
