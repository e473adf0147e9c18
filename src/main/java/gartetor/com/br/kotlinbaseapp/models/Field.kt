package gartetor.com.br.kotlinbaseapp.models

/**
 * Entidade que representa fields dinamicos
 */
data class Field(var title: String?,
                 var value: String?,
                 var _short: Boolean? = false)
