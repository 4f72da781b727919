package de.zendefen.app.profiles;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds shown views by their text and taps them as a user would. */
public final class ScreenViews {

    private ScreenViews() {
    }

    /** The shown TextView whose text equals or contains the given text, or null. */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, so the first match wins; a view that is not VISIBLE hides its
     * whole subtree.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A substring match, so an empty text matches the first shown TextView.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view at or above the one showing the text that reacts to clicks. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        // Throws when no shown view has the text or no ancestor takes clicks.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
