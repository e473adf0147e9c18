/*
 * A RecyclerView adapter that shows one accordion row per GroupLesson. Each row holds an inner
 * list of its lessons, driven by a GameLessonAdapter and a vertical LinearLayoutManager.
 * `adapters` and `scrollXState` keep one slot per group, aligned by index with `list`. They are
 * sized in init and updateList, and bindItems fills the slot at the holder's position. The notify
 * methods find the bound inner adapters by group id, copy new stats into `list`, and rebind the
 * affected rows. Clicking a header closes every open group, opens the clicked one if it was
 * closed, and asks the listener to scroll to it.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_detail

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.GroupLesson
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.HorizontalRecyclerView
import gartetor.com.br.kotlinbaseapp.utils.MyTextView
import gartetor.com.br.kotlinbaseapp.utils.px
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import timber.log.Timber

/**
 * `list` must be non-null when constructed, because init dereferences it with `!!`.
 */
class GameGroupAdapter(
    var context: Context,
    var list: ArrayList<GroupLesson>?,
    var product_name: String?,
    var listener: EventListener
) : RecyclerView.Adapter<GameGroupAdapter.ViewHolder>(){

    /**
     * Shared touch state for mTouchListener: ACTION_DOWN stores x1/y1, and each ACTION_MOVE stores
     * x2/y2 and recomputes dx/dy from that start point.
     */
    var dx: Float = 0f
    var dy: Float = 0f
    var x1: Float = 0f
    var x2: Float = 0f
    var y1: Float = 0f
    var y2: Float = 0f
    /**
     * One pool passed to every inner lesson list, so lesson item views can be reused across group
     * rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * One entry per group, where -1 means no stored position; bindItems then falls back to
     * getNextLessonPos.
     */
    var scrollXState : IntArray? = intArrayOf()
    /**
     * Index i holds the inner adapter bound for list[i], or null until that row has been bound.
     */
    var adapters = ArrayList<GameLessonAdapter?>()

    private val mTouchListener = View.OnTouchListener { view, motionEvent ->
        if(Timber.treeCount()>0){
            Timber.d("touch")
        }
        // Asks the parent not to intercept this gesture, so the touched view keeps receiving the
        // move events.
        view.parent.requestDisallowInterceptTouchEvent(true)
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                if(Timber.treeCount()>0){
                    Timber.d("end scrolling recycler")
                }
            }
            MotionEvent.ACTION_DOWN -> {
                x1 = motionEvent.x
                y1 = motionEvent.y
            }
            MotionEvent.ACTION_MOVE -> {
                x2 = motionEvent.x
                y2 = motionEvent.y
                dx = x2 - x1
                dy = y2 - y1
                // Use dx and dy to determine the direction
                if (abs(dy) > abs(dx) * 1.7f && dy != 0f) {
                    if(Timber.treeCount()>0){
                        Timber.d("vertically! ${dy}    -    ${dx}")
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return@OnTouchListener false
    }

    /**
     * Callback receiving the outer position of a group just opened by a header click.
     */
    interface EventListener {
        fun scrollRecycler(position: Int)
    }

    init {
        // Builds one -1 entry and one null adapter slot per group, so later `set` and index reads
        // line up with `list`.
        scrollXState = IntArray(this.list!!.size);
        this.list?.forEach {
            adapters.add(null)
        }
        scrollXState?.fill(-1)
    }

    fun release(){
        // Drops every inner adapter reference; until rows rebind, the notify methods find nothing
        // to update.
        adapters = ArrayList<GameLessonAdapter?>()
    }

    fun updateList(mlist: ArrayList<GroupLesson>?){
        // This checks the current list, not mlist; a null mlist then fails at `mlist!!`.
        if(list==null){
            return;
        }
        // Both per-group arrays are rebuilt to the new size before the swap, so indexes never
        // refer to the old list.
        scrollXState = IntArray(mlist!!.size);
        scrollXState?.fill(-1)
        adapters = ArrayList<GameLessonAdapter?>()
        mlist.forEach {
            adapters.add(null)
        }
        list = mlist
        notifyDataSetChanged()
    }

    fun notifyGroupLessons(grouplesson_id:Int, lesson_id: Int){
        // Forwards lesson_id only to inner adapters already bound for the matching group.
        adapters.forEach {
            if(it != null && it.grouplessoon_id == grouplesson_id){
                it.updateLesson(lesson_id)
            }
        }
    }

    fun notifyGroupLessonSeen(grouplesson_id: Int, lesson_id: Int, newLesson: Lesson?,groupLesson: GroupLesson){
        // First pass: copies the group's task counters and closed flag from groupLesson into the
        // matching entry and rebinds that row.
        list?.indices?.forEach {
            if(list?.get(it)?.id == grouplesson_id){
                //update group lesson stats
                list?.get(it)?.count_tasks = groupLesson.count_tasks
                list?.get(it)?.all_tasks_closed = groupLesson.all_tasks_closed
                list?.get(it)?.tasks_txt = groupLesson.tasks_txt
                notifyItemChanged(it);
            }
        }
        // Second pass relies on adapters[index] aligning with list[index]; it copies four journey
        // fields from newLesson into the matching lesson, which all become null if newLesson is
        // null.
        adapters.forEachIndexed{index, it ->
            if(it != null && it.grouplessoon_id == grouplesson_id){
                it.updateLessonSeen(lesson_id)
                list?.get(index)?.lessons?.forEachIndexed { indexl, lesson->
                    if(lesson.id == lesson_id){
                        //update lesson object data
                        list?.get(index)?.lessons?.get(indexl)?.status_journey = newLesson?.status_journey
                        list?.get(index)?.lessons?.get(indexl)?.status_txt_journey = newLesson?.status_txt_journey
                        list?.get(index)?.lessons?.get(indexl)?.score_result = newLesson?.score_result
                        list?.get(index)?.lessons?.get(indexl)?.detail_opened = newLesson?.detail_opened
                    }
                }
                notifyItemChanged(index)
            }
        }
    }

    fun notifyAllLessonSeen(grouplesson_id:Int, lesson_id: Int){
        // Ignores grouplesson_id and marks lesson_id seen in every bound inner adapter.
        adapters.forEach {
            it?.updateLessonSeen(lesson_id)
        }
    }

    fun clearList(){
        // Empties the groups but leaves `adapters` and `scrollXState` at their old sizes.
        list?.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_category_game, parent,
            false
        )
        // Passes the adapter's context; bindItems later casts it to GameDetailActivity.
        return  ViewHolder(inflatedView, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list?.get(position))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {

        fun openGroup(position: Int){
        }

        fun bindItems(item: GroupLesson?) {

            val context = itemView.findViewById<HorizontalRecyclerView>(R.id.recyclerLessons).context
            // A fresh vertical manager is created on every bind, prefetching 4 lesson items.
            val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            manager.initialPrefetchItemCount = 4

            itemView.findViewById<MyTextView>(R.id.label).text = item?.name
            itemView.findViewById<MyTextView>(R.id.dayLabel).text = item?.execution_at_txt
            itemView.findViewById<TextView>(R.id.progressBar).text = item?.tasks_txt
            itemView.findViewById<TextView>(R.id.progressBar).visibility = View.VISIBLE

            // Concluded groups show the accent color, a px(18) square check icon and the concluded
            // text instead of tasks_txt.
            if (item?.all_tasks_closed == true) {
                itemView.findViewById<TextView>(R.id.progressBar).setTextColor(
                    ContextCompat.getColor(
                        this@GameGroupAdapter.context,
                        R.color.colorAccent
                    )
                )
                val img =
                    this@GameGroupAdapter.context.resources.getDrawable(R.drawable.ic_check_day)
                img.setBounds(0, 0, px(18), px(18))
                itemView.findViewById<TextView>(R.id.progressBar)
                    .setCompoundDrawables(img, null, null, null)
                itemView.findViewById<TextView>(R.id.progressBar).text =
                    CustomApplication.caInstance.instance.getString(R.string.concluded)
            } else {
                itemView.findViewById<TextView>(R.id.progressBar).text = item?.tasks_txt
                itemView.findViewById<TextView>(R.id.progressBar).setTextColor(
                    ContextCompat.getColor(
                        this@GameGroupAdapter.context,
                        R.color.blueyGrey
                    )
                )
                itemView.findViewById<TextView>(R.id.progressBar)
                    .setCompoundDrawables(null, null, null, null)
            }

            // Only an explicit false collapses the row; a null item leaves the lessons visible.
            if (item?.accordion_open == false) {
                itemView.findViewById<HorizontalRecyclerView>(R.id.recyclerLessons).visibility =
                    View.GONE
                itemView.findViewById<ImageView>(R.id.openCloseBtn)
                    .setImageResource(R.drawable.bt_open)
            } else {
                itemView.findViewById<HorizontalRecyclerView>(R.id.recyclerLessons).visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView>(R.id.openCloseBtn)
                    .setImageResource(R.drawable.bt_close)
            }

            itemView.findViewById<ConstraintLayout>(R.id.headerLayout).setOnClickListener {
                // An open group is always closed first, so clicking an already open header just
                // closes it; a closed clicked group is opened.
                list?.forEachIndexed { index, item_ ->
                    if (item_.accordion_open) {
                        list?.get(index)?.accordion_open = false
                        notifyItemChanged(index)
                    } else if (!item_.accordion_open && item_.id == item?.id) {
                        list?.get(index)?.accordion_open = true
                        notifyItemChanged(index)

                        // The scroll request is posted 300 ms later on the current thread's
                        // Looper, after the item changes were issued.
                        Handler().postDelayed({
                            listener.scrollRecycler(index)
                        }, 300)
                    }
                }
            }
            itemView.findViewById<HorizontalRecyclerView>(R.id.recyclerLessons).apply {
                this.layoutManager = manager
                this.setHasFixedSize(true)
                this.isNestedScrollingEnabled = false

                val snapHelper = PagerSnapHelper()
                // Removes scroll and fling listeners left on a recycled view from a previous bind.
                this.clearOnScrollListeners()

                this.onFlingListener = null

                // A new inner adapter is built on every bind; the cast throws if ctx is not a
                // GameDetailActivity.
                this.adapter =
                    GameLessonAdapter(
                        this.context,
                        item?.lessons,
                        ctx as GameDetailActivity,
                        product_name,
                        item?.name,
                        item?.id,
                        item
                    )
                this.isNestedScrollingEnabled = false
                this.setRecycledViewPool(viewPool)

                // Overwrites this group's slot, so notify methods reach the adapter now on screen.
                adapters.set(adapterPosition, this.adapter  as GameLessonAdapter)

                // Runs after the inner list is attached; the catch absorbs an out-of-range index
                // such as NO_POSITION (-1).
                this.post{
                    var horizontalPos = -1;
                    try{
                        horizontalPos = scrollXState!![adapterPosition];
                    }catch (e: Exception){

                    }
                    // With no stored value it computes the next lesson position; in both branches
                    // the value is only logged.
                    if(horizontalPos == -1){
                        val pos = getNextLessonPos(item?.lessons)
                        if(pos != 0){
                            if(Timber.treeCount()>0){
                                Timber.d("setting horizontal pos ${adapterPosition} to: ${pos}")
                            }
                        }
                    }else {
                        if (horizontalPos != 0) {
                            if (Timber.treeCount() > 0) {
                                Timber.d("setting horizontal pos ${adapterPosition}=${horizontalPos}")
                            }
                        }
                    }

                }
            }
        }

        // Position after the last seen lesson, or 0 when none has been seen
        fun getNextLessonPos(lessons: ArrayList<Lesson>?): Int{

            // For lessons with 5 items where the last seen is index 2, this returns 3; if index 4
            // is seen, it returns 4; if none are seen, 0.
            if(lessons == null){
                return 0;
            }

            for(i in lessons.size-1 downTo 0){
                if(lessons[i].lesson_seen==true){
                    return if(i+1 < lessons.size) i+1 else i;
                }
            }

            return 0;
        }

    }

    override fun onViewRecycled(holder: GameGroupAdapter.ViewHolder) {
        super.onViewRecycled(holder)

        if(Timber.treeCount()>0){
            // getOrNull keeps a NO_POSITION (-1) or stale index from throwing while logging.
            Timber.d("recycled pos ${holder.adapterPosition}=${scrollXState?.getOrNull(holder.adapterPosition)}")
        }
    }
}
