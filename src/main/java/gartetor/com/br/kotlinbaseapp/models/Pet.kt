/*
 * Holds one pet's record as nullable fields, with its breed nested as a Breed object.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

/**
 * Generated equals, hashCode and copy ignore any inherited BaseResponse state.
 */
data class Pet (
        var id: Int? = null,
        var can_delete: Boolean? = null,
        var breed_id: Int? = null,
        var guardian_id: Int? = null,
        var name: String? = null,
        var weight: String? = null,
        var birth: String? = null,
        var gender: String? = null,
        var breed: Breed? = null
) : BaseResponse()
