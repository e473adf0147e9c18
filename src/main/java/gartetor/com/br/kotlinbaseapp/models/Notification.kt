/*
 * Notification model extending BaseResponse; each field is nullable and defaults to null, and
 * read_at takes a value of any type.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class Notification(
    var appuser_id: Int? = null,
    var created_at: String? = null,
    var url: String? = null,
    var id: Int? = null,
    var message: String? = null,
    var read_at: Any? = null,
    var title: String? = null,
    var type: String? = null
): BaseResponse()
