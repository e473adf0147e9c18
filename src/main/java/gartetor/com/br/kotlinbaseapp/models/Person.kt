/*
 * Immutable pair of non-null name and gender strings, compared by value.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Person(val name: String, val gender: String)
