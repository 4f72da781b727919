/*
 * Holds feeds and finds one by uid with a linear scan, returning the first match or null.
 */
package de.zendefen.app.model.messaging

class FeedList(val items: List<FeedItem>) {

    fun findById(id: String): FeedItem? {
        for (item in items) {
            if (id == item.feedUid)
                return item
        }
        return null
    }


}
