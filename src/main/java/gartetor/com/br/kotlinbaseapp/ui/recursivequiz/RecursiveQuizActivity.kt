/*
 * Runs a paged questionnaire in a ViewPager that collects body measurements one question page at a
 * time and submits them through RecursiveQuizViewModel. onCreate reads the intent extras, observes
 * the view model, builds the pager and listeners, and starts the AWS mobile client. The Next
 * button leads to goToNext, which validates the current QuestionFragment, copies its answer into
 * the shared responses object by page index, and submits on page 10. After a successful submit,
 * showSuccess advances the pager and hides the loading overlay after a delay that survives stop
 * and start. The activity returns RESULT_OK with the lesson when the questionnaire completes, and
 * RESULT_CANCELED when the user backs out.
 */
package gartetor.com.br.kotlinbaseapp.ui.recursivequiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.databinding.ActivityRecursiveQuizBinding
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.QuestionFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.amazonaws.mobile.client.AWSMobileClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_recursive_quiz.*

import timber.log.Timber

val PHOTO_FRONT = 60
val PHOTO_BACK = 62
val PHOTO_SIDE = 61
val PHOTO_CAMERA = 63

class RecursiveQuizActivity : BaseActivity() {
    private lateinit var binding: ActivityRecursiveQuizBinding
    /**
     * Taken from the "game_lesson" extra; -1 means the extra was absent, and that value also
     * decides isJourney.
     */
    var lesson_id: Int? = null
    var lesson: Lesson? = null
    var game_name: String? = null
    var adapter: RecursiveQuizPagerAdapter? = null
    var isJourney: Boolean = false
    /**
     * Shared accumulator that goToNext fills one field per question page before it is passed to
     * viewModel.measurements.
     */
    val responses = Measurements()
    val handler = Handler()
    val viewModel: RecursiveQuizViewModel by lazy {
        ViewModelProviders.of(this).get(RecursiveQuizViewModel::class.java)
    }
    /**
     * Cleared by the first dismissResponse emission; after that, every emission finishes the
     * activity with RESULT_OK and the lesson.
     */
    var autoDismiss = true
    /**
     * Stays true while a delayed overlay hide is queued, so onStart can queue it again after
     * onStop has cleared the handler.
     */
    private var hideLoadingPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecursiveQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lesson_id = intent.getIntExtra("game_lesson", -1)
        game_name = intent.getStringExtra("game_name")
        lesson = intent.getParcelableExtra("lesson")
        // For example, with no extra, lesson_id is -1, so responses.lesson_id becomes null and
        // isJourney is false.
        responses.lesson_id = if (lesson_id != -1) lesson_id else null
        isJourney = lesson_id != -1

        viewModel.currentState.observe(this) {
            handleState(it)
        }

        viewModel.dismissResponse.observe(this) {
            // The first response comes from the initial dismiss call below and is skipped
            if (autoDismiss) {
                autoDismiss = false
                return@observe
            }

            // Any later dismiss, such as the one onBackPressed triggers on page 0, ends here with
            // RESULT_OK.
            val intent = Intent()
            intent.putExtra("lesson", lesson)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        lifecycle.addObserver(viewModel)

        setAdapter()
        setListeners()
        initAWS()

        // Produces the first dismissResponse emission, which the observer above skips because
        // autoDismiss is still true.
        viewModel.dismiss(false)

        // Journeys skip page 0 and open directly on the first question page.
        if (isJourney) {
            pager.currentItem = 1
        }
    }

    fun initAWS() {
        AWSMobileClient.getInstance().initialize(this) {
            Timber.d("AWS initialized!")
        }.execute()
    }

    override fun showLoading() {
        loadingLL.visibility = View.VISIBLE
    }

    /**
     * Left empty; the overlay is hidden only by showError and by the delayed step in showSuccess
     * and onStart.
     */
    override fun hideLoading() {
    }

    override fun showError() {
        loadingLL.visibility = View.GONE
        val snackbar = Snackbar.make(loadingLL, getString(R.string.generic_error_2), Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(loadingLL.context, R.color.colorError))
        snackbar.show()
    }

