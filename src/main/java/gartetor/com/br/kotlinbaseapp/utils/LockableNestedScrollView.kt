/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime. While
 * setScrollingEnabled(false) is in effect, both touch overrides return false without calling the
 * parent, so drags are neither consumed nor intercepted from children.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView customizado que permite travar scroll
 */
class LockableNestedScrollView : NestedScrollView {

    private var scrollable = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollable && super.onInterceptTouchEvent(ev)

    fun setScrollingEnabled(enabled: Boolean) {
        scrollable = enabled
    }
}
