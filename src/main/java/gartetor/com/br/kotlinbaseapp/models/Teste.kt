/*
 * A BaseResponse subclass with one required, non-null, read-only name.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class Teste(
        val name:String
) : BaseResponse()
