package de.zendefen.app.ui

import android.animation.Animator

/**
 * Animator listener for callers that only need the end of the animation.
 */
open class AnimationEndAdapter : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Override members stay open, so a subclass can override this one alone.
     */
    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
