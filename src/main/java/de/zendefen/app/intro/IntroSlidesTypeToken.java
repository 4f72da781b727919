/*
 * TypeToken subclass whose getType yields ArrayList<IntroSlide>, constructible only inside this
 * package.
 */
package de.zendefen.app.intro;

import de.zendefen.app.model.intros.IntroSlide;

import java.util.ArrayList;

public final class IntroSlidesTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<IntroSlide>> {
    IntroSlidesTypeToken() {
    }
}
