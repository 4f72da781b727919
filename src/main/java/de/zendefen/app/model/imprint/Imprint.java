/*
 * Holds the imprint and data privacy texts, exposed through plain getters.
 */
package de.zendefen.app.model.imprint;

public class Imprint {
    private String dataprivacy;
    private String imprint;

    public Imprint() {
    }

    public String getDataprivacy() {
        return dataprivacy;
    }

    public String getImprint() {
        return imprint;
    }
}
