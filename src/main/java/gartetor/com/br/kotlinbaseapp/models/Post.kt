/*
 * @Parcelize generates the parcel code from the primary constructor's properties, so a new field
 * only has to be added to that constructor. Properties declared in BaseResponse are not
 * constructor properties and are not written to the parcel. appuser, last_comment and comments
 * must each be types Parcelize can write. PostComment is @Parcelize as well.
 */
package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcelable
import gartetor.com.br.kotlinbaseapp.utils.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * A timeline post. type is one of the TYPE_ constants; TYPE_LOADING marks the list's loading row.
 */
@Parcelize
data class Post(
    var id: Int? = null,
    var type: String? = null,
    var hash: String? = null,
    var text: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var file: String? = null,
    var id_youtube: String? = null,
    var is_live: Boolean? = null,
    var subscribe: Boolean? = null,
    var appuser_id: Int? = null,
    var appuser: Appuser? = null,
    var ago: String? = null,
    var created_at: String? = null,
    var url_share: String? = null,
    var call_to_action_link: String? = null,
    var call_to_action_title: String? = null,
    var likes_count: Int? = null,
    var comments_count: Int? = null,
    var shares_count: Int? = null,
    var views_count: Int? = null,
    var has_like: Boolean? = null,
    var has_comment: Boolean? = null,
    var has_view: Boolean? = null,
    var last_comment: PostComment? = null,
    var comments: ArrayList<PostComment?>? = null
) : BaseResponse(), Parcelable {

    /**
     * Values for type. Comparison is case-sensitive: the content types are upper case, but
     * TYPE_LOADING is lower case.
     */
    companion object {
        const val TYPE_TEXT = "TEXT"
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_YOUTUBE = "YOUTUBE"
        const val TYPE_FILE = "FILE"
        const val TYPE_LOADING = "loading"
    }
}
