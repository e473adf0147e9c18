/*
 * A RecyclerView that decides on each touch move whether its parent may take the gesture. It
 * records the down point and measures each move's offset from that point. It then tells the parent
 * to allow or block interception based on how the two axes compare. Every event still goes on to
 * the normal RecyclerView handling, and interception itself is left to the base class.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class NonSensitiveRecyclerView : RecyclerView {

    /**
     * Down point (x1, y1), latest move point (x2, y2) and their difference; all of them are
     * rewritten during each gesture.
     */
    var x1: Float = 0f
    var x2: Float = 0f
    var y1: Float = 0f
    var y2: Float = 0f

    var dx = 0f
    var dy = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private var nestedScrollTarget: View? = null

    private var nestedScrollTargetIsBeingDragged = false
    private var nestedScrollTargetWasUnableToScroll = false
    private var skipsTouchInterception = false


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = e.x
                y1 = e.y
                Timber.d("start scrolling recycler")
            }
            MotionEvent.ACTION_MOVE -> {
                x2 = e.x
                y2 = e.y
                dx = x2 - x1
                dy = y2 - y1

                Timber.d("pos! " + y2 + "    -    " + x2)
                // Mostly vertical moves go to the parent, everything else stays here
                if (Math.abs(dy) > Math.abs(dx) * 1.7f && dy != 0f) {
                    // The vertical offset must exceed 1.7 times the horizontal one. With dx 10 and
                    // dy 20, 20 > 17, so the parent may intercept. With dy 15 the move falls to
                    // the else branch, as does any move with dy 0.
                    Timber.d("vertically! " + dy + "    -    " + dx)
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    Timber.d("horizontal! " + dy + "    -    " + dx)
                    // This blocks parent interception until a later move lifts it or the gesture
                    // ends, so horizontal swipes stay in this list.
                    parent.requestDisallowInterceptTouchEvent(true)
                }


            }

            MotionEvent.ACTION_UP -> {
                Timber.d("end scrolling recycler")
            }
        }

        // The base handling runs for every action, so the list's own scrolling is not changed.
        return super.onTouchEvent(e)
    }


}
