/*
 * Gson deserializer that maps a JSON string to the IntroCommitType constant whose name matches it
 * exactly.
 */
package de.zendefen.app.intro;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import de.zendefen.app.model.intros.IntroSlide;

import java.lang.reflect.Type;

public final class IntroCommitTypeDeserializer implements JsonDeserializer<IntroSlide.IntroCommitType> {
    @Override
    public IntroSlide.IntroCommitType deserialize(
            final JsonElement json,
            final Type typeOfT,
            final JsonDeserializationContext context
    ) {
        // A Java-null element yields null. Any string that is not exactly a constant name, case
        // included, makes valueOf throw IllegalArgumentException, which ends the Gson parse.
        return json == null ? null : IntroSlide.IntroCommitType.valueOf(json.getAsString());
    }
}
