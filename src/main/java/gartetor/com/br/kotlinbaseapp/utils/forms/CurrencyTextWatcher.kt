/*
 * Keeps an EditText showing a dollar amount prefixed "US$ ", treating typed digits as cents.
 * beforeTextChanged caches the pre-edit text in formatted form plus the cursor; onTextChanged
 * strips the new text to digits, reformats it, writes it back with the listener detached and
 * shifts the cursor by the length change.
 */
package gartetor.com.br.kotlinbaseapp.utils.forms

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import java.util.Locale

class CurrencyTextWatcher(private val editText: EditText)
    : TextWatcher {

    private var lastCursorPosition: Int = -1

    private var lastAmount: String = ""

    override fun onTextChanged(amount: CharSequence, start: Int, before: Int, count: Int) {

        // Text already equal to the cached formatted value needs no rewrite.
        if (amount.toString() != lastAmount) {
            val cleanString = amount.toString()
            var cleanAmount = clearCurrencyToNumber(cleanString)

            try {
                val formatado = transformToCurrency(cleanAmount)

                // Detaching first keeps setText from re-entering this watcher.
                editText.removeTextChangedListener(this)
                editText.setText(formatado)
                editText.setSelection(formatado.length)
                editText.addTextChangedListener(this)

                // If the cursor was not at the end, shift it by the length change; e.g. position 3
                // with 2 characters added gives 5, clamped to the new length.
                if (lastCursorPosition != lastAmount.length && lastCursorPosition != -1) {

                    val delta: Int = formatado.length - lastAmount.length
                    var posicao = lastCursorPosition + delta
                    posicao = Math.min(formatado.length, posicao)
                    posicao = Math.max(0, posicao)

                    editText.setSelection(posicao)
                }
            } catch (e: Exception) {
                // Input that can't be parsed as an amount is ignored
            }

        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        val beforeValue = s.toString()

        if (beforeValue != "") {
            val cleanString = clearCurrencyToNumber(beforeValue)

            lastAmount = try {
                transformToCurrency(cleanString)
            } catch (e: NumberFormatException) {
                beforeValue
            }
            lastCursorPosition = editText.selectionStart
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    companion object {

        fun clearCurrencyToNumber(currencyValue: String?): String {
            var stringValue = ""

            if (currencyValue != null) {
                // Drops letters, '$', ',', '.', spaces, parentheses and '|'; e.g. "US$ 1,234.56"
                // gives "123456".
                stringValue = currencyValue.replace("[(a-z)|(A-Z)|($,. )]".toRegex(), "")
            }

            return stringValue
        }

        /**
         * True for any non-empty string, except exactly "0.00" when podeSerZero is false.
         */
        fun isCurrencyValue(currencyValue: String?, podeSerZero: Boolean): Boolean {
            return currencyValue != null &&
                !currencyValue.isEmpty() &&
                (podeSerZero || currencyValue != "0.00")
        }

        fun transformToCurrency(value: String): String {
            val parsed = value.toDouble()
            var formatter = NumberFormat.getCurrencyInstance(Locale("en", "US"))
            val formatted = formatter.format(parsed / 100)

            val textSemSimbolo = formatted.replace("[^(0-9)(.,)]".toRegex(), "")
            val textFinal = "US$ $textSemSimbolo"

            return textFinal
        }

    }

}
