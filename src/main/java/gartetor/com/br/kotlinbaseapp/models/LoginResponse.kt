/*
 * Adds an optional api_token and terms_accepted flag to BaseResponse.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class LoginResponse(

        var api_token: String? = null,
        var terms_accepted: Boolean? = null

) : BaseResponse()
