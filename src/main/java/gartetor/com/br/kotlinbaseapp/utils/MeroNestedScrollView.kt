package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

/**
 * NestedScrollView that reports its scroll state in mState with RecyclerView's constants:
 * SCROLL_STATE_DRAGGING while a finger moves it, SCROLL_STATE_SETTLING while it keeps moving on its
 * own, and SCROLL_STATE_IDLE once it has not moved for IDLE_DELAY milliseconds.
 */
class MeroNestedScrollView : NestedScrollView {

    val mState = MutableLiveData<Int>(RecyclerView.SCROLL_STATE_IDLE)

    private var touching = false

    private val idleRunnable = Runnable {
        if (!touching) {
            setState(RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                removeCallbacks(idleRunnable)
                postDelayed(idleRunnable, IDLE_DELAY)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        setState(if (touching) RecyclerView.SCROLL_STATE_DRAGGING else RecyclerView.SCROLL_STATE_SETTLING)
        removeCallbacks(idleRunnable)
        postDelayed(idleRunnable, IDLE_DELAY)
    }

    private fun setState(state: Int) {
        // Observers hear only changes, not every scrolled pixel.
        if (mState.value != state) {
            mState.value = state
        }
    }

    companion object {
        private const val IDLE_DELAY = 100L
    }
}
