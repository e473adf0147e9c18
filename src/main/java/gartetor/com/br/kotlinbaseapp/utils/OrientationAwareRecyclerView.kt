/*
 * A RecyclerView that refuses to intercept a move along an axis its layout manager cannot scroll,
 * leaving that gesture to nested views. A scroll listener keeps a flag telling whether the list is
 * still moving; a new touch during such motion is handed to the base class as a synthetic up
 * event. Without a layout manager, every decision goes to the base class.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class OrientationAwareRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                             defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    private var lastX = 0f
    private var lastY = 0f

    private var scrolling = false

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any state other than idle, including settling after a fling, counts as
                // scrolling.
                scrolling = newState != SCROLL_STATE_IDLE
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        var shouldIntercept = true

        val lm = layoutManager
        if (lm == null) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y

                // if scrolling then intercept with a synthetic up event
                if (scrolling) {
                    // A copy is changed instead of the caller's event, and it must be recycled
                    // after use.
                    val c = MotionEvent.obtain(e)
                    c.action = MotionEvent.ACTION_UP

                    val intercepted = super.onInterceptTouchEvent(c)
                    c.recycle()
                    return intercepted
                }
            }



            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the down point, not from the previous move. With dx 5
                // and dy 20 the vertical axis wins, so a horizontal-only list returns false; equal
                // offsets count as horizontal.
                val dx = e.x - lastX
                val dy = e.y - lastY

                // estimate which axis scrolling is intended for
                shouldIntercept = if (abs(dy) > abs(dx)) lm.canScrollVertically() else lm.canScrollHorizontally()
            }

            else -> shouldIntercept = true
        }

        if (!shouldIntercept) {
            return false
        }

        return super.onInterceptTouchEvent(e)
    }
}
