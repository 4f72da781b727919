package de.zendefen.app.gallery;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");

        return videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.lastIndexOf("?"));
    }
}
