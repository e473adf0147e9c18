// Stand-in for tsongkha spinner-date-picker's SpinnerDatePickerDialogBuilder (com.tsongkha.spinnerdatepicker),
// which the registry does not serve: the builder chain the app calls, building a DatePickerDialog.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.annotation.StyleRes
import java.util.Calendar

class SpinnerDatePickerDialogBuilder {

    private var context: Context? = null
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var spinnerTheme = 0
    private var showTitle = true
    private var showDaySpinner = true
    private var defaultDate: Calendar = Calendar.getInstance()
    private var maxDate: Calendar? = null

    fun context(context: Context): SpinnerDatePickerDialogBuilder {
        this.context = context
        return this
    }

    fun callback(callback: DatePickerDialog.OnDateSetListener): SpinnerDatePickerDialogBuilder {
        this.callback = callback
        return this
    }

    /** The style the spinners are built with. */
    fun spinnerTheme(@StyleRes spinnerTheme: Int): SpinnerDatePickerDialogBuilder {
        this.spinnerTheme = spinnerTheme
        return this
    }

    fun showTitle(showTitle: Boolean): SpinnerDatePickerDialogBuilder {
        this.showTitle = showTitle
        return this
    }

    fun showDaySpinner(showDaySpinner: Boolean): SpinnerDatePickerDialogBuilder {
        this.showDaySpinner = showDaySpinner
        return this
    }

    fun defaultDate(year: Int, monthIndexedFromZero: Int, day: Int): SpinnerDatePickerDialogBuilder {
        defaultDate = Calendar.getInstance().apply { set(year, monthIndexedFromZero, day) }
        return this
    }

    fun maxDate(year: Int, monthIndexedFromZero: Int, day: Int): SpinnerDatePickerDialogBuilder {
        maxDate = Calendar.getInstance().apply { set(year, monthIndexedFromZero, day) }
        return this
    }

    fun build(): DatePickerDialog {
        val context = context ?: throw IllegalArgumentException("Context must not be null")
        val themeContext = if (spinnerTheme != 0) ContextThemeWrapper(context, spinnerTheme) else context
        return DatePickerDialog(context, themeContext, callback, defaultDate, maxDate, showTitle, showDaySpinner)
    }
}
