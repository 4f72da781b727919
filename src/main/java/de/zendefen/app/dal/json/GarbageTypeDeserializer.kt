package de.zendefen.app.dal.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import de.zendefen.app.model.garbage.GarbageType

import java.lang.reflect.Type

/**
 * A custom deserializer to make use of the garbage type id.
 */
class GarbageTypeDeserializer : JsonDeserializer<GarbageType> {

    /**
     * The element is read as a string id and looked up through GarbageType.ofId; a null element
     * passes null to ofId.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GarbageType? {
        return GarbageType.ofId(json?.getAsString())
    }
}
