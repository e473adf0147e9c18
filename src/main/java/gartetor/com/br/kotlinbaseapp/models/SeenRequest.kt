/*
 * Carries a required percent and a Long seconds count, neither nullable nor defaulted.
 */
package gartetor.com.br.kotlinbaseapp.models

data class SeenRequest(
    var percent: Int,
    var time_seconds: Long
)
