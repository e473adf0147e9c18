/*
 * Request data with an nps number, optional text and a skip flag, each null by default.
 */
package gartetor.com.br.kotlinbaseapp.models

data class NPSRequest (var nps: Int? = null,
                       var text: String? = null,
                       var skip: Boolean? = null)
