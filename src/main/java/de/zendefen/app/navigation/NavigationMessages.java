package de.zendefen.app.navigation;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Texts shown in toolbars and snackbars.
 */
public final class NavigationMessages {

    private NavigationMessages() {
    }

    public static SpannableStringBuilder createTitle(Context context, String title) {
        return new SpannableStringBuilder(title);
    }

    public static CharSequence titleFor(Context context, CharSequence title) {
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
}
