/*
 * Holds one user's account and profile data as nullable properties, each with a default, so an
 * instance can be created empty and filled field by field, and it extends BaseResponse.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

/**
 * The generated equals, hashCode, copy and toString cover only these constructor properties and
 * nothing inherited from BaseResponse. All but measurements_count are var, so changing one also
 * changes hashCode. Defaults are null except notifications_count 0, terms_accepted false and type
 * "APP".
 */
data class User(
    var id: Int? = null,
    var name: String? = null,
    var email: String? = null,
    var password: String? = null,
    var cpf: String? = null,
    var phonenumber: String? = null,
    var api_token: String? = null,
    var tags: ArrayList<TagItem>? = null,
    var notifications_count: Int? = 0,
    var terms_accepted: Boolean? = false,
    var type: String? = "APP",
    var is_webplayer: Boolean? = null,
    var goal: String? = null,
    var image: String? = null,
    var birth: String? = null,
    var gender: String? = null,
    var height: String? = null,
    var children: String? = null,
    var quiz_result_video: String? = null,
    var quiz_result_text: String? = null,
    var weight: String? = null,
    var actual_fat: String? = null,
    var future_fat: String? = null,
    var actual_situation: String? = null,
    var url_quiz_optional: String? = null,
    var url_close_quiz_optional: String? = null,
    var show_quiz: String? = null,
    var quiz_history_video: String? = null,
    var optional_completed: Boolean? = null,
    var last_photos: LastPhotos? = null,
    var front: String? = null,
    var rear: String? = null,
    var side: String? = null,
    var verified_image: String? = null,
    var hip: Int? = null,
    var waist: Int? = null,
    var abdomen: Int? = null,
    var total_days: Int? = null,
    var total_hours: Int? = null,
    var diff_weight: Float? = null,
    var subscribed: Boolean? = null,
    var achievement: Badge? = null,
    val measurements_count: Int? = null
) : BaseResponse() {

    // show_quiz is a plain String, so nothing in this class limits it to these three constants.
    companion object {
        const val SHOW_INITIAL = "INITIAL"
        const val SHOW_OPTIONAL = "OPTIONAL"
        const val SHOW_HISTORY = "HISTORY"
    }
}
