/*
 * Reformats a phone number field as the user types, rewriting its Editable into digits with a
 * two-digit area code in parentheses and a hyphen, then moving the cursor. beforeTextChanged saves
 * the pre-edit text and edit start, and afterTextChanged runs formatUsNumber on the live Editable
 * and uses those saved values to place the selection. The mFormatting flag makes afterTextChanged
 * skip the nested callbacks that the in-place rewrites fire.
 */
package gartetor.com.br.kotlinbaseapp.utils.forms

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference

class BrPhoneNumberFormatter(private val mWeakEditText: WeakReference<TextInputEditText>) : TextWatcher {

    private var mFormatting: Boolean = false
    /**
     * Set when the pre-edit text is exactly "(" and the edit removes characters; formatUsNumber
     * resets it.
     */
    private var clearFlag: Boolean = false

    private var mLastStartLocation: Int = 0
    private var mLastBeforeText: String? = null

    internal val MAX_LENGTH = 15

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (after == 0 && s.toString() == "(") {
            clearFlag = true
        }
        mLastStartLocation = start
        mLastBeforeText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Make sure to ignore calls to afterTextChanged caused by the work done below
        if (!mFormatting) {
            mFormatting = true

            val curPos = mLastStartLocation
            val beforeValue = mLastBeforeText
            val currentValue = s.toString()
            val formattedValue = formatUsNumber(s)
            // A longer raw text means an insertion, so the cursor keeps the distance from the end
            // it had in the old text; e.g. "(11) 9876" plus "5" at 9 becomes "(11) 9876-5", cursor
            // 11 - (9 - 9) = 11.
            if (currentValue.length > beforeValue!!.length) {
                var selectionCursor = formattedValue.length - (beforeValue.length - curPos)
                if (selectionCursor < 0) {
                    selectionCursor = 0
                }
                mWeakEditText.get()!!.setSelection(selectionCursor)
            } else {
                // For a deletion, measure from the end of the edited raw text, then step back over
                // a separator just before the cursor so it sits after a digit.
                var selectionCursor = formattedValue.length - (currentValue.length - curPos)
                if (selectionCursor > 0 && !Character.isDigit(formattedValue[selectionCursor - 1])) {
                    selectionCursor--
                }
                if (selectionCursor < 0) {
                    selectionCursor = 0
                }
                mWeakEditText.get()!!.setSelection(selectionCursor)
            }

            mFormatting = false
        }
    }

    private fun formatUsNumber(text: Editable): String {
        val cleanCleanString = StringBuilder()

        var index = 0
        // index advances only when nothing was deleted, because a deletion shifts the next
        // character into the current slot.
        while (index < text.length) {
            if (!Character.isDigit(text[index])) {
                text.delete(index, index + 1)
            } else {
                index++
            }
        }
        var enteredValue = text.toString()
        var lengthEnteredValue = enteredValue.length
        var insertHiphen = 4
        if (enteredValue.length > MAX_LENGTH) {
            enteredValue = enteredValue.substring(0, MAX_LENGTH)
            lengthEnteredValue--
        }
        if (lengthEnteredValue == 11) {
            // At 11 digits (MAX_LENGTH once formatted) the hyphen comes after five, not four.
            insertHiphen = 5
        }
        var isInsertParenthesis = 0
        var indexEnteredValue = 0

        // Empty input and numbers longer than eleven digits are written back as bare digits with
        // no formatting.
        if (lengthEnteredValue == 0
                || lengthEnteredValue > 11 && !enteredValue.startsWith("(")
                || lengthEnteredValue > 12) {
            text.clear()
            text.append(enteredValue)
            return enteredValue
        }
        if (enteredValue == "(" && clearFlag) {
            text.clear()
            clearFlag = false
            return ""
        }
        // Above two digits the first two become the area code, e.g. "1198765" starts as "(11) ".
        if (lengthEnteredValue + isInsertParenthesis > 2) {
            cleanCleanString.append("(" + enteredValue.substring(indexEnteredValue, 2) + ") ")
            isInsertParenthesis = 2
            indexEnteredValue = isInsertParenthesis
        }
        // The hyphen goes in only when more digits remain than the group size: 10 digits give
        // "(11) 8765-4321", 11 give "(11) 98765-4321".
        if (lengthEnteredValue - indexEnteredValue > insertHiphen) {
            cleanCleanString.append(enteredValue.substring(indexEnteredValue, indexEnteredValue + insertHiphen) + "-")
            indexEnteredValue = indexEnteredValue + insertHiphen
        }
        if (lengthEnteredValue > indexEnteredValue) {
            cleanCleanString.append(enteredValue.substring(indexEnteredValue))
        }

        text.clear()
        text.append(cleanCleanString.toString())
        return cleanCleanString.toString()
    }

}
