/*
 * Plain data holder for a titled, coloured text block and its fields.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Attachment(
    var color: String?,
    var author_name: String?,
    var title: String?,
    var text: String?,
    var fields: List<Field>?)
