/*
 * Registers a loader with Glide so that image URLs are fetched through the OkHttp client from
 * HttpClientProvider.
 */
package de.zendefen.app.dal.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import de.zendefen.app.dal.api.HttpClientProvider;

import java.io.InputStream;

@GlideModule
public class GlideConfig extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace removes Glide's default loaders for GlideUrl to InputStream and installs this
        // factory, so those image downloads use this client instead of the built-in one.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
