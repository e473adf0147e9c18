/*
 * Order model extending BaseResponse; fields are nullable yet have no defaults, so every
 * constructor argument must be passed, even as null.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class Order(
    var appuser: Appuser?,
    var appuser_id: Int?,
    var bartender_id: Int?,
    var created_at: String?,
    var id: Int?,
    var local_id: Int?,
    var price: String?,
    var qrcode: String?,
    var simpleitems: List<Simpleitem>?,
    var status: String?,
    var updated_at: String?,
    var uuid: String?,
): BaseResponse()
