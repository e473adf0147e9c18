/*
 * Wraps an optional AnswerGameResult on top of the BaseResponse fields.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class AnswerGameResponse(
    var result: AnswerGameResult? = null
) : BaseResponse()
