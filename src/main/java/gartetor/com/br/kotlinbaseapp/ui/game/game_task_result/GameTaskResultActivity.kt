/*
 * Shows the outcome of a game answer: it fills the greeting, starts the icon animation and,
 * depending on the isCheck extra, asks the view model to submit either a lesson measurement or the
 * chosen answer. Each view model state drives the screen, and the confirm button and back key only
 * act once the state is SUCCESS.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task_result

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Answer
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.px
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jaeger.library.StatusBarUtil

import kotlinx.android.synthetic.main.activity_game_result.*

class GameTaskResultActivity : BaseActivity() {

    // Created on first access and scoped to this activity, so the same view model and its pending
    // request survive configuration changes.
    val viewModel: GameTaskResultViewModel by lazy {
        ViewModelProviders.of(this).get(GameTaskResultViewModel::class.java)
    }
    var lesson:Lesson?=null
    var answer:Answer?=null
    var isCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_result)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        setListeners()
        setData()
        animate()

        lesson = intent.getParcelableExtra<Lesson>("lesson")
        answer = intent.getParcelableExtra<Answer>("answer")
        isCheck = intent.getBooleanExtra("isCheck", false)

        // Every state the view model posts is handed to handleState while this activity is at
        // least started.
        viewModel.currentState.observe(this, Observer
        {
            handleState(it)
        })


        // isCheck falls back to false when the extra is absent, so the plain answer request is
        // sent.
        if(isCheck)
            viewModel.answerMeasurement(lesson?.id.toString())
        else
            viewModel.answer(lesson?.id.toString(), answer?.id.toString())

    }

    override fun showSuccess() {
        val result = viewModel.response.value?.result
        var points = result?.score_result

        // A null score is shown as 0 pontos; only a score of exactly 1 takes the singular.
        val s = if (points == 1) "ponto" else "pontos"
        pointsTxt.text = "${points ?: 0} ${s}"

        loading.visibility = View.GONE
        pointsLL.visibility = View.VISIBLE
        confirmBtn.visibility = View.VISIBLE
    }

    override fun showError() {

    }

    override fun showLoading() {
    }

    override fun showEmpty() {

    }

    override fun hideLoading() {
    }

    fun setData(){
        titleTxt.text = getString(R.string.congrats_text, UserPref.activeUser?.name)
    }

    fun animate(){
        icon.y
        icon.x
        // The icon starts at y 0, slides down by 170.px and fades to full opacity over 1200 ms.
        icon.y = 0f
        icon.animate()
            .translationY(170.px.toFloat())
            .alpha(1f)
            .setDuration(1200)
            .start()
    }

    fun setListeners(){
        confirmBtn.setOnClickListener {
            // Taps while loading or after an error are ignored; only the SUCCESS state returns
            // RESULT_OK and closes the screen.
            when (viewModel.currentState.value) {
                ViewModelState.SUCCESS -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> {
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored until the request succeeds, so the user cannot leave mid-request or
        // after an error.
        when (viewModel.currentState.value) {
            ViewModelState.SUCCESS -> {
                super.onBackPressed()
            }
            else -> {
            }
        }
    }
}
