/*
 * Gson deserializer that maps a JSON string to the IntroAction constant with exactly that name.
 */
package de.zendefen.app.intro;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import de.zendefen.app.model.intros.IntroSlide;

import java.lang.reflect.Type;

public final class IntroActionDeserializer implements JsonDeserializer<IntroSlide.IntroAction> {
    @Override
    public IntroSlide.IntroAction deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        // A Java-null element gives null. A name that does not match a constant exactly, case
        // included, makes valueOf throw IllegalArgumentException.
        return json == null ? null : IntroSlide.IntroAction.valueOf(json.getAsString());
    }
}
