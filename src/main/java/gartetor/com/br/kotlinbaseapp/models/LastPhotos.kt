/*
 * Holds optional front, side and rear strings, all null by default.
 */
package gartetor.com.br.kotlinbaseapp.models

data class LastPhotos(

        var front: String? = null,
        var side: String? = null,
        var rear: String? = null
        )
