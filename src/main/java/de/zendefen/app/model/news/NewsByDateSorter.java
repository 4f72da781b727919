/*
 * Sorts news newest first. Every item must have a publish date.
 */
package de.zendefen.app.model.news;

import java.util.Comparator;

public class NewsByDateSorter implements Comparator<NewsListItem> {
    @Override
    public int compare(NewsListItem a, NewsListItem b) {
        return b.getPublished().compareTo(a.getPublished());
    }
}
