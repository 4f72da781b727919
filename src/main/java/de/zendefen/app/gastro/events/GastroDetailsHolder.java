/*
 * Wraps one GastroDetails object so it can be passed around as a single value, set only in the
 * constructor.
 */
package de.zendefen.app.gastro.events;

import de.zendefen.app.model.gastro.GastroDetails;

public class GastroDetailsHolder {
    private GastroDetails details;

    public GastroDetailsHolder(GastroDetails details) {
        this.details = details;
    }

    public GastroDetails getDetails() {
        return details;
    }
}
