/*
 * Displays a list of lessons in a RecyclerView: each row gets a thumbnail, name, short
 * description, score and rounded-up minutes, plus an icon, dim overlay and status colour picked
 * from the lesson's journey status. The adapter holds the mutable list; onBindViewHolder passes
 * each element to ViewHolder.bindItems, and the update methods change that list or ask for
 * specific rows to be redrawn. Tapping a row stamps the adapter's productName onto the lesson and
 * hands it, with the adapter's groupLesson, to EventListener.openLesson.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_detail

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.GroupLesson
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.load

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_lessons_game.view.*

class GameLessonAdapter(var context: Context, var list: ArrayList<Lesson>?, var listener: EventListener, var productName: String?, var groupLessonName: String?, var grouplessoon_id: Int?, var groupLesson: GroupLesson?) :
    RecyclerView.Adapter<GameLessonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_lessons_game, parent, false)
        return ViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list?.get(position))
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list?.size ?: 0
    }

    fun updateList(mlist: ArrayList<Lesson>?) {
        // When the adapter currently holds no list, the new list is dropped and nothing is
        // redrawn.
        if (list == null)
            return
        list = mlist
        notifyDataSetChanged()
    }

    fun updateLesson(lesson_id: Int?) {
        list?.let {
            // Only the first lesson with a matching id is redrawn, and its data is left unchanged.
            for ((i, lesson) in it.withIndex()) {
                if (lesson.id == lesson_id) {
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    fun updateLessonSeen(lesson_id: Int?) {
        list?.let {
            for ((i, lesson) in it.withIndex()) {
                if (lesson.id == lesson_id) {
                    // Marks the lesson as seen in the held list before the redraw, so the rebind
                    // reads the new flag.
                    list?.get(i)?.lesson_seen = true
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    fun updateAllSeen(lesson_id: Int?) {
        list?.let {
            // Only the first row is refreshed
            if (it.isNotEmpty())
                notifyItemChanged(0)
        }
    }

    fun clearList() {
        // Clears the ArrayList object in place, so a caller that passed in the same list sees it
        // emptied too.
        list?.clear()
        notifyDataSetChanged()
    }

    // Declared inner so the click handler and colour lookups can read the adapter's context,
    // productName, groupLesson and listener.
    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: Lesson?) {
            // The tag records the holder's position at bind time and is not updated if rows move
            // later.
            itemView.tag = adapterPosition

            itemView.img.load(item?.thumb.toString(), true, false, false, false, true)

            itemView.title.text = item?.name
            itemView.subtitle.text = item?.short_desc

            itemView.statusLayout.visibility = View.VISIBLE
            itemView.deleteBtn.visibility = View.GONE
            itemView.downloadLayout.visibility = View.GONE
            itemView.mainIcon.visibility = View.VISIBLE

            itemView.pointsTxt.text = "${item?.score} " + CustomApplication.caInstance.instance.getString(R.string.points)
            val mins = Math.ceil((item?.duration?.toDouble() ?: 0.toDouble()) / 60.toDouble()).toInt()
            itemView.timeTxt.text = "$mins min"

            itemView.statusIcon.visibility = View.GONE

            itemView.statusTxt.text = item?.status_txt_journey

            itemView.timeLL.visibility = if (item?.duration == null) View.GONE else View.VISIBLE
            // A null score hides the points block with INVISIBLE, which keeps its space in the
            // row, while a missing duration uses GONE and gives its space up.
            itemView.pointsLL.visibility = if (item?.score == null) View.INVISIBLE else View.VISIBLE

            itemView.nextBtn.visibility = if (item?.detail_opened == true) View.VISIBLE else View.GONE

            itemView.statusTxt.text = item?.status_txt_journey

            // Rows are recycled, so every branch resets the overlay, status text colour and status
            // icon; a null item or an unknown status falls to the else branch.
            when (item?.status_journey) {
                Lesson.JOURNEY_OPENED -> {
                    itemView.whiteDisabledLL.visibility = View.GONE
                    // With ignoreCase on a nullable type, a null type matches neither constant and
                    // falls through to the PDF icon.
                    if (item?.type.equals(Lesson.MEDIA_TYPE_VIDEO, true))
                        itemView.mainIcon.setImageResource(R.drawable.bt_play_video_game)
                    else if (item?.type.equals(Lesson.MEDIA_TYPE_HTML, true))
                        itemView.mainIcon.setImageResource(R.drawable.bt_text_challenger)
                    else
                        itemView.mainIcon.setImageResource(R.drawable.bt_pdf)
                    itemView.statusTxt.visibility = View.VISIBLE
                    itemView.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    itemView.statusIcon.visibility = View.GONE
                }
                Lesson.JOURNEY_MISSED -> {
                    itemView.whiteDisabledLL.visibility = View.VISIBLE
                    itemView.mainIcon.setImageResource(R.drawable.ic_error_video_game)
                    itemView.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                    itemView.statusTxt.visibility = View.VISIBLE
                    itemView.statusIcon.visibility = View.GONE
                }
                Lesson.JOURNEY_ANSWERED -> {
                    itemView.whiteDisabledLL.visibility = View.GONE
                    itemView.mainIcon.setImageResource(R.drawable.ic_check_video_game)
                    itemView.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    itemView.statusTxt.visibility = View.VISIBLE
                    itemView.statusTxt.text = item?.status_txt_journey
                    itemView.statusIcon.visibility = View.VISIBLE
                }
                Lesson.JOURNEY_CLOSED -> {
                    itemView.whiteDisabledLL.visibility = View.VISIBLE
                    itemView.mainIcon.setImageResource(R.drawable.ic_closed_video_game)
                    itemView.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.blueGame))
                    itemView.statusTxt.visibility = View.VISIBLE
                    itemView.statusIcon.visibility = View.GONE
                }
                else -> {
                    itemView.whiteDisabledLL.visibility = View.GONE
                    if (item?.type.equals(Lesson.MEDIA_TYPE_VIDEO, true))
                        itemView.mainIcon.setImageResource(R.drawable.bt_play_video_game)
                    else if (item?.type?.equals(Lesson.MEDIA_TYPE_HTML, true) == true)
                        itemView.mainIcon.setImageResource(R.drawable.bt_text_challenger)
                    else
                        itemView.mainIcon.setImageResource(R.drawable.bt_pdf)
                    itemView.statusTxt.visibility = View.VISIBLE
                    itemView.statusTxt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    itemView.statusIcon.visibility = View.GONE
                }
            }

            // The listener captures this item; a null item makes taps do nothing. Writing
            // product_name changes the lesson object stored in the list.
            itemView.setOnClickListener {
                if (item == null)
                    return@setOnClickListener
                item.product_name = productName
                listener.openLesson(item, groupLesson)
            }
        }
    }

    // Of these callbacks, this adapter calls only openLesson.
    interface EventListener {
        fun openLesson(aula: Lesson, groupLesson: GroupLesson?)
        fun download(aula: Lesson)
        fun cancel(aula: Lesson)
        fun delete(aula: Lesson)
        fun openFile(aula: Lesson)
        fun openEmpty(aula: Lesson)
    }
}
