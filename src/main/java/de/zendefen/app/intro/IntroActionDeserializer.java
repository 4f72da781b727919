package de.zendefen.app.intro;

import c.a.d.j;
import c.a.d.k;
import c.a.d.l;

import de.zendefen.app.model.intros.IntroSlide;

import java.lang.reflect.Type;

public final class IntroActionDeserializer implements k<IntroSlide.IntroAction> {
    @Override
    public IntroSlide.IntroAction deserialize(final l json, final Type typeOfT, final j context) {
        // Maps the JSON string to the enum constant by its exact name; an unknown name throws
        // IllegalArgumentException.
        return json == null ? null : IntroSlide.IntroAction.valueOf(json.f());
    }
}
