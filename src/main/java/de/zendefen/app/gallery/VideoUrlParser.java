package de.zendefen.app.gallery;

import kotlin.g0.d.l;
import kotlin.n0.m;

/**
 * Utility Class for video Urls.
 */
public final class VideoUrlParser {

    public static final VideoUrlParser instance = new VideoUrlParser();



    private VideoUrlParser() {
    }


    /**
     * Extracts the video id from a video url.
     *
     * @param videoUrl
     *         The url of the video
     * @return The id, the part between the "/" and the "?" of the url
     */
    public final String extractVideoId(String videoUrl) {
        l.e(videoUrl, "videoUrl");

        String videoId = videoUrl.substring(m.d0(videoUrl, "/", 0, false, 6, (Object) null) + 1, m.d0(videoUrl, "?", 0, false, 6, (Object) null));
        return videoId;
    }
}
