/*
 * The two kinds of media an item can report: a still image or a video.
 */
package de.zendefen.app.model.media

enum class MediaType {
    Image, Video
}
