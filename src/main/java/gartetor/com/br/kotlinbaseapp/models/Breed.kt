/*
 * Holds a breed's optional id and name, plus its pet type both by id and as an object.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Breed(
var id: Int? = null,
var pet_type_id: Int? = null,
var name: String? = null,
var pet_type: PetType? = null)
{

}
