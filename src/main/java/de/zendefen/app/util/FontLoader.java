/*
 * Loads the app's typefaces from assets and caches one per FontStyle in a static EnumMap that
 * lives as long as the process. getTypefaceByStyle maps a Typeface style constant onto that enum,
 * so callers with an int style share the same cache.
 */
package de.zendefen.app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's typefaces, read once from assets/fonts/&lt;style&gt;.ttf.
 */
public final class FontLoader {

    public enum FontStyle {
        Regular, Bold
    }

    private static final Map<FontStyle, Typeface> typefaces = new EnumMap<>(FontStyle.class);

    public static Typeface getTypeface(Context context, FontStyle style) {
        Typeface typeface = typefaces.get(style);
        if (typeface == null) {
            // The enum constant's name becomes the file name, so Bold reads fonts/Bold.ttf; a
            // missing asset makes createFromAsset throw.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + style.name() + ".ttf");
            typefaces.put(style, typeface);
        }
        return typeface;
    }

    /**
     * Typeface.BOLD gives the bold face, every other style the regular one.
     */
    public static Typeface getTypefaceByStyle(Context context, int style) {
        return getTypeface(context, style == Typeface.BOLD ? FontStyle.Bold : FontStyle.Regular);
    }
}
