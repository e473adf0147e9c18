/*
 * Parcelable answer option; @Parcelize generates its parceling, so each property must stay
 * parcelable.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(
    var error: String? = null,
    var id: Int? = null,
    var right_answer: Boolean? = null,
    var text: String? = null
) : Parcelable
