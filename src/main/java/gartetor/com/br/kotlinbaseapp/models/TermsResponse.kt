/*
 * Wraps a single nullable terms string that defaults to null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class TermsResponse(
        var terms: String? = null
)
