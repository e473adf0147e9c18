package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

/**
 * Reply of calls whose callers only need to know that they succeeded.
 */
class BasicResponse : BaseResponse()
