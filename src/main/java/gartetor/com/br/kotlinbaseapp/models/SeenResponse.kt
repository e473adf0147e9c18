/*
 * Extends BaseResponse with one nullable user id that has no default, so callers must pass it.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class SeenResponse(
    var user_id: Int?
): BaseResponse()
