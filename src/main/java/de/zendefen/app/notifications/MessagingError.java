package de.zendefen.app.notifications;

import java.util.ArrayList;
import java.util.List;

public enum MessagingError {
    /**
     * An object is missing a value.
     */
    PARAMETER_MISSING(460),
    /**
     * A device with the given token was not found.
     */
    DEVICE_TOKEN_NOT_FOUND(461),
    /**
     * A device with the given token already exists.
     */
    DEVICE_TOKEN_EXISTS(462),
    /**
     * An unknown error occurred.
     */
    Unknown(4601);

    public static final Lookup lookup = new Lookup();

    private final int code;

    private MessagingError(int code){
        this.code = code;
    }

    public final int getCode(){
        return this.code;
    }

    public static final class Lookup {
        private Lookup() {}

        /**
         * Returns the first constant with a matching code, or Unknown when none matches, e.g. 461
         * gives DEVICE_TOKEN_NOT_FOUND and 500 gives Unknown.
         */
        public final MessagingError findByCode(int code) {
            List<MessagingError> filtered = new ArrayList<>();
            for (MessagingError it: MessagingError.values()) {
                if (it.getCode() == code){
                    filtered.add(it);
                }
            }
            return !filtered.isEmpty() ? filtered.get(0) : MessagingError.Unknown;
        }
    }

    public static final MessagingError fromCode(int code) {
        return lookup.findByCode(code);
    }

}
