/*
 * A pet type with its breeds; every field defaults to null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class PetType (
        var id: Int? = null,
        var name: String? = null,
        var breeds: ArrayList<Breed>? = null
)
