package de.zendefen.app.model.keywords;

/**
 * Entity types of the keyword search, by the "type" key of the search list.
 */
public enum KeywordsItemType {
    Profile("profile"),
    Gastro("gastro"),
    Poi("poi"),
    Job("job"),
    News("news"),
    Event("event"),
    /**
     * Unknown has a null key, so byKey never matches it by key. It is only the fallback.
     */
    Unknown(null);

    private final String key;

    KeywordsItemType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Null or unmatched keys give Unknown, never null.
     */
    public static KeywordsItemType byKey(String key) {
        for (KeywordsItemType t : values()) {
            // The null check comes first, so a null key skips every entry.
            if (key != null && key.equals(t.key)) return t;
        }
        return Unknown;
    }
}
