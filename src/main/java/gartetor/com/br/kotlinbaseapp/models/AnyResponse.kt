/*
 * Declares no members of its own; it is only a BaseResponse subclass.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

class  AnyResponse:BaseResponse()
