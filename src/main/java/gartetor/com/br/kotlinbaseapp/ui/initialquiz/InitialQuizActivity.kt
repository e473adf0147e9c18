/*
 * Runs a step-by-step quiz in a ViewPager and gathers the answers into one User object. View model
 * state changes go to handleState, and the show* overrides switch the loading overlay, error
 * snackbar and page advance. Pressing next checks the current QuestionFragment, stores its answer
 * in a field chosen by page index, and sends the filled User through viewModel.editUser after page
 * 7. The last page prepares a VideoResultFragment, and leaving it by next ends the activity with
 * RESULT_OK.
 */
package gartetor.com.br.kotlinbaseapp.ui.initialquiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.User
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.amazonaws.mobile.client.AWSMobileClient
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_initial_quiz.*
import timber.log.Timber

class InitialQuizActivity : BaseActivity() {
    var adapter: InitialQuizPagerAdapter? = null
    var selectedGender: String? = null
    /**
     * One instance collects every answer across pages, so leaving and returning to a page
     * overwrites only that page's field.
     */
    val responses = User()
    val viewModel: InitialQuizViewModel by lazy {
        ViewModelProviders.of(this).get(InitialQuizViewModel::class.java!!)
    }
    /**
     * Holds the delayed video load posted on the last page; onStop clears it so it cannot run
     * after the activity stops.
     */
    val handler = Handler()
    var autoDismiss = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_quiz)
        viewModel.currentState.observe(this, Observer { state -> handleState(state) })
        viewModel.dismissResponse.observe(this, Observer {
            // The first dismissResponse value only clears the flag; any later value closes the
            // activity.
            if (autoDismiss) autoDismiss = false else finish()
        })
        // Registers the view model as a lifecycle observer, so it gets this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        setAdapter()
        setListeners()
        initAWS()
        viewModel.dismiss(false)
    }

    fun initAWS() {
        AWSMobileClient.getInstance().initialize(this) { _ -> Timber.d("AWS initialized!") }
                .execute()
    }

    override fun showLoading() {
        loadingLL.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingLL.visibility = View.GONE
    }

    override fun showError() {
        loadingLL.visibility = View.GONE
        Snackbar.make(loadingLL, getString(R.string.generic_error_2), Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(ContextCompat.getColor(loadingLL.context, R.color.colorError))
                }
                .show()
    }

    override fun showEmpty() {}
    override fun showSuccess() {
        loadingLL.visibility = View.GONE
        // The result page reads the answer's user, so it is set up again once the answer is here.
        (supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:${pager.getCurrentItem()}") as? VideoResultFragment)?.run { setData(); loadVideo() }
        // A null adapter counts as zero pages, so the pager stays put; on the last page nextitem
        // equals count and nothing moves.
        val nextitem = pager.getCurrentItem() + 1
        if (nextitem < adapter?.count ?: 0) pager.setCurrentItem(nextitem)
    }

    fun setAdapter() {
        val fm = supportFragmentManager
        adapter = InitialQuizPagerAdapter(fm)
        pager.adapter = adapter
    }

    fun goToNext() {
        val nextitem = pager.getCurrentItem() + 1
        if (nextitem < adapter?.count ?: 0) {
            // Looks up the visible page fragment by the switcher tag built from the pager id and
            // current position; if no QuestionFragment is found, the else branch advances without
            // validation.
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:${pager.getCurrentItem()}")
            if (fragment is QuestionFragment) {
                // The comparison with true means a false or null result keeps the user on the
                // current page.
                if (fragment.validate() == true) {
                    val response = fragment.getResponse()
                    // Pages 1 to 7 each fill one User field; page 0 and other pages store nothing
                    // but still advance. For example, leaving page 7 stores weight and submits the
                    // whole User.
                    when (pager.getCurrentItem()) {
                        1 -> {
                            selectedGender = response
                            responses.gender = response
                        }
                        2 -> responses.children = response
                        3 -> responses.actual_situation = response
                        4 -> responses.goal = response
                        5 -> responses.birth = response
                        6 -> responses.height = response
                        7 -> {
                            responses.weight = response
                            viewModel.editUser(responses)
                        }

                    }

                    pager.setCurrentItem(nextitem)
                }

            } else pager.setCurrentItem(nextitem)
        }
    }

    fun disableNextBtn() {
        nextBtn.setTextColor(ContextCompat.getColor(this, R.color.veryLightPink))
    }

    fun enableNextBtn() {
        nextBtn.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    }

    fun backToPrevious() {
        if (pager.getCurrentItem() > 0) pager.setCurrentItem(pager.getCurrentItem() - 1)
    }

    fun setListeners() {
        backBtn.setOnClickListener {
            // On the first page this calls the base back handling directly and bypasses this
            // class's onBackPressed override.
            if (pager.getCurrentItem() > 0) backToPrevious() else super.onBackPressed()
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 shows only the top back button, the last page hides both button groups,
                // and every middle page shows the bottom previous/next pair.
                if (position == 0) {
                    backBtn.visibility = View.VISIBLE
                    bottomBtns.visibility = View.GONE
                } else if (adapter!=null && position == (adapter?.count ?: 0) - 1) {
                    backBtn.visibility = View.GONE
                    bottomBtns.visibility = View.GONE
                    previousBtn.text = getString(R.string.exit)
                    nextBtn.text = getString(R.string.continue_option)
                    //send data to show
                    val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:${pager.getCurrentItem()}")
                    if (fragment is VideoResultFragment) {
                        fragment.setData()
                        // The video load waits 1000 ms after setData; this is the callback that
                        // onStop removes.
                        handler.postDelayed({
                            fragment.loadVideo()
                        }, 1000)
                    }

                } else {
                    backBtn.visibility = View.GONE
                    bottomBtns.visibility = View.VISIBLE
                    previousBtn.text = getString(R.string.back)
                    nextBtn.text = getString(R.string.next)
                }
            }

        })
        nextBtn.setOnClickListener {
            // On the last page next ends the flow with RESULT_OK and an empty Intent; on other
            // pages it goes through validation in goToNext.
            if (adapter != null && pager.getCurrentItem() == (adapter?.count ?: 0) - 1) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else goToNext()
        }
        previousBtn.setOnClickListener {
            // On the last page previous runs onBackPressed, which closes the activity there
            // instead of stepping back.
            if (adapter != null && pager.getCurrentItem() == (adapter?.count
                            ?: 0) - 1) onBackPressed() else backToPrevious()
        }
    }

    override fun onStop() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onBackPressed() {
        // System back closes the activity on the first or last page and steps back one page
        // anywhere else.
        if (adapter != null && pager.getCurrentItem() == (adapter?.count ?: 0) - 1) {
            super.onBackPressed()
        } else {
            if (pager.getCurrentItem() == 0)
                super.onBackPressed()
            else backToPrevious()
        }

    }
}