    override fun showSuccess() {
        if (isJourney) {
            // In a journey, a null result ends the activity at once with RESULT_OK and no lesson
            // extra.
            if (viewModel.response.value?.result == null) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
                return
            }

            val nextPage = pager.currentItem + 1
            if (nextPage < (adapter?.count ?: 0)) {
                pager.currentItem = nextPage
            }
        } else {
            // Outside a journey, a null result skips one extra page; for example, from page 10 the
            // pager moves to 12 instead of 11, if that page exists.
            val jump = if (viewModel.response.value?.result == null) 2 else 1
            val nextPage = pager.currentItem + jump
            if (nextPage < (adapter?.count ?: 0)) {
                pager.currentItem = nextPage
            }
        }
        // The overlay stays visible for 800 ms so the page change happens behind it.
        hideLoadingPending = true
        handler.postDelayed({
            hideLoadingPending = false
            loadingLL.visibility = View.GONE
        }, 800L)
    }

    override fun showEmpty() {

    }

    fun setAdapter() {
        adapter = RecursiveQuizPagerAdapter(supportFragmentManager, this)
        pager.adapter = adapter
    }

    fun goToNext() {
        val nextPage = pager.currentItem + 1
        val lastPage = (adapter?.count ?: 0) - 1

        // Finds the fragment shown at the current position through the "android:switcher:<pager
        // id>:<position>" tag.
        val currentFragment =
            supportFragmentManager
                .findFragmentByTag("android:switcher:${R.id.pager}:" + pager.currentItem)

        // Pages that are not questions just advance, with no validation and no stored answer.
        if (currentFragment !is QuestionFragment) {
            if (nextPage < lastPage) {
                pager.currentItem = nextPage
            }
            return
        }

        // When validation fails, the pager stays on the current page.
        if (!currentFragment.validate()) {
            return
        }

        // Page 4 has no case below, so its answer is not stored, but the pager still advances.
        val response = currentFragment.getResponse()

        // Each question page fills its own measurement field; the last one submits them
        when (pager.currentItem) {
            1 -> responses.weight = response?.toFloatOrNull()
            2 -> responses.actual_fat = response
            3 -> responses.future_fat = response
            5 -> responses.front = response
            6 -> responses.side = response
            7 -> responses.rear = response
            8 -> responses.abdomen = response?.toIntOrNull()
            9 -> responses.waist = response?.toIntOrNull()
            10 -> {
                responses.hip = response?.toIntOrNull()
                Timber.d(Gson().toJson(responses))
                // Submits and returns without moving the pager; showSuccess moves it once the view
                // model reports success.
                viewModel.measurements(responses)
                return
            }
        }

        // Stops one page short of the last: with 13 pages, lastPage is 12, so goToNext never
        // selects page 12.
        if (nextPage < lastPage) {
            pager.currentItem = nextPage
        }
    }

    fun disableNextBtn() {
        nextBtn.setTextColor(ContextCompat.getColor(this, R.color.veryLightPink))
    }

    fun enableNextBtn() {
        nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    /**
     * In a journey, page 1 and the second-to-last page leave through onBackPressed instead of
     * stepping back.
     */
    fun backToPrevious() {

        if (isJourney) {
            if (pager.currentItem == 1) {
                onBackPressed()
                return
            }

            if (pager.currentItem == (pager.adapter?.count ?: 1) - 2) {
                onBackPressed()
                return
            }
        }
        if (pager.currentItem > 0) {
            pager.currentItem -= 1
        }
    }

    fun setListeners() {
        backBtn.setOnClickListener {
            if (pager.currentItem > 0) {
                backToPrevious()
            } else {
                onBackPressed()
            }
        }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 shows only backBtn; the last two pages (positions above count - 3, for
            // example 11 and 12 of 13) show neither backBtn nor the bottom buttons.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    backBtn.visibility = View.VISIBLE
                    bottomBtns.visibility = View.GONE
                } else if (adapter != null && position > adapter!!.count - 3) {
                    backBtn.visibility = View.GONE
                    bottomBtns.visibility = View.GONE
                } else {
                    backBtn.visibility = View.GONE
                    bottomBtns.visibility = View.VISIBLE
                    previousBtn.text = getString(R.string.back)
                    nextBtn.text = getString(R.string.next)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }


        })

        // On the last page, Next finishes with RESULT_OK and the lesson instead of advancing.
        nextBtn.setOnClickListener {
            if (adapter == null || pager.currentItem != adapter!!.count - 1) {
                goToNext()
            } else {
                val intent = Intent()
                intent.putExtra("lesson", lesson)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // On the last page, Previous leaves the activity through onBackPressed.
        previousBtn.setOnClickListener {
            if (adapter != null && pager.currentItem == adapter!!.count - 1) {
                onBackPressed()
            } else {
                backToPrevious()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        if (hideLoadingPending) {
            handler.postDelayed({
                hideLoadingPending = false
                loadingLL.visibility = View.GONE
            }, 800L)
        }
    }

    /**
     * Drops every queued callback, including a pending overlay hide; hideLoadingPending keeps
     * track of it for onStart.
     */
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * RESULT_CANCELED is set before every check, so it is in place even when a branch below does
     * not finish.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("lesson", lesson)
        setResult(Activity.RESULT_CANCELED, intent)

        // Back is ignored while the loading overlay is shown.
        if (loadingLL.visibility == View.VISIBLE) return

        if (isJourney && pager.currentItem == 1) {
            finish()
        }

        // The last two pages (for example 11 and 12 of 13) finish directly.
        if (adapter != null && pager.currentItem > adapter!!.count - 3) {
            finish()
            return
        }

        // On page 0, the activity closes only after the view model's dismiss response reaches the
        // observer set up in onCreate.
        if (pager.currentItem == 0) {
            viewModel.dismiss()
        } else {
            finish()
        }
    }

    /**
     * Forwards activity results to the question page on screen, because results arrive at the
     * activity and not at the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentFragment =
            supportFragmentManager
                .findFragmentByTag("android:switcher:${R.id.pager}:" + pager.currentItem)

        if (currentFragment != null && currentFragment is QuestionFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
