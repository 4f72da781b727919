/*
 * Reads a JSON array of feed items with a fresh Gson from GsonFacade and wraps the resulting list
 * in a FeedList, ignoring typeOfT and context.
 */
package de.zendefen.app.dal.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import de.zendefen.app.dal.GsonFacade
import de.zendefen.app.model.messaging.FeedItem
import de.zendefen.app.model.messaging.FeedList

import java.lang.reflect.Type

/**
 * A custom deserializer to convert the array to a [FeedList].
 */
class FeedListDeserializer : JsonDeserializer<FeedList> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?,
                             context: JsonDeserializationContext?): FeedList {
        val gson = GsonFacade.createGson()

        // The TypeToken subclass keeps List<FeedItem> at runtime, so elements become FeedItem
        // objects rather than maps.
        val list: List<FeedItem> = gson.fromJson(json, object : TypeToken<List<FeedItem>>() { }.type)
        return FeedList(items = list)
    }
}
