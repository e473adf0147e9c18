/*
 * Collects a rating for the lesson passed in the launching intent and, when that lesson was marked
 * as mostly watched, a difficulty score, then submits both through LessonRatingViewModel. onCreate
 * reads the intent extras, wires the click listeners and subscribes to the save result. Each tap
 * updates selectedRate or selectedDiff and repaints its icon row. The send button runs validate
 * before calling viewModel.save, and the observer closes the screen on success, shows a loading
 * overlay while pending and a snackbar on error.
 */
package gartetor.com.br.kotlinbaseapp.ui.details.lesson_rating

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.RateLessonRequest
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

class LessonRatingActivity : BaseActivity() {

    /**
     * Created on first access, so the setObservers call in onCreate is what first instantiates it;
     * ViewModelProviders returns the same instance across configuration changes.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(LessonRatingViewModel::class.java) }

    /**
     * Null when the intent has no "lesson" extra, in which case the request is built with a null
     * id.
     */
    var lesson: Lesson? = null
    /**
     * Defaults to false; when false, showDifficulty hides the difficulty widgets and validate does
     * not require a difficulty.
     */
    var watched_80_percent: Boolean = false
    /**
     * Both selections stay null until the user taps an icon, and validate checks them before
     * anything is sent.
     */
    var selectedRate: Int? = null
    var selectedDiff: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_rating)

        lesson = intent.getParcelableExtra("lesson")
        watched_80_percent = intent.getBooleanExtra("watched_80_percent", false)

        setListener()
        setObservers()
    }

    /**
     * Called on every rating tap, so the difficulty widgets are only toggled once a rating has
     * been chosen; all three views follow watched_80_percent together.
     */
    fun showDifficulty() {
        findViewById<LinearLayout>(R.id.difficultyLayout).visibility = if (watched_80_percent) View.VISIBLE else View.GONE
        findViewById<LinearLayoutCompat>(R.id.subtitleLayout2).visibility = if (watched_80_percent) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.question2).visibility = if (watched_80_percent) View.VISIBLE else View.GONE
    }

    fun setListener() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.option1).setOnClickListener { selectRate(1) }
        findViewById<ImageView>(R.id.option2).setOnClickListener { selectRate(2) }
        findViewById<ImageView>(R.id.option3).setOnClickListener { selectRate(3) }
        findViewById<ImageView>(R.id.option4).setOnClickListener { selectRate(4) }
        findViewById<ImageView>(R.id.option5).setOnClickListener { selectRate(5) }

        findViewById<ImageView>(R.id.diff1).setOnClickListener { selectDifficulty(1) }
        findViewById<ImageView>(R.id.diff2).setOnClickListener { selectDifficulty(2) }
        findViewById<ImageView>(R.id.diff3).setOnClickListener { selectDifficulty(3) }
        findViewById<ImageView>(R.id.diff4).setOnClickListener { selectDifficulty(4) }
        findViewById<ImageView>(R.id.diff5).setOnClickListener { selectDifficulty(5) }

        // Nothing is sent unless validate passes; a failed check shows its own snackbar and keeps
        // the current selections.
        findViewById<MaterialButton>(R.id.sendBtn).setOnClickListener {

            val valid = validate()

            if (valid) {

                viewModel.save(RateLessonRequest(lesson?.id, selectedRate, selectedDiff))
            }


        }
    }

    /**
     * Checks the rating first and returns at the first failure, so at most one error snackbar
     * appears per tap; a difficulty is required only when watched_80_percent is true.
     */
    fun validate(): Boolean {

        if (selectedRate == null) {

            val sendBtn = findViewById<MaterialButton>(R.id.sendBtn)
            Snackbar.make(sendBtn, "Avalie a aula", Snackbar.LENGTH_SHORT).apply {

                view.setBackgroundColor(ContextCompat.getColor(sendBtn.context, R.color.colorError))
            }.show()

            return false
        }

        if (selectedDiff == null && watched_80_percent) {

            val sendBtn = findViewById<MaterialButton>(R.id.sendBtn)
            Snackbar.make(sendBtn, "Selecione a dificuldade", Snackbar.LENGTH_SHORT).apply {

                view.setBackgroundColor(ContextCompat.getColor(sendBtn.context, R.color.colorError))
            }.show()

            return false
        }

        return true
    }

    fun setObservers() {

        // Each save call switches the view model to a fresh request LiveData, and that request's
        // Resource states arrive here.
        viewModel.observeSave().observe(this) {

            when {

                it.status == Resource.Status.SUCCESS -> {

                    // Marks the content as handled; the returned value is not used before the
                    // screen closes.
                    it.getContentIfNotHandled()

                    finish()
                }

                it.status == Resource.Status.LOADING -> {

                    findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE
                }

                it.status == Resource.Status.ERROR -> {

                    // Hides the overlay shown during LOADING so the user can send again; the
                    // selections are kept.
                    findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE

                    val backBtn = findViewById<ImageView>(R.id.backBtn)
                    Snackbar.make(backBtn, "Erro ao enviar", Snackbar.LENGTH_SHORT).apply {

                        view.setBackgroundColor(ContextCompat.getColor(backBtn.context, R.color.colorError))
                    }.show()


                }
            }
        }
    }

    /**
     * Dims every icon inside each child of optionsLayout; each child must be a LinearLayout, or
     * the cast throws ClassCastException.
     */
    fun disableOptions() {

        findViewById<LinearLayout>(R.id.optionsLayout).children.forEach { viewLayout ->
            (viewLayout as LinearLayout).children.forEach { optionIcon ->
                optionIcon.alpha = 0.6f
            }
        }
    }

    /**
     * Fills icons cumulatively: selecting 3 turns option1 to option3 on and option4 and option5
     * off, so a later, lower choice clears the higher icons.
     */
    fun selectRate(number: Int) {

        showDifficulty()

        selectedRate = number

        findViewById<ImageView>(R.id.option1).setImageResource(if (number >= 1) R.drawable.bt_rating_1_on else R.drawable.bt_rating_1_off)
        findViewById<ImageView>(R.id.option2).setImageResource(if (number >= 2) R.drawable.bt_rating_2_on else R.drawable.bt_rating_2_off)
        findViewById<ImageView>(R.id.option3).setImageResource(if (number >= 3) R.drawable.bt_rating_3_on else R.drawable.bt_rating_3_off)
        findViewById<ImageView>(R.id.option4).setImageResource(if (number >= 4) R.drawable.bt_rating_4_on else R.drawable.bt_rating_4_off)
        findViewById<ImageView>(R.id.option5).setImageResource(if (number >= 5) R.drawable.bt_rating_5_on else R.drawable.bt_rating_5_off)


    }

    /**
     * Uses the same cumulative fill for the difficulty row, so 2 lights diff1 and diff2; it does
     * not change the visibility of the difficulty section.
     */
    fun selectDifficulty(number: Int) {

        selectedDiff = number

        findViewById<ImageView>(R.id.diff1).setImageResource(if (number >= 1) R.drawable.bt_rating_1_weight_on else R.drawable.bt_rating_1_weight_off)
        findViewById<ImageView>(R.id.diff2).setImageResource(if (number >= 2) R.drawable.bt_rating_2_weight_on else R.drawable.bt_rating_2_weight_off)
        findViewById<ImageView>(R.id.diff3).setImageResource(if (number >= 3) R.drawable.bt_rating_3_weight_on else R.drawable.bt_rating_3_weight_off)
        findViewById<ImageView>(R.id.diff4).setImageResource(if (number >= 4) R.drawable.bt_rating_4_weight_on else R.drawable.bt_rating_4_weight_off)
        findViewById<ImageView>(R.id.diff5).setImageResource(if (number >= 5) R.drawable.bt_rating_5_weight_on else R.drawable.bt_rating_5_weight_off)
    }

    /**
     * Left empty; the save flow drives its overlay and snackbars directly from the observer in
     * setObservers.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }


    override fun showSuccess() {
    }

    override fun showEmpty() {
    }

}
