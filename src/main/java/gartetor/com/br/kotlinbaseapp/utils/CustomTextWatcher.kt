package gartetor.com.br.kotlinbaseapp.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Masks a CPF or CNPJ while it is typed: up to 11 digits as a CPF, "123.456.789-09", and 12 to 14
 * digits as a CNPJ, "12.345.678/0001-95". Other characters are dropped.
 */
class CustomTextWatcher(private val editText: EditText) : TextWatcher {

    private var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // setText below calls this method again; that call is ignored.
        if (isUpdating) {
            return
        }
        val digits = s.toString().filter { it.isDigit() }.take(14)
        val mask = if (digits.length <= 11) "###.###.###-##" else "##.###.###/####-##"
        val masked = StringBuilder()
        var i = 0
        for (m in mask) {
            if (i >= digits.length) {
                break
            }
            if (m == '#') {
                masked.append(digits[i])
                i++
            } else {
                masked.append(m)
            }
        }
        isUpdating = true
        editText.setText(masked.toString())
        editText.setSelection(masked.length)
        isUpdating = false
    }
}
