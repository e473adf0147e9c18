/*
 * Binds a nullable list of Badge items to a RecyclerView, one view_badge cell per item, and passes
 * taps to the caller's EventListener. Each cell shows the name and either the achieved or the
 * disabled image, depending on has_achievement. A null list counts as zero items.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.badges

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.utils.load

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class BadgesAdapter(
    var context: Context,
    var list: ArrayList<Badge>?,
    var listener: EventListener
): RecyclerView.Adapter<BadgesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgesAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_badge, parent, false)
        return ViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list?.get(position))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Returns early when the current list is null, so the list is replaced only once one is
     * already held. The new list may itself be null.
     */
    fun updateList(mlist: ArrayList<Badge>?) {
        if (list == null) return
        list = mlist
        notifyDataSetChanged()
    }

    fun clearList() {
        // Empties, in place, the same ArrayList object the adapter was given.
        list?.clear()
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that the click handler can reach the adapter's listener.
     */
    inner class ViewHolder(itemView: View, var ctx: Context): RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: Badge?) {

            itemView.findViewById<ImageView>(R.id.badgeImg).load(
                (if (item?.has_achievement == true) item?.image
                else item?.image_disable).toString()
            )
            itemView.findViewById<TextView>(R.id.badgeName).text = item?.name
            // A new listener is set on every bind, so a recycled cell opens the badge it now
            // shows. A null item makes the tap do nothing.
            itemView.setOnClickListener {
                item?.let {
                    listener.open(it)
                }
            }
        }
    }

    interface EventListener {
        fun open(badge: Badge)
    }
}
