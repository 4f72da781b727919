/*
 * Both the text and the search go through the same step, lowercasing and then NFD, so matching
 * becomes a plain substring test afterwards. contains does that test, and matches, matchesAny,
 * matchesBySearchterm and matchesBySearchtermAnd all build on it.
 */
package de.zendefen.app.util;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Null-safe string checks, and the search matching of the list filters: case-insensitive, NFD-normalised, literal
 * substrings; an empty search matches everything.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean contains(String text, String search) {
        // An empty search returns true before text is checked, so even a null text matches it;
        // with a non-empty search a null text never matches. Example: "BÜCH" and "Bücher" both
        // lowercase and decompose their ü the same way, so contains("Bücher", "BÜCH") is true.
        return isEmpty(search) || (text != null && normalize(text).contains(normalize(search)));
    }

    public static boolean matches(String search, String text) {
        return contains(text, search);
    }

    public static boolean matchesAny(String search, String... fields) {
        for (String field : fields) {
            if (contains(field, search)) {
                return true;
            }
        }
        // Reached only when no field matched; it is true only for an empty search, which also
        // covers an empty fields array.
        return isEmpty(search);
    }

    public static boolean matchesBySearchterm(String search, String title) {
        return contains(title, search);
    }

    /** Every word of the search must occur in the text. */
    public static boolean matchesBySearchtermAnd(String search, String text) {
        // Splits on whitespace after trimming, so " a  b " gives "a" and "b" and both must match.
        // An empty search gives no terms and so true; "  " trims to "" and splits to one empty
        // term, which contains also accepts.
        for (String term : isEmpty(search) ? new String[0] : search.trim().split("\\s+")) {
            if (!contains(text, term)) {
                return false;
            }
        }
        return true;
    }

    private static String normalize(String text) {
        // German locale rules lowercase first, then NFD splits accented letters into a base letter
        // and a combining mark on both sides.
        return Normalizer.normalize(text.toLowerCase(Locale.GERMAN), Normalizer.Form.NFD);
    }
}
