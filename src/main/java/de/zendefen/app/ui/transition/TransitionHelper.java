package de.zendefen.app.ui.transition;

import android.app.Activity;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades screens and containers in.
 */
public class TransitionHelper {

    /**
     * The activity's window fades in when it is started.
     */
    public static void setupTransition(Activity activity, View view) {
        activity.getWindow().setEnterTransition(new Fade());
    }

    /**
     * Fades in a container that was left invisible until its content was ready.
     */
    public static void startTransition(Activity activity, View view) {
        // The parent must be a ViewGroup; changes to its children after this call fade in, so the
        // visibility change comes second.
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Fade());
        view.setVisibility(View.VISIBLE);
    }
}
