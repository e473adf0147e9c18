/*
 * Runs under Robolectric with a plain Application and checks that the formatter, attached to a
 * themed TextInputEditText, turns the ten digits 1198765432 into "(11) 9876-5432".
 */
package gartetor.com.br.kotlinbaseapp.utils.forms

import gartetor.com.br.kotlinbaseapp.R

import android.app.Application
import android.view.ContextThemeWrapper

import com.google.android.material.textfield.TextInputEditText
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrPhoneNumberFormatterTest {

    private fun field(): TextInputEditText {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The formatter is handed a WeakReference to the same field it listens on.
        return TextInputEditText(context).also { it.addTextChangedListener(BrPhoneNumberFormatter(WeakReference(it))) }
    }

    @Test
    fun typedDigitsGetAreaCodeAndHyphen() {
        // Appending one character per call fires the listener after each digit, as typing would.
        val phone = field()
        "1198765432".forEach { phone.append(it.toString()) }
        assertEquals("(11) 9876-5432", phone.text.toString())
    }

    @Test
    fun pastedTextKeepsOnlyItsDigits() {
        val phone = field()
        // A single setText mixing letters, spaces and a dot must come out with only its digits,
        // formatted.
        phone.setText("11 a9876.5432")
        assertEquals("(11) 9876-5432", phone.text.toString())
    }
}
