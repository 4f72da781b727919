/*
 * Turns plain strings into spannable text drawn in the app's regular typeface, for toolbar titles
 * and messages. The four public entry points all end in createTitle; they differ only in how they
 * treat a null input. A private span applies the typeface when text is both measured and drawn.
 */
package de.zendefen.app.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import de.zendefen.app.util.FontLoader;

/**
 * Texts shown in toolbars and snackbars, set in the app's font.
 */
public final class NavigationMessages {

    private NavigationMessages() {
    }

    /**
     * One span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at either
     * edge does not pick up the font.
     */
    public static SpannableStringBuilder createTitle(Context context, String title) {
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        text.setSpan(new FontSpan(FontLoader.getTypeface(context, FontLoader.FontStyle.Regular)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static CharSequence titleFor(Context context, CharSequence title) {
        // String.valueOf turns a null title into the text "null". formatTitle, by contrast,
        // returns null for a null title.
        return createTitle(context, String.valueOf(title));
    }

    /**
     * A null title stays null.
     */
    public static CharSequence formatTitle(Context context, CharSequence title) {
        return title == null ? null : createTitle(context, title.toString());
    }

    public static CharSequence formatMessage(Context context, String message) {
        return createTitle(context, message);
    }

    /**
     * Setting the typeface in both updateMeasureState and updateDrawState keeps the measured width
     * equal to the drawn glyphs; setting it only for drawing could clip or misplace the text.
     */
    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
