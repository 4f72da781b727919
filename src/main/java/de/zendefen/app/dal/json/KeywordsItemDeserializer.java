/*
 * Turns a JSON value into a KeywordsItemType by reading it as a string key.
 */
package de.zendefen.app.dal.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.zendefen.app.model.keywords.KeywordsItemType;

import java.lang.reflect.Type;

public class KeywordsItemDeserializer implements JsonDeserializer<KeywordsItemType> {
    @Override
    public KeywordsItemType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null element maps to Unknown instead of being passed on to byKey.
        if (json == null) return KeywordsItemType.Unknown;

        // Which type an unrecognised key maps to is decided by byKey.
        return KeywordsItemType.byKey(json.getAsString());
    }
}
