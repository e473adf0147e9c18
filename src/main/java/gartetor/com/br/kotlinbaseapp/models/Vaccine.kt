/*
 * @Parcelize generates the Parcelable code for these three nullable fields, each defaulting to
 * null.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vaccine(
        var id: Int? = null,
        var name: String? = null,
        var about: String? = null

) : Parcelable
