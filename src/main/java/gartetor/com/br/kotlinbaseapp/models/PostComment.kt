package gartetor.com.br.kotlinbaseapp.models

import android.os.Parcelable
import gartetor.com.br.kotlinbaseapp.utils.BaseResponse
import kotlinx.parcelize.Parcelize

/**
 * A comment on a Post. parent_id is the comment it replies to; replies are the answers to it.
 */
@Parcelize
data class PostComment(
    var id: Int? = null,
    var appuser: Appuser? = null,
    var comment: String? = null,
    var ago: String? = null,
    var parent_id: Int? = null,
    var replies: ArrayList<PostComment>? = null
) : BaseResponse(), Parcelable
