package de.zendefen.app;

import de.bds.bielefeldapp.R;

/**
 * Attribute sets read by the app's custom views.
 */
public final class StyleableAttributes {
    public static final int[] customFontButtonAttrs = R.styleable.CustomFontButton;
}
