package de.zendefen.app.animation.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Helper class for the reveal animation
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class RevealAnimations {

    /**
     * Starts the reveal animation
     *
     * @param context      the application context
     * @param startColor   int the color for the background before the animation
     * @param endColor     int the color for the background after the animation
     * @param setting      RevealAnimationSetting with all the common attribute for the animation
     * @param target       the View to reveal
     */
    public static void startReveal(final Context context, final View target, final RevealAnimationSetting setting, final int startColor, final int endColor, final RevealCallback callback) {
        // Below Lollipop there is no circular reveal, so the callback runs at once and the view
        // jumps straight to its final state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The animator is only built after the next layout pass, so nothing happens until the
            // target view is laid out again.
            target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // It's only possible to create a circular reveal animator after layout
                    view.removeOnLayoutChangeListener(this);
                    // The final radius is the rectangle's diagonal, e.g. width 300 and height 400
                    // give 500, so the circle covers the area from any centre inside it.
                    int centerX = setting.getCenterX();
                    int centerY = setting.getCenterY();
                    int width = setting.getWidth();
                    int height = setting.getHeight();
                    // Now we can create the ReavelAnimation
                    Animator reveal = ViewAnimationUtils.createCircularReveal(
                            view,
                            centerX,
                            centerY,
                            0,
                            (float) Math.sqrt(width * width + height * height));
                    // set the duration for the ReavelAnimation
                    reveal.setDuration(getAnimationDuration(context));
                    // set the interpolator for the ReavelAnimation
                    reveal.setInterpolator(new FastOutSlowInInterpolator());
                    // notify the callback once the ReavelAnimation has ended

                    reveal.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Runs from onAnimationEnd, which also fires when the reveal is
                            // cancelled.
                            callback.onRevealFinished();
                        }
                    });
                    // start the ReavelAnimation
                    reveal.start();
                    // we create a ValueAnimator for the background color change
                    animateBackgroundColor(target, startColor, endColor, getAnimationDuration(context));
                }
            });
        } else {
            callback.onRevealFinished();
        }
    }

    /**
     * ArgbEvaluator blends each colour channel separately; a plain int interpolation would pass
     * through unrelated colours between startColor and endColor.
     */
    private static void animateBackgroundColor(final View target, final int startColor, final int endColor, int duration) {
        // Animate the background color of the target view
        ValueAnimator colorAnimator = new ValueAnimator();
        // let the ValueAnimator know between which values he should animate
        colorAnimator.setIntValues(startColor, endColor);
        // set the TypeEvaluator for the ValueAnimator
        colorAnimator.setEvaluator(new ArgbEvaluator());
        // set the duration of the ValueAnimator
        colorAnimator.setDuration(duration);
        // set a updateListener, which will set the new value, when the ValueAnimator calculates it
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                target.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
            }
        });
        // start the ValueAnimator
        colorAnimator.start();
    }

    /**
     * Get animation duration
     *
     * @param context the application context
     */
    public static int getAnimationDuration(Context context) {
        // The system's medium animation time, so reveal and colour change follow the platform's
        // standard timing.
        return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    /**
     * Hides the view, after the ReavelAnimation ended
     *
     * @param context      the application context
     * @param view         View    the View to hide
     * @param startColor   int the color for the background before the animation
     * @param endColor     int the color for the background after the animation
     * @param setting      RevealAnimationSetting with all the common attribute for the animation
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void hideReveal(final Context context, final View view, final RevealAnimationSetting setting,
                                  int startColor, int endColor, final RevealCallback callback) {
        // On older devices the view is not hidden here, only the callback is run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int centerX = setting.getCenterX();
            int centerY = setting.getCenterY();
            int width = setting.getWidth();
            int height = setting.getHeight();
            // Create the reveal effect.
            Animator reveal = ViewAnimationUtils.createCircularReveal(
                    view,
                    centerX,
                    centerY,
                    (float) Math.sqrt(width * width + height * height),
                    0);
            reveal.setDuration(getAnimationDuration(context));
            reveal.setInterpolator(new FastOutSlowInInterpolator());
            // make the view invisible when the animation is done
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set to GONE before the callback so the callback sees the view already
                    // removed from layout.
                    view.setVisibility(View.GONE);
                    callback.onRevealFinished();
                }
            });
            // start the animation
            reveal.start();

            // Set up color animation
            animateBackgroundColor(view, startColor, endColor, getAnimationDuration(context));
        }else {
            callback.onRevealFinished();
        }
    }

    /**
     * Interface for starting a ReavelAnimation.
     */
    public interface RevealStarter {
        /**
         * Empty marker type; it only tags the argument of start.
         */
        interface RevealMarker{}

        void start(RevealMarker marker);

    }

}
