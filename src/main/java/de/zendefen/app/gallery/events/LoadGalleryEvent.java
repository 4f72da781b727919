/*
 * Bus event carrying one string value unchanged.
 */
package de.zendefen.app.gallery.events;

public class LoadGalleryEvent {
    private final String value;

    public LoadGalleryEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
