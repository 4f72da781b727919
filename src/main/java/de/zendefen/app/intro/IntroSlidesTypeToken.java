package de.zendefen.app.intro;

import de.zendefen.app.model.intros.IntroSlide;

import java.util.ArrayList;

/**
 * The anonymous-style subclass keeps the generic type ArrayList<IntroSlide> available at runtime
 * for parsing.
 */
public final class IntroSlidesTypeToken extends c.a.d.z.a<ArrayList<IntroSlide>> {
    IntroSlidesTypeToken() {
    }
}
