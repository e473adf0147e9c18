/*
 * Wraps an optional list of Attachment values, where null and an empty list stay distinct.
 */
package gartetor.com.br.kotlinbaseapp.models

data class SlackRequest(
    var attachments: List<Attachment>?
)
