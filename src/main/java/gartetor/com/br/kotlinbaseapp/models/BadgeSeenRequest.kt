/*
 * Plain data holder pairing an optional id with an optional share flag.
 */
package gartetor.com.br.kotlinbaseapp.models

data class BadgeSeenRequest (
    var id: Int? = null,
    var share: Boolean? = null)
