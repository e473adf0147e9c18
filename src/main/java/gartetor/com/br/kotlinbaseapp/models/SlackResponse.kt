/*
 * Extends BaseResponse with one required non-null message string.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class SlackResponse(
    var msg: String
): BaseResponse()
