/*
 * Holds one user record as a data class of optional fields, and extends BaseResponse so it also
 * carries whatever that base declares.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

/**
 * Every parameter has a default, so an instance can be built with no arguments. Most fields start
 * null, but notifications_count starts at 0 and terms_accepted at false. Equality, hashCode,
 * toString and copy cover only these constructor properties, not state inherited from
 * BaseResponse. measurements_count is the only val, so it is fixed after construction while every
 * other field stays mutable.
 */
data class UserResponse(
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
        var is_webplayer: Boolean? = null,
        var goal: String? = null,
        var birth: String? = null,
        var image: String? = null,
        var gender: String? = null,
        var height: String? = null,
        var children: String? = null,
        var quiz_result_video: String? = null,
        var quiz_result_text: String? = null,
        var actual_situation: String? = null,
        var weight: String? = null,
        var actual_fat: String? = null,
        var quiz_history_video: String? = null,
        var optional_completed: Boolean? = null,
        var future_fat: String? = null,
        var url_quiz_optional: String? = null,
        var url_close_quiz_optional: String? = null,
        var last_photos: LastPhotos? = null,
        var show_quiz: String? = null,
        var front: String? = null,
        var verified_image: String? = null,
        var rear: String? = null,
        var side: String? = null,
        var hip: Int? = null,
        var waist: Int? = null,
        var abdomen: Int? = null,
        var total_days: Int? = null,
        var total_hours: Int? = null,
        var subscribed: Boolean? = null,
        var achievement: Badge? = null,
        val measurements_count: Int? = null,
        var diff_weight: Float? = null
)
    :BaseResponse()
