// Stand-in for tsongkha spinner-date-picker's DatePicker (com.tsongkha.spinnerdatepicker), which the registry
// does not serve: day, month and year spinners (android NumberPickers) side by side, kept at or before the
// maximum date.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar

class DatePicker(context: Context, showDaySpinner: Boolean) : LinearLayout(context) {

    private val daySpinner = NumberPicker(context)
    private val monthSpinner = NumberPicker(context)
    private val yearSpinner = NumberPicker(context)

    private val current: Calendar = Calendar.getInstance()
    private var maxDate: Calendar? = null

    /** Called whenever a spinner changes the date. */
    var onDateChanged: ((DatePicker) -> Unit)? = null

    val year: Int get() = current.get(Calendar.YEAR)
    val month: Int get() = current.get(Calendar.MONTH)
    val dayOfMonth: Int get() = current.get(Calendar.DAY_OF_MONTH)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        daySpinner.visibility = if (showDaySpinner) View.VISIBLE else View.GONE
        listOf(daySpinner, monthSpinner, yearSpinner).forEach { spinner ->
            spinner.wrapSelectorWheel = false
            spinner.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            spinner.setOnValueChangedListener { _, _, _ ->
                setDate(yearSpinner.value, monthSpinner.value, daySpinner.value)
                onDateChanged?.invoke(this)
            }
            addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        updateSpinners()
    }

    fun init(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        setDate(year, monthOfYear, dayOfMonth)
    }

    fun setMaxDate(maxDate: Calendar) {
        this.maxDate = maxDate
        setDate(year, month, dayOfMonth)
    }

    /** The day is kept inside the month, and the whole date at or before the maximum date. */
    private fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        current.set(year, monthOfYear, 1)
        current.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, current.getActualMaximum(Calendar.DAY_OF_MONTH)))
        maxDate?.let { if (current.after(it)) current.set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) }
        updateSpinners()
    }

    private fun updateSpinners() {
        val max = maxDate
        val atMaxYear = max != null && year == max.get(Calendar.YEAR)
        val atMaxMonth = atMaxYear && month == max!!.get(Calendar.MONTH)

        yearSpinner.minValue = MIN_YEAR
        yearSpinner.maxValue = max?.get(Calendar.YEAR) ?: (year + 100)
        yearSpinner.value = year

        val lastMonth = if (atMaxYear) max!!.get(Calendar.MONTH) else 11
        monthSpinner.displayedValues = null
        monthSpinner.minValue = 0
        monthSpinner.maxValue = lastMonth
        monthSpinner.displayedValues = DateFormatSymbols.getInstance().shortMonths.copyOfRange(0, lastMonth + 1)
        monthSpinner.value = month

        daySpinner.minValue = 1
        daySpinner.maxValue = if (atMaxMonth) max!!.get(Calendar.DAY_OF_MONTH) else current.getActualMaximum(Calendar.DAY_OF_MONTH)
        daySpinner.value = dayOfMonth
    }

    companion object {
        private const val MIN_YEAR = 1900
    }
}
