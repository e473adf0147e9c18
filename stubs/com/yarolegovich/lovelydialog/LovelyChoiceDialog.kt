// Stand-in for yarolegovich lovely-dialog's LovelyChoiceDialog (com.yarolegovich.lovelydialog), which the
// registry does not serve: an AlertDialog with a coloured title bar and a list of items; tapping an item
// closes the dialog and hands its position and value to the listener.
package com.yarolegovich.lovelydialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class LovelyChoiceDialog(private val context: Context) {

    fun interface OnItemSelectedListener<T> {
        fun onItemSelected(position: Int, item: T)
    }

    private val builder = AlertDialog.Builder(context)
    private val titleView = TextView(context).apply {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTextColor(Color.WHITE)
    }

    fun setTopTitle(title: CharSequence): LovelyChoiceDialog {
        titleView.text = title
        builder.setCustomTitle(titleView)
        return this
    }

    fun setTopTitleColor(color: Int): LovelyChoiceDialog {
        titleView.setTextColor(color)
        return this
    }

    fun setTopColorRes(@ColorRes colorRes: Int): LovelyChoiceDialog {
        titleView.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    fun <T> setItems(items: Array<T>, listener: OnItemSelectedListener<T>): LovelyChoiceDialog {
        builder.setItems(items.map { it.toString() }.toTypedArray()) { _, which ->
            listener.onItemSelected(which, items[which])
        }
        return this
    }

    fun show(): AlertDialog = builder.show()
}
