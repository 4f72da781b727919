package de.zendefen.app.dal.json

import c.a.d.j
import c.a.d.k
import c.a.d.l

import de.zendefen.app.model.garbage.GarbageType

import java.lang.reflect.Type

/**
 * A custom deserializer to make use of the garbage type id.
 */
class GarbageTypeDeserializer : k<GarbageType> {

    /**
     * The element is read as a string id and looked up through GarbageType.ofId; a null element
     * passes null to ofId.
     */
    override fun deserialize(json: l?, typeOfT: Type?, context: j?): GarbageType? {
        return GarbageType.ofId(json?.f())
    }
}
