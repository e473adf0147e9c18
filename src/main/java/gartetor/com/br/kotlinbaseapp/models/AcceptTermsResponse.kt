/*
 * Holds an optional status string on top of what BaseResponse itself carries.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class AcceptTermsResponse(
    var status: String? = null
) : BaseResponse()
