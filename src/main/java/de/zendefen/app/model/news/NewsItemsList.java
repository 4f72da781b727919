/*
 * A list of news items that can sort itself newest first.
 */
package de.zendefen.app.model.news;

import java.util.ArrayList;
import java.util.Collections;

public class NewsItemsList extends ArrayList<NewsListItem> {

    public void sort () {
        Collections.sort( this, new NewsByDateSorter() );
    }
}
