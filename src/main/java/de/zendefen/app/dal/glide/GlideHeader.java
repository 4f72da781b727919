/*
 * Keeps one static set of Glide headers that any code can read or replace; it is null until
 * setHeader is called.
 */
package de.zendefen.app.dal.glide;

import com.bumptech.glide.load.model.Headers;

public final class GlideHeader {

    private static Headers header;

    private GlideHeader() {
    }

    public static Headers getHeaders() {
        return header;
    }

    public static void setHeader(Headers header) {
        GlideHeader.header = header;
    }
}
