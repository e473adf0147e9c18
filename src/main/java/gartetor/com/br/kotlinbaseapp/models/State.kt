/*
 * Holds a state and its cities; every field is nullable and defaults to null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class State (
    var id: Int? = null,
    var name: String? = null,
    var  short_name: String? = null,
    var cities: ArrayList<City>? = null)
