/*
 * Binds a list of PostComment to rows, each built from the parent layout with its replies added
 * below. A null entry still counts in getItemCount and takes a row, but its holder is not bound.
 * Each holder forwards row taps and reply taps to the optional Interaction. Both callbacks carry
 * the adapter position of the top-level row. updateList swaps the whole list and redraws every
 * row.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.ViewCommentChildBinding
import gartetor.com.br.kotlinbaseapp.databinding.ViewCommentParentBinding
import gartetor.com.br.kotlinbaseapp.models.PostComment
import gartetor.com.br.kotlinbaseapp.utils.load

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * One row per top-level comment (view_comment_parent); its replies are inflated below it, one
 * view_comment_child each, into repliesLayout. Replying to a reply replies to its parent.
 */
class CommentsAdapter(
    private val interaction: Interaction? = null,
    var list: ArrayList<PostComment?> = arrayListOf()
) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

    /**
     * There is only one view type, so every row starts from the parent layout; the replies are
     * added to it at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            ViewCommentParentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            interaction
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        list[position]?.let { holder.bind(it) }
    }

    /**
     * A null list empties the comments.
     */
    fun updateList(newList: ArrayList<PostComment?>?) {
        // The given list is used as it is, and notifyDataSetChanged redraws all rows because no
        // diff is computed.
        list = newList ?: arrayListOf()
        notifyDataSetChanged()
    }

    class CommentViewHolder(val binding: ViewCommentParentBinding, private val interaction: Interaction?) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PostComment) {
            binding.userName.text = item.appuser?.name
            binding.commentUserAvatar.load(item.appuser?.image.toString(), circleCrop = true, placeholderResId = R.drawable.ic_avatar_post)
            binding.comment.text = item.comment
            binding.timeAgo.text = item.ago

            binding.root.setOnClickListener {
                // adapterPosition is read when the tap happens, so it gives the row's current
                // position, or RecyclerView.NO_POSITION (-1) if the row is no longer in the
                // adapter.
                interaction?.onItemSelected(adapterPosition, item)
            }
            binding.replyBtn.setOnClickListener {
                interaction?.onReply(adapterPosition, item)
            }

            // Rebuilt on every bind, so a recycled row never keeps the previous comment's replies.
            binding.repliesLayout.removeAllViews()
            binding.repliesLayout.visibility = if (item.replies.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Each reply inflates one child binding attached to repliesLayout (attachToParent
            // true), so the replies appear in list order.
            item.replies?.forEach { reply ->
                val child = ViewCommentChildBinding.inflate(
                    LayoutInflater.from(binding.root.context), binding.repliesLayout, true
                )
                child.userName.text = reply.appuser?.name
                child.commentUserAvatar.load(reply.appuser?.image.toString(), circleCrop = true, placeholderResId = R.drawable.ic_avatar_post)
                child.comment.text = reply.comment
                child.timeAgo.text = reply.ago
                // Child rows hide their own repliesLayout, so replies are shown only one level
                // deep.
                child.repliesLayout.visibility = View.GONE
                child.root.setOnClickListener {
                    // Tapping a reply selects the reply itself, but with the position of its
                    // top-level row.
                    interaction?.onItemSelected(adapterPosition, reply)
                }
                child.replyBtn.setOnClickListener {
                    interaction?.onReply(adapterPosition, item)
                }
            }
        }
    }

    /**
     * Both methods receive the top-level row's adapter position, also when the item is a reply.
     */
    interface Interaction {
        fun onReply(position: Int, item: PostComment)
        fun onItemSelected(position: Int, item: PostComment)
    }
}
