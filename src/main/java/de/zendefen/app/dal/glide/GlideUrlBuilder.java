package de.zendefen.app.dal.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;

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
            URL url = new URL(scheme, host, path);
            // Headers are read at build time, so URLs built before setHeader carry none.
            return new GlideUrl(url.toString(), GlideHeader.getHeaders());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Callers must handle null.
            return null;
        }
    }
}
