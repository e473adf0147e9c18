/*
 * Holds a nullable key/value pair; both default to null, so it can be built with no arguments.
 */
package gartetor.com.br.kotlinbaseapp.models

data class TagItem (
        var key: String? = null,
        var value: String? = null
)
