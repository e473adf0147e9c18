/*
 * Renders a question's answer options as lettered cards in a RecyclerView and tracks which one the
 * player picked. Selection state (selected, firstSelected, showExplanation) lives on the adapter
 * and is read by every ViewHolder during binding. A tap notifies the listener, clears explanation
 * mode, records the pick and rebinds all rows. A caller sets showExplanation and rebinds to reveal
 * whether the pick was right: a red stroke and error text for a wrong one.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Answer
import gartetor.com.br.kotlinbaseapp.utils.px

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_game_option.view.*

class AnswersAdapter(
    var context: Context,
    var list: ArrayList<Answer>?,
    var listener : EventListener? = null,
    var isBonus : Boolean = false
) :
    RecyclerView.Adapter<AnswersAdapter.ViewHolder>() {

    // Called on every row tap, before the adapter updates its own selection state; the answer
    // passed may be null.
    interface EventListener {
        fun click(item: Answer?)
    }

    fun updateList(mlist: ArrayList<Answer>?) {
        this.list ?: return
        this.list = mlist
        notifyDataSetChanged()
    }

    // Empties the existing list instance in place, so any other holder of that same list sees it
    // emptied too; with a null list it only notifies.
    fun clearList() {
        this.list?.clear()
        notifyDataSetChanged()
    }

    // Set only by the first tap and never reset here, so it keeps the player's first pick even
    // after later changes.
    var firstSelected : Answer? = null
    // Compared by id rather than by instance, so a different Answer object with the same id counts
    // as selected.
    var selected : Answer? = null
    // Switches binding from plain highlight mode to right/wrong result mode; any row tap turns it
    // off again.
    var showExplanation : Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswersAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.view_game_option, parent, false)
        return ViewHolder(inflater, context)
    }

    override fun onBindViewHolder(holder: AnswersAdapter.ViewHolder, position: Int) = holder.bindItems(list?.get(position))

    // A null list yields zero rows, so nothing is bound.
    override fun getItemCount(): Int = list?.size ?: 0

    // Inner so the holder can read the adapter's selection flags and listener and call
    // notifyDataSetChanged itself.
    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(item: Answer?) {
            // The letter comes from the row position, e.g. position 2 shows "C".
            itemView.optionLetter.text = getOptionLetter(adapterPosition)
            itemView.optionText.text = item?.text
            if (item?.right_answer == false) {
                itemView.errorText.text = item.error
            }

            // Each branch sets both stroke width and error visibility because recycled views keep
            // whatever the previous binding set; before confirmation only the selected card gets a
            // 2 px accent stroke.
            if (!showExplanation) {
                if (item?.id == selected?.id) {
                    itemView.optionCard.strokeWidth = px(2)
                    itemView.optionCard.strokeColor = ContextCompat.getColor(context, R.color.colorAccent)
                    itemView.errorText.visibility = View.GONE
                } else {
                    itemView.optionCard.strokeWidth = px(0)
                    itemView.errorText.visibility = View.GONE
                }
            } else {
                // In result mode the selected card turns accent if right and red if wrong. Error
                // text shows only for a selected wrong answer whose error is non-empty.
                if (item?.id == selected?.id) {
                    if (item?.right_answer == true) {
                        itemView.optionCard.strokeWidth = px(2)
                        itemView.optionCard.strokeColor =
                            ContextCompat.getColor(context, R.color.colorAccent)
                        itemView.errorText.visibility = View.GONE
                    } else {
                        itemView.optionCard.strokeWidth = px(2)
                        itemView.optionCard.strokeColor =
                            ContextCompat.getColor(context, R.color.gameRed)
                        itemView.errorText.visibility =
                            if (item?.error.isNullOrEmpty()) {
                                View.GONE
                            } else View.VISIBLE
                    }
                } else {
                    itemView.optionCard.strokeWidth = px(0)
                    itemView.errorText.visibility = View.GONE
                }
            }

            // Rebinding every row is what removes the stroke from the previously selected card.
            itemView.setOnClickListener {
                listener?.click(item)
                // Reset so that, after a wrong confirmation, picking another option hides the red
                // stroke and error until the next confirm.
                showExplanation = false
                if (firstSelected == null)
                    firstSelected = item
                if (selected?.id != item?.id)
                    selected = item
                notifyDataSetChanged()
            }
        }

    }

    // Maps positions 0 to 10 to the letters A to K.
    fun getOptionLetter(position: Int): String {
        return when (position) {
            0 -> "A"
            1 -> "B"
            2 -> "C"
            3 -> "D"
            4 -> "E"
            5 -> "F"
            6 -> "G"
            7 -> "H"
            8 -> "I"
            9 -> "J"
            10 -> "K"
            else -> "A"
        }
    }
}
