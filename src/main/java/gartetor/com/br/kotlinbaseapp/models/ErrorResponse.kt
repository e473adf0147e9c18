package gartetor.com.br.kotlinbaseapp.models

/**
 * Entidade de error response
 */
data class ErrorResponse(var errorMsg: String? = null)
