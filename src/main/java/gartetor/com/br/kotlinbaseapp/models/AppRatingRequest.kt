/*
 * Carries a star count and a skip flag, both nullable.
 */
package gartetor.com.br.kotlinbaseapp.models

data class AppRatingRequest(
    var stars:Int? = null,
    var skip:Boolean? = null
)
