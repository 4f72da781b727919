package de.zendefen.app.intro;

import c.a.d.j;
import c.a.d.k;
import c.a.d.l;

import de.zendefen.app.model.intros.IntroSlide;

import java.lang.reflect.Type;

public final class IntroCommitTypeDeserializer implements k<IntroSlide.IntroCommitType> {
    @Override
    public IntroSlide.IntroCommitType deserialize(
            final l json,
            final Type typeOfT,
            final j context
    ) {
        // The enum constant must match the JSON text exactly, or valueOf throws
        // IllegalArgumentException.
        return json == null ? null : IntroSlide.IntroCommitType.valueOf(json.f());
    }
}
