/*
 * Checked exception that IntroSlidesParser returns for a repeated slide id. The id must be
 * non-null, and it is stored but kept out of the message.
 */
package de.zendefen.app.intro;

import kotlin.jvm.internal.Intrinsics;

public final class DuplicateSlideIdException extends Exception {
    private final String id;

    public DuplicateSlideIdException(String id) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }
}
