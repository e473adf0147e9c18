/*
 * A NestedScrollView whose scrolling can be switched off at runtime. After
 * setScrollEnabled(false), its own touch handling returns false and scroll passed up from nested
 * children is dropped. It also records the latest vertical scroll offset on each scroll change.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import timber.log.Timber

class PausableScrollView : NestedScrollView {

    var x1: Float = 0f
    var x2: Float = 0f
    var y1: Float = 0f
    var y2: Float = 0f

    var dx = 0f
    var dy = 0f

    private var scrollEnabled = true


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private var nestedScrollTarget: View? = null
    private var nestedScrollTargetIsBeingDragged = false
    private var nestedScrollTargetWasUnableToScroll = false
    private var scrollPosition = 0
    private var skipsTouchInterception = false

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // t is the new vertical offset in pixels, which is 0 at the top.
        scrollPosition = t
        Timber.d("scroll changed - ${t == 0}")

    }
    fun setScrollEnabled(enabled : Boolean){
        scrollEnabled = enabled

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            // Returning false declines the event; when it is a down event, the rest of that
            // gesture is not delivered here either.
            false
        }
    }


    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                                dyUnconsumed: Int) {
        Timber.d(dyConsumed.toString() + " " + dyUnconsumed)
        // Skipping the base call means scroll left over by a nested child is not applied to this
        // view while scrolling is disabled.
        if(scrollEnabled){
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)

        }
    }
}
