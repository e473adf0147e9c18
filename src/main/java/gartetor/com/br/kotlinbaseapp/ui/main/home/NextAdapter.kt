/*
 * Lists lessons as cards showing the product thumbnail, a "name - product name" title, the short
 * description and a background chosen by product type. A tap passes the bound lesson to the
 * ClickListener. updateList swaps in a new list reference. clearList empties the current list in
 * place, which also empties it for any caller holding the same ArrayList.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.load
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.view_next.view.*

class NextAdapter(
    var context: Context,
    var list: ArrayList<Lesson>?,
    var listener: ClickListener
) : RecyclerView.Adapter<NextAdapter.ViewHolder>() {

    interface ClickListener {
        fun onClick(item: Lesson?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val iv = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_next, parent, false)
        return ViewHolder(iv, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list reports 0 items, so get is only reached when a list is present.
        holder.bindItems(list?.get(position))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    fun updateList(mlist: ArrayList<Lesson>?) {
        list = mlist
        notifyDataSetChanged()
    }

    fun clearList(){
        list?.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(item: Lesson?) {
            itemView.img.load(item?.product?.thumb.toString(), "", true, 0, true)

            // Shows the lesson name, a dash and the product name; a missing part prints as null.
            itemView.programName.text = "${item?.name} - ${item?.product?.name}"

            itemView.lessonName.text = item?.short_desc

            // Only the three known product types set a background image here; any other type sets
            // none.
            when (item?.product?.type.toString()) {
                Constants.RQX_TRAINING -> {
                    itemView.backgroundImg.setImageResource(R.drawable.bg_trainning)
                }
                Constants.RQX_MIND -> {
                    itemView.backgroundImg.setImageResource(R.drawable.bg_mind)
                }
                Constants.RQX_NUTRITION -> {
                    itemView.backgroundImg.setImageResource(R.drawable.bg_nutrition)
                }
            }

            itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }
}
