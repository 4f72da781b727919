package de.zendefen.app.dal.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import de.bds.bielefeldapp.R;

import java.net.MalformedURLException;
import java.net.URL;

public class GlideUrlBuilder {

    /**
     * Builds an image URL on the configured host; the cleartext flag picks http over https.
     */
    public static GlideUrl buildUrl(Context ctx, String path) {
        String host = ctx.getString(R.string.host),
                scheme = ctx.getResources().getBoolean(R.bool.usesCleartextTraffic) ? "http" : "https";

        try {
            // the host may carry a port (host:port), which URL(scheme, host, file) would take for an IPv6 address
            URL url = new URL(scheme + "://" + host + path);
            // Headers are read at build time, so URLs built before setHeader carry the default ones.
            Headers headers = GlideHeader.getHeaders();
            return new GlideUrl(url.toString(), headers != null ? headers : Headers.DEFAULT);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Callers must handle null.
            return null;
        }
    }
}
