/*
 * Nullable skip flag, id and nps score, each defaulting to null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class NPSResponse(
    var skip: Boolean? = null,
    var id: Int? = null,
    var nps: Int? = null
)
