/*
 * Shows downloads in a RecyclerView, where each DownloadRecyclerItem's type picks its row. A
 * header row shows the product name, and a download row shows the lesson name, thumbnail, type
 * icon, subtitle and seen badge. Row taps and delete taps go to the EventListener, with row taps
 * routed by the download's media type. updateList replaces the list and clearList empties it, and
 * both redraw every row.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.mydownloads

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.DownloadRecyclerItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.load
import gartetor.com.br.kotlinbaseapp.utils.px

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

/**
 * View type values, compared with DownloadRecyclerItem.type when rows are created and bound.
 */
val HEADER = 0
val ITEM = 1

class MyDownloadsAdapter(
        var context: Context,
        var list:ArrayList<DownloadRecyclerItem>,
        var listener: EventListener?)
    : RecyclerView.Adapter<MyDownloadsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
                if (viewType == HEADER)
                    LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
                else
                    LayoutInflater.from(parent.context).inflate(R.layout.view_download, parent, false)
        return ViewHolder(v)
    }

    /**
     * type must be non-null for every item, or !! throws while the list is laid out.
     */
    override fun getItemViewType(position: Int) = list[position].type!!

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: DownloadRecyclerItem?) {
            // A type that is neither HEADER nor ITEM matches no branch, so that row is left
            // unbound.
            when (item?.type!!) {
                HEADER -> {
                    itemView.findViewById<TextView>(R.id.title).text = item.downloadItem?.product_name
                }
                ITEM -> {
                    itemView.findViewById<TextView>(R.id.title).text = item.downloadItem?.lesson_name
                    itemView.findViewById<ImageView>(R.id.img).load(item.downloadItem?.lesson_thumb.toString(), radius = 4.px, rounded = true, centerCrop = true)
                    // "file" downloads get the document icon and MEDIA_TYPE_HTML gets the text
                    // icon. Anything else, including a null type, gets the play icon, and the same
                    // three-way test routes the row click below.
                    itemView.findViewById<ImageView>(R.id.playIcon).setImageResource(
                            when {
                                "file".equals(item.downloadItem?.type, ignoreCase = true) -> R.drawable.bt_doc
                                Lesson.MEDIA_TYPE_HTML.equals(item.downloadItem?.type, ignoreCase = true) -> R.drawable.bt_text_class
                                else -> R.drawable.bt_play_class
                            }
                    )
                    // Joins the short description and group name with a newline and skips empty
                    // parts. "Intro" and "Module 1" give "Intro\nModule 1", an empty description
                    // with "Module 1" gives "Module 1", and both empty give an empty subtitle.
                    var subtitle = ""
                    if (!item.downloadItem?.lesson_short_desc.isNullOrEmpty()) {
                        subtitle = item.downloadItem?.lesson_short_desc.toString()
                    }
                    if (!item.downloadItem?.grouplesson_name.isNullOrEmpty()) {
                        if (subtitle.isNotEmpty()) {
                            subtitle += "\n"
                        }
                        subtitle += item.downloadItem?.grouplesson_name
                    }

                    itemView.findViewById<TextView>(R.id.subtitle).text = subtitle

                    val seen = itemView.findViewById<LinearLayout>(R.id.seenLayout)
                    when {
                        // The badge needs both a seen flag and a logged-in user. Setting GONE in
                        // the other case matters because a recycled view may still show the badge
                        // from an earlier row.
                        item.downloadItem?.lesson_seen == true && UserPref.activeUser != null -> {
                            seen.visibility = View.VISIBLE
                        }
                        else -> {
                            seen.visibility = View.GONE
                        }
                    }

                    // Listeners are set again on each bind so a recycled view reports the item it
                    // now shows.
                    itemView.findViewById<ImageView>(R.id.deleteDownloadBtn).setOnClickListener {
                        listener?.deleteDownload(item)
                    }
                    itemView.setOnClickListener {
                        if ("file".equals(item.downloadItem?.type, ignoreCase = true)) {
                            listener?.openFiles(item)
                        } else if (Lesson.MEDIA_TYPE_HTML.equals(item.downloadItem?.type, ignoreCase = true)) {
                            listener?.openHtml(item)
                        } else {
                            // openVideo is called with its default askNewTVCode of true.
                            listener?.openVideo(item)
                        }
                    }
                }
            }
        }
    }

    fun updateList(list: ArrayList<DownloadRecyclerItem>) {
        // Keeps the caller's list object itself, so clearList later empties that same list.
        this.list = list
        notifyDataSetChanged()
    }
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    interface EventListener {
        fun openVideo(item: DownloadRecyclerItem, askNewTVCode: Boolean = true)
        fun openFiles(item: DownloadRecyclerItem)
        fun openHtml(item: DownloadRecyclerItem)
        fun deleteDownload(item: DownloadRecyclerItem)
    }
}
