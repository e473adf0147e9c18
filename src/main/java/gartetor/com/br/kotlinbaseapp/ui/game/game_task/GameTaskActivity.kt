/*
 * Shows one lesson as a two-page pager: an intro page and a multiple-choice page. setAdapter
 * builds both pages from the lesson, group lesson and product read from the launching intent, so
 * onCreate must read those extras before calling it. The intro fragment calls goToNext, which
 * either moves the pager forward or, for check-action lessons, opens the quiz screen. A successful
 * quiz opens the result screen, and a successful result returns the lesson to this activity's
 * caller and closes it. Fragments reach the shared viewModel by casting their activity to this
 * class.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.GameTaskItem
import gartetor.com.br.kotlinbaseapp.models.GroupLesson
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.game.game_task_result.GameTaskResultActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.jaeger.library.StatusBarUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import kotlinx.android.synthetic.main.activity_game_task.*

import org.jetbrains.anko.startActivityForResult

class GameTaskActivity : BaseActivity(){

    /**
     * Kept so goToNext can read the page count; it is null until setAdapter runs, and goToNext
     * then treats the count as zero.
     */
    var adapter: GameTaskPagerAdapter? = null

    //viewModel
    val viewModel: GameTaskViewModel by lazy {
        // Created on first access and scoped to this activity, so every fragment that casts
        // requireActivity() to this class gets the same instance and the same LiveData.
        ViewModelProviders.of(this).get(GameTaskViewModel::class.java)
    }

    //data
    var lesson: Lesson? = null
    var grouplesson: GroupLesson? = null
    var product: Product? = null

    companion object {
        /**
         * Tells the two launched screens apart in onActivityResult: 55 is the result screen and 56
         * is the quiz screen.
         */
        val REQUEST_GAME_RESULT = 55
        val REQUEST_GAME_CHECK = 56
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_task)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black))

        //subscribe observers
        viewModel.currentState.observe(this, Observer(this::handleState))

        // Read after the observer is attached but before setAdapter, which copies them into the
        // pages; any missing extra stays null, and the pages then get null lesson data.
        lesson = intent.getParcelableExtra("lesson")
        grouplesson = intent.getParcelableExtra("grouplesson")
        product = intent.getParcelableExtra("product")

        setAdapter()
    }

    fun answerGameWrongOption(answer_id: String){
        // lesson?.id.toString() turns a null lesson or id into the text "null", so the request is
        // still sent.
        viewModel.answerGame(lesson?.id.toString(), answer_id.toString())
    }

    fun setAdapter(){
        val data: ArrayList<GameTaskItem> = ArrayList()
        // Video and HTML lessons (type matched ignoring case) put youtube_id in intro_url, and
        // every other type puts the file path there; the intro fragment later reads intro_url as
        // the video ID.
        data.add(GameTaskItem(
            type = GameTaskItem.TYPE_INTRO,
            mediaType = lesson?.type,
            intro_url = if(lesson?.type.equals(Lesson.MEDIA_TYPE_VIDEO, true) ||
            lesson?.type.equals(Lesson.MEDIA_TYPE_HTML, true)) lesson?.youtube_id else lesson?.file,
            lesson = lesson,
            groupLesson = grouplesson
        ))
        // Becomes page 1, the page that goToNext advances to from the intro.
        data.add(GameTaskItem(
            type = GameTaskItem.TYPE_MULTI_CHOICE,
            lesson = lesson,
            groupLesson = grouplesson
        ))
        val gameAdapter = GameTaskPagerAdapter(supportFragmentManager, data)
        this.adapter = gameAdapter
        pager.adapter = gameAdapter
    }

    fun goToNext(){
        // Check-action lessons (matched ignoring case) never reach page 1; they go to the quiz
        // with the lesson id and product name, and onActivityResult handles the quiz's OK result.
        if(lesson?.action.equals(Lesson.ACTION_CHECK, true) ) {
            this.startActivityForResult<RecursiveQuizActivity>(REQUEST_GAME_CHECK,"isJourney" to true,"game_lesson" to lesson?.id, "game_name" to product?.name)
        }else{
            // Advances only when a next page exists. With the two pages from setAdapter, page 0
            // checks 1 < 2 and moves to 1. On page 1 the check 2 < 2 fails, and the return inside
            // the expression leaves without changing the page.
            val size = if (pager.currentItem + 1 < (adapter?.count ?: 0)) true else false
            pager.currentItem = (if (size) pager.currentItem + 1 else return)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result screen confirmed, so the lesson goes back to whoever started this activity,
        // and it closes.
        if(requestCode == REQUEST_GAME_RESULT && resultCode == Activity.RESULT_OK){
            var i = Intent()
            i.putExtra("lesson", lesson)
            setResult(Activity.RESULT_OK, i)
            finish()
        }
        // The quiz finished, so the result screen opens in check mode with answer -1; that
        // screen's OK result then reaches the branch above.
        if(requestCode == REQUEST_GAME_CHECK && resultCode == Activity.RESULT_OK){
            this.startActivityForResult<GameTaskResultActivity>(REQUEST_GAME_RESULT,"lesson" to lesson, "answer" to -1, "isCheck" to true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back first steps the pager toward the intro page and leaves the activity only from page
        // 0.
        val currentItem = pager.getCurrentItem()
        if (currentItem > 0) {
            pager.setCurrentItem(currentItem - 1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only video lessons tie fullscreen to orientation. The player is looked up by id because
        // it lives in the intro fragment's layout, not in this activity's layout.
        if(!lesson?.type.equals(Lesson.MEDIA_TYPE_VIDEO, true)) return
        val youtube_player_view = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        // Landscape enters fullscreen and portrait leaves it; the isFullScreen checks avoid
        // toggling a mode the player is already in.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(!youtube_player_view.isFullScreen()){
                youtube_player_view.enterFullScreen()
            }
        }else{
            if(youtube_player_view.isFullScreen()){
                youtube_player_view.exitFullScreen()
            }
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showSuccess() {}
    override fun showError() {}
    override fun showEmpty() {}

}
