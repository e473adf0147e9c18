package gartetor.com.br.kotlinbaseapp.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

/**
 * Fades its targets from one fade amount to another, where 1 is fully faded out (alpha 0) and 0
 * fully shown, e.g. FadeTransition(1F, 0F, …) fades a view in.
 */
class FadeTransition(
    private val startFade: Float,
    private val endFade: Float,
    interpolator: TimeInterpolator
) : Transition() {

    init {
        setInterpolator(interpolator)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPERTY_FADE] = startFade
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPERTY_FADE] = endFade
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val view = (endValues ?: startValues)?.view ?: return null
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f - startFade, 1f - endFade)
    }

    companion object {
        private const val PROPERTY_FADE = "gartetor:FadeTransition:fade"
    }
}
