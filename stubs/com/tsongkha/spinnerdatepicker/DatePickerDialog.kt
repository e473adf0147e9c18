// Stand-in for tsongkha spinner-date-picker's DatePickerDialog (com.tsongkha.spinnerdatepicker), which the
// registry does not serve: an AlertDialog holding the spinner DatePicker; OK hands the chosen date to the
// listener.
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import java.text.DateFormat
import java.util.Calendar

class DatePickerDialog(
    context: Context,
    themeContext: Context,
    private val callback: OnDateSetListener?,
    defaultDate: Calendar,
    maxDate: Calendar?,
    private val showTitle: Boolean,
    showDaySpinner: Boolean
) : AlertDialog(context) {

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private val datePicker = DatePicker(themeContext, showDaySpinner)

    init {
        maxDate?.let { datePicker.setMaxDate(it) }
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH))
        datePicker.onDateChanged = { updateTitle() }
        setView(datePicker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            callback?.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
        updateTitle()
    }

    /** With showTitle the title reads the chosen date. */
    private fun updateTitle() {
        if (!showTitle) return
        val date = Calendar.getInstance().apply { set(datePicker.year, datePicker.month, datePicker.dayOfMonth) }
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.time))
    }
}
