/*
 * Carries six nullable connection fields, each defaulting to null, alongside whatever BaseResponse
 * provides.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class TVConnectionResponse(
        var con: Boolean? = null,
        var file: String? = null,
        var ipmobi: String? = null,
        var iptv: String? = null,
        var sta: String? = null,
        var yid: String? = null
) : BaseResponse()
