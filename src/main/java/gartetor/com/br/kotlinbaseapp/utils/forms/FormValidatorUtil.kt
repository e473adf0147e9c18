/*
 * Checks e-mail syntax against Android's Patterns.EMAIL_ADDRESS; the whole string must match.
 */
package gartetor.com.br.kotlinbaseapp.utils.forms

import android.util.Patterns

object FormValidatorUtil {

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
