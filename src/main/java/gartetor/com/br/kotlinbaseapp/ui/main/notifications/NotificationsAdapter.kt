/*
 * Shows notifications as RecyclerView rows inflated from view_notification, one row per item of
 * the list the adapter holds. ListAdapter compares each newly submitted list with the old one
 * through DiffCallback. onCreateViewHolder builds a NotificationsViewHolder that carries the
 * adapter's Interaction, and onBindViewHolder passes the item to bind. A tap on a row sends a
 * MixPanel event with the notification's fields, then gives the adapter position and item to
 * Interaction. sendMixPanelPostInfo builds a similar event from a Post under an event name the
 * caller chooses.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.notifications

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Notification
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/**
 * interaction may be null; a tapped row then still sends the MixPanel event but nothing else
 * happens.
 */
class NotificationsAdapter(
    private val interaction: Interaction? = null
) : ListAdapter<Notification, RecyclerView.ViewHolder>(NotificationsAdapter.DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return NotificationsAdapter.NotificationsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_notification, parent, false),
            interaction
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only NotificationsViewHolder is bound, which is the only holder type onCreateViewHolder
        // creates.
        when (holder) {
            is NotificationsAdapter.NotificationsViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    /**
     * Every property is put in as a string, so numbers and dates reach MixPanel as text.
     */
    fun sendMixPanelPostInfo(item: Post, eventName: String) {
        val props = JSONObject()
        props.put("data_publicacao", item.created_at.toString())
        props.put("id_publicacao", item.id.toString())
        props.put("tipo_publicacao", item.type.toString())
        props.put("quantidade_visualizacoes", item.views_count.toString())
        props.put("quantidade_curtidas", item.likes_count.toString())
        props.put("quantidade_comentarios", item.comments_count.toString())
        props.put("quantidade_compartilhamentos", item.shares_count.toString())
        // With no active user, the null email becomes the literal text "null", because Kotlin's
        // toString on null gives that.
        props.put("user_email", UserPref.activeUser?.email.toString())


        val mixpanel = MixPanelUtils()
        mixpanel.track(eventName.toString(), props)
    }

    class DiffCallback : DiffUtil.ItemCallback<Notification>() {

        /**
         * Identity is the id, so a notification that keeps its id at a new position is treated as
         * a move, not a remove plus insert.
         */
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            // Contents are compared with Notification's equals, so a row is rebound only when that
            // reports a difference.
            return oldItem == newItem
        }

    }

    class NotificationsViewHolder
    constructor(itemView: View, private val interaction: Interaction?)
        : RecyclerView.ViewHolder(itemView) {

        // Holders are recycled, so bind sets every view state on each call. This includes both
        // branches of the read check, so a reused row never keeps the previous item's icon or
        // colors.
        fun bind(item: Notification) = with(itemView) {

            // The listener is replaced on each bind, so it always captures the item currently
            // shown.
            this.setOnClickListener {

                //Mixpanel
                val props = JSONObject()
                props.put("data_publicacao", item.created_at.toString())
                props.put("id_publicacao", item.id.toString())
                props.put("tipo_publicacao", item.type.toString())
                props.put("user_email", UserPref.activeUser?.email.toString())

                val mixpanel = MixPanelUtils()
                mixpanel.track("Notificacao", props)


                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // moves made after binding.
                interaction?.onItemSelected(adapterPosition, item)
            }

            findViewById<TextView>(R.id.title).text = item.title
            findViewById<TextView>(R.id.message).text = item.message

            // The arrow appears only when url holds text; null or empty hides it, matching the
            // fragment ignoring taps on such items.
            findViewById<ImageView>(R.id.arrow).visibility = if (item.url.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A null read_at marks the item unread: on icon and white text. Otherwise it gets the
            // off icon and gray text.
            if (item.read_at == null) {
                findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_notification_on)
                findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(this.context, R.color.white))
                findViewById<TextView>(R.id.message).setTextColor(ContextCompat.getColor(this.context, R.color.white))
            } else {
                findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_notification_off)
                findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(this.context, R.color.colorGray))
                findViewById<TextView>(R.id.message).setTextColor(ContextCompat.getColor(this.context, R.color.colorGray))
            }
        }

    }

    interface Interaction {
        fun onItemSelected(position: Int, item: Notification)
    }

}
