package de.zendefen.app.intro;

import kotlin.g0.d.l;

/**
 * Raised when two intro slides share an id; id must not be null.
 */
public final class DuplicateSlideIdException extends Exception {
    private final String id;

    public DuplicateSlideIdException(String id) {
        super();
        l.e(id, "id");
        this.id = id;
    }
}
