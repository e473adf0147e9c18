/*
 * Declares a TextView that adds nothing to AppCompatTextView; each of its three constructors
 * passes its arguments straight to the matching superclass constructor.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's TextView for labels in layouts.
 */
class MyTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
