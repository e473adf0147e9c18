/*
 * Shows a product's lesson journey with a header card, animated progress, grouped lessons and a
 * shared-element entry, and opens lesson and purchase screens from it. onCreate reads the intent
 * extras, builds the list and subscribes to the view model, so that each product emitted on
 * response flows into setData. The detail fetch starts through one of several paths: right away
 * when the transition is skipped, when the enter transition ends, on resume, after a lesson
 * result, or on retry. The lastLesson and openBuy fields carry information from the screens this
 * one opens back to the next fetch and render.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_detail

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.GroupLesson
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDescriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_completed.GameCompletedActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_task.GameTaskActivity
import gartetor.com.br.kotlinbaseapp.utils.FadeTransition
import gartetor.com.br.kotlinbaseapp.utils.ProgressBarAnimation
import gartetor.com.br.kotlinbaseapp.utils.load

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionSet
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.app.ActivityOptionsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.activity_game_detail.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

import kotlin.math.max

/**
 * Also acts as the click listener for the group and lesson adapters, so lesson taps arrive in
 * openLesson.
 */
class GameDetailActivity : BaseActivity(), GameGroupAdapter.EventListener, GameLessonAdapter.EventListener {

    /**
     * Set from a lesson screen's result; when set, the next setData refreshes only that lesson's
     * row and then clears it.
     */
    var lastLesson: Lesson? = null
    var smoothScroller: LinearSmoothScroller? = null
    val viewModel by lazy { ViewModelProviders.of(this).get(GameDetailViewModel::class.java) }
    var linearLayoutManager: LinearLayoutManager? = null
    var groupAdapter: GameGroupAdapter? = null
    /**
     * Nullable because it is read through a safe call on the intent; only an explicit true takes
     * the no-animation path.
     */
    var skipAnimation: Boolean? = false
    var handler = Handler()
    var product: Product? = null
    val REQUEST_OPEN_LESSON = 17
    val REQUEST_COMPLETED = 18
    /**
     * Set just before the purchase screen opens, so that onResume refetches the product when the
     * user returns and then clears it.
     */
    var openBuy = false
    /**
     * Defaults to 0 when the intent has no "id" extra, and in that case the fetch is made with
     * "0".
     */
    var id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)

        skipAnimation = intent?.getBooleanExtra("skipAnimation", false)
        product = intent.getParcelableExtra<Product>("product")
        id = intent.getIntExtra("id", 0)

        setSupportActionBar(anim_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setListeners()
        setRecycler()

        viewModel.response.observe(this, Observer {
            setData(it)
        })

        viewModel.currentState.observe(this, Observer {
            handleState(it)
        })
        // Registers the view model as a lifecycle observer, so it also receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        // Without the animation, the cover loads at once and the fetch starts here; otherwise
        // enterAnimation starts the fetch after the transition. Either way the request is made
        // only while the state equals NONE.
        if (skipAnimation == true) {
            val url = intent.getStringExtra("url") ?: ""
            load(cover, url, circular = false)
            if (viewModel.currentState.value != null && viewModel.currentState.value == ViewModelState.NONE)
                viewModel.getDetail(id.toString())
        } else {
            enterAnimation()
        }
    }

    //set all the data
    fun setData(product: Product) {
        this.product = product

        // Makes the options menu rebuild so that it can reflect the new product.
        invalidateOptionsMenu()

        // Each time a product with buynext arrives, the purchase screen opens for that product.
        if (product.buynext != null)
            startActivity<BuyProductActivity>("product" to product.buynext)

        // An ended journey opens the completion screen for a result; if that screen returns
        // RESULT_OK, onActivityResult finishes this screen too.
        if (product.status == Product.JOURNEY_ENDED)
            startActivityForResult<GameCompletedActivity>(REQUEST_COMPLETED, "product" to product)

        if (gameCard.visibility != View.VISIBLE) {
            // A zero delay still posts to the message queue, so the card becomes visible after the
            // current work; onStop drops it if it has not run yet.
            handler.postDelayed({
                gameCard.visibility = View.VISIBLE
            }, 0)
        }

        // An empty or null group list shows the empty state and returns early, before any title,
        // points or progress is set.
        if (product.grouplessons == null || product.grouplessons?.size == 0) {
            showEmpty()
            return
        }

        titleTxt.text = product.name
        subtitle.text = getString(R.string.points_earned_in_days, product.journey_total, product.grouplessons?.size)

        val points = if (product.journey_score == null) 0 else product.journey_score!!

        // Exactly 1 takes the singular string, so 1 gives one point and 0 or 3 take the plural.
        pointsEarned.text = points.toString() + " " + getString(if (points == 1) R.string.point else R.string.points)

        gameDetailProgressBar.progress = 0
        percentValue.text = "${if (product.journey_percent == null) 0 else product.journey_percent}%"

        val actualPercentage = if (product.journey_percent == null) 0 else product.journey_percent!!

        val anim = ProgressBarAnimation(gameDetailProgressBar, 0f, actualPercentage.toFloat())
        // The duration grows 20 ms per percent, capped at 100, with an 800 ms floor: 25% gives
        // 500, so 800; 60% gives 1200; 150% gives 2000.
        anim.duration = max(800, (Math.min(100, actualPercentage)) * 20).toLong()
        anim.interpolator = DecelerateInterpolator()
        gameDetailProgressBar.startAnimation(anim)

        // The first load fills the whole list. Later loads that follow a lesson result look up the
        // matching group id and lesson id and update just that row.
        if (groupAdapter?.itemCount == 0) {
            groupAdapter?.updateList(product.grouplessons)
        } else if (lastLesson != null) {
            //se atualiza somente o item que foi alterado
            product.grouplessons?.forEach { ggGroup ->
                if (ggGroup.id == lastLesson?.grouplesson_id) {
                    ggGroup.lessons?.forEach { lLesson ->
                        if (lLesson.id == lastLesson?.id) {
                            groupAdapter?.notifyGroupLessonSeen(lastLesson?.grouplesson_id!!, lastLesson?.id!!, lLesson, ggGroup)
                        }
                    }
                }
            }
            lastLesson = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OPEN_LESSON && resultCode == Activity.RESULT_OK) {
            // A returned lesson makes the next response do a single-row refresh instead of a full
            // list update.
            val lesson = data?.getParcelableExtra<Lesson>("lesson")

            if (lesson != null) {
                lastLesson = lesson

                showLoading()

                viewModel.getDetail(product?.id.toString())
            }
        }

        if (requestCode == REQUEST_COMPLETED && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Plays the shared-element return transition set up in enterAnimation, instead of
        // finishing at once.
        supportFinishAfterTransition()
    }

    fun setRecycler() {
        // Receives the product name read from the intent, because setData has not run yet at this
        // point.
        groupAdapter = GameGroupAdapter(this@GameDetailActivity, arrayListOf(), product?.name, this@GameDetailActivity)

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Snaps the target item to the top of the list; it is aimed at position 0 and started
        // right after the adapter is attached.
        smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller?.targetPosition = 0

        recyclerCategories.setHasFixedSize(true)
        recyclerCategories.layoutManager = linearLayoutManager
        recyclerCategories.adapter = groupAdapter

        linearLayoutManager?.startSmoothScroll(smoothScroller)

        recyclerCategories.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    fun getDetails() {
        // Requests the detail only while the state equals NONE, so a null state or any other state
        // skips the call.
        if (viewModel.currentState.value != null && viewModel.currentState.value == ViewModelState.NONE)
            viewModel.getDetail(id.toString())
    }

    fun enterAnimation() {
        var url = intent.getStringExtra("url") ?: ""
        // Shadows the id property but reads the same extra, and it is captured by the transition
        // listener below.
        val id = intent.getIntExtra("id", 0)
        val pos = intent.getStringExtra("pos")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sequential ordering means the fade on typeImg runs first, and only then the 500 ms
            // bounds change.
            val customSharedElementEnterTransition = TransitionSet()
                    .addTransition(ChangeBounds().setDuration(500).setInterpolator(DecelerateInterpolator()))
            customSharedElementEnterTransition.interpolator = FastOutSlowInInterpolator()

            val fadeInRight = FadeTransition(1F, 0F, LinearInterpolator())
                    .setDuration(500)

            fadeInRight.addTarget(typeImg)

            val transitionSet = TransitionSet()
                    .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                    .addTransition(fadeInRight)
                    .addTransition(customSharedElementEnterTransition)

            window.sharedElementEnterTransition = transitionSet
            window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    // Kotlin captures url by reference, so if the fallback at the end of this
                    // method replaced an empty url, this load uses the replaced value.
                    load(cover, url)
                    if (viewModel.currentState.value != null && viewModel.currentState.value == ViewModelState.NONE)
                        // On API 21 and above, the fetch starts only once the enter transition
                        // ends.
                        viewModel.getDetail(id.toString())
                }
            })

            val fadeOutLeft = FadeTransition(0F, 1F, LinearInterpolator())
                    .setDuration(400)

            fadeOutLeft.addTarget(typeImg)

            window.sharedElementReturnTransition = TransitionSet()
                    .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                    .addTransition(fadeOutLeft)
                    .addTransition(ChangeBounds().setDuration(400).setInterpolator(DecelerateInterpolator()))
        } else {
            // Below API 21 there is no shared-element transition, so the fetch starts immediately.
            viewModel.getDetail(id.toString())
        }
        // The enter transition is held until the cover image reports ready in the load call at the
        // end of this method.
        supportPostponeEnterTransition()
        titleTxt.text = ""
        subtitle.text = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Shared elements are matched by transition name, so these names must equal the ones
            // given to the views in the launching screen, keyed by url and pos.
            coverLayout.transitionName = url
            titleTxt.transitionName = "title" + pos
            subtitle.transitionName = "subtitle" + pos
        }

        if (url.isEmpty()) {
            url = product?.thumb.toString()
        }

        load(cover, url, circular = false, onReady = { supportStartPostponedEnterTransition() })
    }

    fun setListeners() {

        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            internal var scrollRange = -1
            internal var isShow = true

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The range is read once, on the first callback, and then cached for later
                // offsets.
                if (scrollRange == -1) {
                    scrollRange = appbar.totalScrollRange
                }

                // The card shrinks linearly to 0.8 at full collapse. With a range of 400, an
                // offset of -200 gives 0.5 and a scale of 0.9.
                val percentage = Math.abs(verticalOffset.toFloat()) / scrollRange

                gameCard?.scaleX = max(1 - percentage * 0.2F, 0F)
                gameCard?.scaleY = max(1 - percentage * 0.2F, 0F)

                // When fully collapsed, the toolbar shows the product name. After that, the title
                // clears once more than half the range is open again: with a range of 400, an
                // offset of -150 leaves 250, which is over 200.
                if (scrollRange + verticalOffset == 0) {
                    supportActionBar?.title = product?.name
                    isShow = true
                } else if (isShow) {
                    if (scrollRange + verticalOffset > scrollRange / 2) {
                        supportActionBar?.title = ""
                        isShow = false
                    }
                }
            }
        })

        infoBtn.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Passes topLayout as a shared element under its own transition name, so the
                // description screen can animate from it.
                val p1 = androidx.core.util.Pair(findViewById(R.id.topLayout) as View, topLayout.transitionName)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1)

                startActivity(Intent(this, ProductDescriptionActivity::class.java).putExtra("url", product?.image.toString()).putExtra("product", product as Parcelable?), options.toBundle())
            } else {
                startActivity(Intent(this, ProductDescriptionActivity::class.java).putExtra("url", product?.image.toString()).putExtra("product", product as Parcelable?))
            }
        }

        tryAgainBtn.setOnClickListener {
            // Retry fetches by the intent id whatever the current state is.
            viewModel.getDetail(id.toString())
        }
    }

    override fun onStop() {
        // Clears every pending post from this handler, so the delayed visibility changes never run
        // after the screen stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Refetches after returning from purchase, or when the list is still empty and the state
        // is null or anything other than NONE. It prefers the loaded product's id over the intent
        // id.
        if (openBuy || (groupAdapter?.itemCount == 0
                        && (viewModel.currentState.value == null || viewModel.currentState.value != ViewModelState.NONE))) {
            openBuy = false
            viewModel.getDetail((product?.id ?: id).toString())
        } else if (viewModel.currentState.value == null || viewModel.currentState.value != ViewModelState.LOADING) {
            loadingLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // The adapter is released before the activity finishes being destroyed.
        groupAdapter?.release()
        super.onDestroy()
    }

    override fun showLoading() {
        // With items already shown, the list stays visible under the overlay; only an empty list
        // is hidden.
        if (groupAdapter?.itemCount == 0) {
            recyclerCategories.visibility = View.GONE
            loadingLayout.visibility = View.VISIBLE
        } else {
            loadingLayout.visibility = View.VISIBLE
        }
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.GONE
    }

    override fun hideLoading() {
        loadingLayout.visibility = View.GONE
        emptyLL.visibility = View.GONE
    }

    override fun showError() {
        loadingLayout.visibility = View.GONE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.VISIBLE
        recyclerCategories.visibility = View.GONE
    }

    override fun showSuccess() {
        recyclerCategories.visibility = View.VISIBLE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.GONE

        // The overlay is hidden 100 ms later, and onStop cancels this if it has not run yet.
        handler.postDelayed({
            loadingLayout.visibility = View.GONE
        }, 100)

        if (product?.grouplessons == null || product?.grouplessons!!.size == 0)
            showEmpty()
    }

    override fun showEmpty() {
        loadingLayout.visibility = View.GONE
        recyclerCategories.visibility = View.GONE
        errorLL.visibility = View.GONE
        emptyLL.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up button goes through onBackPressed, so it plays the same return
            // transition.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun scrollRecycler(position: Int) {
    }

    override fun download(aula: Lesson) {
        TODO("Not yet implemented")
    }

    override fun openFile(aula: Lesson) {
        TODO("Not yet implemented")
    }

    override fun delete(aula: Lesson) {
        TODO("Not yet implemented")
    }

    override fun openLesson(aula: Lesson, groupLesson: GroupLesson?) {
        // A lesson opens when it is free or the product grants access. A detail_opened of null
        // still opens it; only false blocks it.
        if (aula.free == true || product?.can_access == true) {

            if (aula.detail_opened != false)
                startActivityForResult<GameTaskActivity>(REQUEST_OPEN_LESSON, "lesson" to aula, "grouplesson" to groupLesson, "product" to product)

        } else {
            //detalhes inapp
            openBuy = true
            startActivity<BuyProductActivity>("product" to product)
        }
    }

    override fun openEmpty(aula: Lesson) {
        TODO("Not yet implemented")
    }

    override fun cancel(aula: Lesson) {
        TODO("Not yet implemented")
    }
}
