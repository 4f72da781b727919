/*
 * Bus event naming a selected media item with its position and the thumb and single-image flags.
 * equals and hashCode both cover all four fields, so two events for the same item, position and
 * flags compare equal and hash alike.
 */
package de.zendefen.app.gallery.events;

import de.zendefen.app.model.media.MediaContract;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemSelectedEvent {
    private final MediaContract item;
    private final int position;
    private final boolean thumb;
    private final boolean singleImage;

    public GalleryItemSelectedEvent(MediaContract item, int position, boolean thumb, boolean singleImage) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.position = position;
        this.thumb = thumb;
        this.singleImage = singleImage;
    }

    public final int getPosition() {
        return position;
    }

    public final boolean isThumb() {
        return thumb;
    }

    @Override
    public boolean equals(Object other) {
        // A reference to itself is equal at once; any other object must be an event of this type
        // with equal fields.
        if (this != other) {
            if (other instanceof GalleryItemSelectedEvent) {
                GalleryItemSelectedEvent that = (GalleryItemSelectedEvent) other;
                if (Objects.equals(this.item, that.item) && this.position == that.position && this.thumb == that.thumb && this.singleImage == that.singleImage) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        MediaContract item = this.item;
        // Hash is ((h(item)·31 + position)·31 + thumb)·31 + singleImage; for example, item hash 0,
        // position 2, thumb true and singleImage false give (2·31 + 1)·31 + 0 = 1953.
        int result = ((item != null ? item.hashCode() : 0) * 31 + this.position) * 31;
        result = (result + (this.thumb ? 1 : 0)) * 31;
        return result + (this.singleImage ? 1 : 0);
    }

    @Override
    public String toString() {
        return "GalleryItemSelectedEvent(item=" + this.item + ", position=" + this.position + ", isThumb=" + this.thumb + ", isSingleImage=" + this.singleImage + ")";
    }
}
