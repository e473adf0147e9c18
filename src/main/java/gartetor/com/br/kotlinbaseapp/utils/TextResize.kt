/*
 * Animates a TextView's text size between two scenes. captureStartValues and captureEndValues both
 * go through captureValues, which stores the view's textSize in pixels under one key.
 * createAnimator reads both back and returns no animator unless both scenes stored a size and the
 * sizes differ. Otherwise it sets the start size at once, then writes each animated value back to
 * the same view as the animation runs.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.transition.Transition
import android.transition.TransitionValues
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * Animates the text size of TextView targets between the two scenes, e.g. a title that is larger
 * on the next screen grows during a shared element transition.
 */
class TextResize : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if (view is TextView) {
            transitionValues.values[PROPERTY_TEXT_SIZE] = view.textSize
        }
    }

    /**
     * Targets that are not TextViews store nothing, so either as? cast yields null and the method
     * returns null before touching the view.
     */
    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val startSize = startValues?.values?.get(PROPERTY_TEXT_SIZE) as? Float ?: return null
        val endSize = endValues?.values?.get(PROPERTY_TEXT_SIZE) as? Float ?: return null
        val view = endValues.view as TextView
        if (startSize == endSize) {
            return null
        }
        // Sizes stay in pixels because textSize reports pixels; the one-argument setTextSize takes
        // sp and would scale the value again by the font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize)
        return ValueAnimator.ofFloat(startSize, endSize).apply {
            addUpdateListener { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.animatedValue as Float) }
        }
    }

    companion object {
        private const val PROPERTY_TEXT_SIZE = "gartetor:TextResize:textSize"
    }
}
