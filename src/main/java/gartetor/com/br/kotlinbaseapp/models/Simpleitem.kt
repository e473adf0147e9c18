/*
 * Describes an item whose price is kept as a string; every field is nullable but has no default.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Simpleitem(
    var appuser_id: Int?,
    var desc: String?,
    var id: Int?,
    var name: String?,
    var price: String?
)
