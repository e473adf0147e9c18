/*
 * Shows the result screen for a completed game, with the product passed as the "product" extra.
 * onCreate marks the result as RESULT_OK right away, reads the product, and fills the views. The
 * icon gets a delayed bounce-and-fade-in animation, and the text shows the active user's name, the
 * score with a singular or plural label, the journey name and the completion percent.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_completed

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.jaeger.library.StatusBarUtil
import kotlinx.android.synthetic.main.activity_game_completed.*

class GameCompletedActivity : AppCompatActivity() {

    var product: Product? = null
    // Tension 4 makes the scale go past 1 before it settles back.
    private val OVERSHOOT_INTERPOLATOR = OvershootInterpolator(4f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_completed)
        // Makes the status bar translucent with zero alpha and no view to offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)

        // Set before any user action, so the caller receives RESULT_OK whether the screen is
        // closed with confirm or with back.
        setResult(Activity.RESULT_OK)
        product = intent.getParcelableExtra<Product>("product")

        setData()
        setListeners()
    }

    fun setData() {

        val animatorSet = AnimatorSet()
        val bounceScaleX = ObjectAnimator.ofFloat(icon, "scaleX", 0.6f, 1f)
        bounceScaleX.duration = 900
        bounceScaleX.interpolator = OVERSHOOT_INTERPOLATOR

        val alpha = ObjectAnimator.ofFloat(icon, "alpha", 0.0f, 1.0f)
        alpha.duration = 600
        alpha.interpolator = FastOutSlowInInterpolator()

        val bounceScaleY = ObjectAnimator.ofFloat(icon, "scaleY", 0.6f, 1f)
        bounceScaleY.duration = 900
        bounceScaleY.interpolator = OVERSHOOT_INTERPOLATOR

        // The three animators start together after a 300 ms delay: the fade ends at 900 ms, and
        // both scales end at 1200 ms.
        animatorSet.play(bounceScaleX).with(bounceScaleY).with(alpha)

        animatorSet.startDelay = 300
        animatorSet.start()

        titleTxt.text = getString(R.string.congrats_text, UserPref.activeUser?.name)

        // A score of exactly 1 selects R.string.point; any other value, for example 5 or 0,
        // selects R.string.points.
        var check = product?.journey_score == 1

        val points = getString(if (!check) R.string.points else R.string.point)

        pointsTxt.text = "${product?.journey_score} $points"
        journeyName.text = "no ${product?.name}"
        progressPercent.text = "${product?.journey_percent}%"
    }

    fun setListeners() {
        confirmBtn.setOnClickListener {
            finish()
        }
    }
}
