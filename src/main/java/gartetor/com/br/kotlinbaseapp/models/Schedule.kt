/*
 * Holds a nullable id and a begin time kept as an unparsed string.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Schedule(
    var id: Int? = null,
    var begin: String? = null
)
