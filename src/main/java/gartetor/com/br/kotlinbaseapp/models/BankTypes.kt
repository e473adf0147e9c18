/*
 * Carries one bank entry's optional id and name as a BaseResponse.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class BankTypes(val id: String? = null, val name: String? = null) : BaseResponse()
