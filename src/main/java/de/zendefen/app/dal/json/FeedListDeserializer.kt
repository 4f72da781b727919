package de.zendefen.app.dal.json

import c.a.d.j
import c.a.d.k
import c.a.d.l
import c.a.d.z.a

import de.zendefen.app.dal.GsonFacade
import de.zendefen.app.model.messaging.FeedItem
import de.zendefen.app.model.messaging.FeedList

import java.lang.reflect.Type

/**
 * A custom deserializer to convert the array to a [FeedList].
 */
class FeedListDeserializer : k<FeedList> {
    /**
     * The payload is a bare JSON array, which is wrapped here because FeedList cannot be read from
     * an array directly.
     */
    override fun deserialize(json: l?, typeOfT: Type?,
                             context: j?): FeedList {
        val gson = GsonFacade.createGson()

        // The type token keeps FeedItem as the element type at runtime.
        val list: List<FeedItem> = gson.g(json, object : a<List<FeedItem>>() { }.type)
        return FeedList(entries = list)
    }
}
