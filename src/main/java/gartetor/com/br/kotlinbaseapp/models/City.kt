/*
 * Mutable city record; every field is nullable, and enabled defaults to false.
 */
package gartetor.com.br.kotlinbaseapp.models

data class City(var id: Int? = null, var name: String? = null, var enabled: Boolean? = false, var fee: Double?= null, var state_id: Int?= null)
