/*
 * Carries a results list of Film objects and extends BaseResponse.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class FilmResult(val results: ArrayList<Film>) : BaseResponse()
