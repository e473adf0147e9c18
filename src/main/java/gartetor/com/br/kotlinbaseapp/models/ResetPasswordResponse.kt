/*
 * Extends BaseResponse with a nullable User and message, both defaulting to null.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class ResetPasswordResponse (
    var client: User? = null,
    var msg: String? = null
):BaseResponse()
