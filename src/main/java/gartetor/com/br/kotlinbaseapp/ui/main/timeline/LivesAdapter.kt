/*
 * Binds a nullable list of Post items to view_live rows for a RecyclerView. Each row is sized to a
 * fraction of the screen width and shows the author's image and name, plus a stroke and label that
 * mark whether the post is live. updateList swaps the list reference and clearList empties it in
 * place, and both redraw every row. A tap on a row passes its Post to the ClickListener.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.utils.load

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class LivesAdapter(
    var context: Context,
    var list: ArrayList<Post>?,
    var listener: ClickListener,
) : RecyclerView.Adapter<LivesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_live, parent, false)

        // The holder gets the adapter's context rather than the parent's, because bindItems casts
        // that context to BaseActivity.
        return ViewHolder(v, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list never reaches this call, since getItemCount then reports zero rows.
        holder.bindItems(list?.get(position))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }


    interface ClickListener {
        fun onClick(item: Post)
    }

    fun updateList(mlist: ArrayList<Post>?) {
        list = mlist
        notifyDataSetChanged()
    }

    /**
     * This empties the same ArrayList instance that was passed in, so the caller's list is cleared
     * too.
     */
    fun clearList(){
        list?.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: Post?) {
            val displayRectangle = DisplayMetrics()
            (context as BaseActivity).windowManager.defaultDisplay.getMetrics(displayRectangle)
            // On a 1080 px wide screen this is 1080 / 5.3 ≈ 203.8, truncated to 203 px, so about
            // five rows fit across.
            val width = displayRectangle.widthPixels / 5.3f
            itemView.layoutParams.width = width.toInt()
            itemView.findViewById<ImageView>(R.id.img).load(
                item?.appuser?.image.toString(), "", true, cache = true
            )
            itemView.findViewById<TextView>(R.id.liveName).text = item?.appuser?.name

            itemView.findViewById<TextView>(R.id.liveLabel).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.backgroundImg).also {
                if (item?.is_live == true) {
                    it.setImageResource(R.drawable.bg_live_stroke_on)
                } else {
                    it.setImageResource(R.drawable.bg_live_stroke_off)
                }

            }

            // This assignment overrides the earlier one: the label is shown only when is_live is
            // true.
            itemView.findViewById<TextView>(R.id.liveLabel).visibility =
                if (item?.is_live != true)
                    View.GONE
                else
                    View.VISIBLE

            itemView.setOnClickListener {
                // A row bound to a null item ignores taps.
                item ?: return@setOnClickListener
                listener.onClick(item)
            }

        }
    }
}
