package de.zendefen.app.util;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

/**
 * Converts HTML strings into styled text
 */
public class HtmlUtils {
    /**
     * One handler is shared by every call, so its list stack is shared across parses too.
     */
    private static Html.TagHandler tagHandler = new ListTagHandler();

    public static Spanned fromHtml(final String html) {
        return fromHtmlWithImageGetter(html, null);
    }

    public static Spanned fromHtmlWithImageGetter(final String html, HtmlOptions imageGetter) {
        // A null input becomes an empty styled string instead of an exception.
        if (html == null) {
            return new SpannableString("");
        }

        // From API 24 the framework renders ul and li itself, without the handler: the list tags
        // are renamed, so the handler numbers and indents them on every API level.
        final String lists = html.replaceAll("(?i)<(/?)(ul|ol|li)\\b", "<$1list_$2");

        // The four-argument fromHtml with a mode flag only exists from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(lists, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        } else {
            return Html.fromHtml(lists, imageGetter, tagHandler);
        }
    }
}
