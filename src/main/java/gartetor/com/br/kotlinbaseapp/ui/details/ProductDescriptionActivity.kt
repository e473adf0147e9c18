/*
 * Shows the full description of a product or lesson, passed in as intent extras, under a cover
 * image that arrives through a shared-element transition. The enter transition is postponed until
 * the cover loads and resumed in the load callback. When the enter transition ends, the cover is
 * loaded again and the description fades in. Going back fades the text out first, then waits for
 * one more cover load before the system back handling runs. The handler holds that delayed back
 * step, and onStop clears it.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.utils.TextResize
import gartetor.com.br.kotlinbaseapp.utils.load

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.jaeger.library.StatusBarUtil

/**
 * The detail screen's info button opens this screen with the "url" and "product" extras. It sends
 * topLayout as the shared view.
 */
class ProductDescriptionActivity: BaseActivity(){

    /**
     * Holds the image URL from the intent. The cover is loaded from it three times: on create,
     * after the enter transition, and before leaving.
     */
    var url: String? = ""
    /**
     * Holds only the delayed cover load from onBackPressed. onStop clears it, so that load cannot
     * run after the activity stops.
     */
    var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_description)
        url = intent.getStringExtra("url")

        // Asks StatusBarUtil, with alpha 0 and no view to offset, to make the status bar
        // translucent over this layout.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        // Transition and Window transition APIs exist from API 21. Older devices skip all
        // transition setup and only show the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set an enter transition
            //set Change Text Transition Title
            val textResize = TextResize().addTarget(findViewById<TextView>(R.id.titleTxt))

            // A TransitionSet runs its children together by default, so the title's text resize
            // and the bounds change play at the same time.
            val changeMovie = TransitionSet()
                .addTransition(textResize)
                .addTransition(
                    ChangeBounds().setDuration(400).setInterpolator(DecelerateInterpolator())
                )
            changeMovie.interpolator = FastOutSlowInInterpolator()
            // This outer sequential set wraps the combined set, so the listener below fires once,
            // after the whole enter transition.
            val transitionSet = TransitionSet()
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .addTransition(changeMovie)
            // Only the end callback does work. It reloads the cover without animation and fades
            // the description to full opacity in 400 ms.
            transitionSet.addListener(object : Transition.TransitionListener{
                override fun onTransitionStart(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    findViewById<ImageView>(R.id.cover).load(url.toString(), centerCrop = true, mediumCorner = false, animate = false, dontTransform = true){}
                    findViewById<TextView>(R.id.desc).animate().alpha(1F).setDuration(400).start()
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

            })
            // The return transition animates bounds only. The title is not resized on the way
            // back.
            val sharedElementReturnTransition = TransitionSet().addTransition(
                ChangeBounds().setDuration(400).setInterpolator(DecelerateInterpolator())
            )
            window.sharedElementReturnTransition = sharedElementReturnTransition
            window.sharedElementEnterTransition = transitionSet
        }

        // Holds the enter transition until the cover's load callback calls
        // supportStartPostponedEnterTransition. That callback has to run, or the screen stays
        // postponed.
        supportPostponeEnterTransition()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A shared element matches by name, so this must equal the name the launching activity
            // gave its shared view.
            findViewById<ConstraintLayout>(R.id.topLayout).transitionName = "topLayout"
        }

        // With skipAnimation, no enter-transition end is relied on. The description fades in at
        // once, and the cover loads without animation.
        val skip = intent.getBooleanExtra("skipAnimation", false)
        if (skip) {
            findViewById<TextView>(R.id.desc).animate().alpha(1F).setDuration(400).start()
        }

        // A product takes priority over a lesson for each text field. If neither extra is present,
        // the description is empty and the title and subtitle are null.
        val product = intent.getParcelableExtra<Product>("product")
        val lesson = intent.getParcelableExtra<Lesson>("lesson")
        findViewById<TextView>(R.id.desc).text = Html.fromHtml(product?.description ?: lesson?.description.orEmpty())
        findViewById<TextView>(R.id.titleTxt).text = product?.name ?: lesson?.name
        findViewById<TextView>(R.id.subtitle).text = product?.short_desc ?: lesson?.short_desc

        // The completion lambda resumes the postponed transition, so the transition waits for the
        // image.
        findViewById<ImageView>(R.id.cover).load(url.toString(), centerCrop = true, animate = !skip, dontTransform = true){
            supportStartPostponedEnterTransition()
        }

        // Sends the header back button through the overridden onBackPressed, so it gets the same
        // fade-out and delayed exit.
        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * BaseActivity requires these state hooks. This screen fetches nothing, so they do nothing.
     */
    override fun showLoading() {
    }

    override fun showEmpty() {
    }

    override fun showSuccess() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    /**
     * Dropping pending callbacks here stops the delayed cover load, and the super.onBackPressed
     * inside it, from running after the activity stops.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Fades five views out over 250 ms. At 260 ms, just after the fade, it reloads the cover.
     * super.onBackPressed runs only in that load's callback, so the return transition starts once
     * the image is ready.
     */
    override fun onBackPressed() {
        findViewById<TextView>(R.id.desc).animate().alpha(0F).setDuration(250).start()
        findViewById<TextView>(R.id.titleTxt).animate().alpha(0F).setDuration(250).start()
        findViewById<TextView>(R.id.subtitle).animate().alpha(0F).setDuration(250).start()
        findViewById<TextView>(R.id.screenTitle).animate().alpha(0F).setDuration(250).start()
        findViewById<ImageView>(R.id.backBtn).animate().alpha(0F).setDuration(250).start()

        handler.postDelayed({
            findViewById<ImageView>(R.id.cover).load(url.toString(), true, false, true, false, false){
                super.onBackPressed()
            }
        }, 260L)
    }

}
