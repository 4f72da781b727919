/*
 * Formats a distance in metres as styled text whose number is bold and whose unit stays plain,
 * using German number formatting.
 */
package de.zendefen.app.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.Locale;

/**
 * Utility Class to Format Distances
 */
public class DistanceFormatter {

    public static Spannable format(float distance) {
        String value;
        String unit;
        // Three bands, for example: 60000 gives "> 50 km", 1234 gives "1,2 km" with a German
        // decimal comma, and 850 gives "850 m".
        if (distance > 50000) {
            value = "> 50";
            unit = " km";
        } else if (distance >= 1000) {
            value = String.format(Locale.GERMANY, "%.1f", distance / 1000f);
            unit = " km";
        } else {
            value = String.format(Locale.GERMANY, "%.0f", distance);
            unit = " m";
        }

        String information = value + unit;
        SpannableStringBuilder formatted = new SpannableStringBuilder(information);
        // The bold span covers only the number characters, so in "1,2 km" only "1,2" is bold.
        formatted.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return formatted;
    }

}
