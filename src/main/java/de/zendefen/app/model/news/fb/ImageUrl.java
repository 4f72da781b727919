/*
 * Holds one image URL in a field named image_url, exposed read-only.
 */
package de.zendefen.app.model.news.fb;

public class ImageUrl {

    private String image_url;
    public String getImageUrl () {
        return this.image_url;
    }
}
