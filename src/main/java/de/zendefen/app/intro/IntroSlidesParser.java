/*
 * Turns JSON array text into a list of IntroSlide objects and checks that no two slides share an
 * id. parseSlides deserializes with a Gson set up with the two enum deserializers, then passes the
 * list to validateSlides, which returns a failed Result at the first repeated id and a successful
 * one otherwise.
 */
package de.zendefen.app.intro;

import android.util.Log;

import de.zendefen.app.model.intros.IntroSlide;
import de.zendefen.app.util.AppLogger;
import de.zendefen.app.util.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class IntroSlidesParser {

    private static final String TAG =
            AppLogger.truncateTag(IntroSlidesParser.class.getSimpleName());

    private final com.google.gson.Gson gson =
            new com.google.gson.GsonBuilder().registerTypeAdapter(IntroSlide.IntroAction.class, new IntroActionDeserializer()).registerTypeAdapter(IntroSlide.IntroCommitType.class, new IntroCommitTypeDeserializer()).create();
    /**
     * Computed once from IntroSlidesTypeToken, so Gson keeps the ArrayList<IntroSlide> element
     * type that erasure would otherwise lose.
     */
    private final Type listType = (new IntroSlidesTypeToken()).getType();

    public IntroSlidesParser() {
    }

    public final Result<ArrayList<IntroSlide>> parseSlides(final String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        Object list = gson.fromJson(json, listType);
        // Input such as the text null makes fromJson return null, and this check then throws
        // instead of returning a Result.
        Intrinsics.checkNotNullExpressionValue(list, "gson.fromJson(json, listType)");
        return validateSlides((ArrayList<IntroSlide>) list);
    }

    public final Result<ArrayList<IntroSlide>> validateSlides(final ArrayList<IntroSlide> slides) {
        Intrinsics.checkNotNullParameter(slides, "slides");
        // Keeps the ids seen so far. contains compares with equals by linear scan, and two null
        // ids also count as duplicates. Example: slides with ids a, b and a fail at the third
        // slide.
        ArrayList<String> ids = new ArrayList<>();
        for (IntroSlide slide : slides) {
            if (ids.contains(slide.getId())) {
                Log.e(TAG, "duplicate intro slide id " + slide.getId());

                return Result.failure(new DuplicateSlideIdException(slide.getId()));
            }

            ids.add(slide.getId());
        }

        return Result.success(slides);
    }
}
