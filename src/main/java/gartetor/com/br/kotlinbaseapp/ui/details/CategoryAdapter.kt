/*
 * Shows a list of lesson groups as accordion rows, each with a header showing the group's name and
 * progress, plus a nested RecyclerView of that group's lessons. Rows are built from list, and each
 * bind creates a LessonAdapter stored in adapters at the row's position. The notify* methods find
 * those inner adapters by group id, forward the change, copy it into list and rebind the row, so a
 * rebuilt adapter shows the same data. Clicking a header closes every open group and opens the
 * clicked one unless it was already open; 300 ms later it asks the listener to scroll.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.GroupLesson
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_category.view.*

import kotlin.math.abs

import timber.log.Timber

/**
 * Construction fails with a NullPointerException when list is null, because init dereferences it
 * with !!.
 */
class CategoryAdapter(context: Context, list: ArrayList<GroupLesson>?, product_name: String?, listener: EventListener) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    var context: Context = context
    var list: ArrayList<GroupLesson>? = list
    var product_name: String? = product_name
    var listener: EventListener = listener

    /**
     * One pool is given to every inner RecyclerView, so lesson item views made for one group can
     * be reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    companion object {
        // Offset added to the group id in getItemId; the row view type comes from getItemViewType
        // instead.
        const val VIEW_TYPE = 1000
    }

    /**
     * Touch coordinates live on the adapter, so every view using mTouchListener shares them.
     */
    var dx = 0f
    var dy = 0f
    var x1 = 0f
    var x2 = 0f
    var y1 = 0f
    var y2 = 0f
    private val mTouchListener = View.OnTouchListener { view, event ->

        if (Timber.treeCount() > 0) {
            Timber.d("touch")
        }

        // Stops the parent from intercepting the rest of this gesture, so it cannot take it over
        // as its own scroll.
        view.parent.requestDisallowInterceptTouchEvent(true)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                x2 = event.x
                y2 = event.y
                dx = x2 - x1
                dy = y2 - y1
                // Counts as vertical when the vertical distance beats 1.7 times the horizontal
                // one, e.g. dx=10 and dy=20 gives 20 > 17.
                if (abs(dy) > (abs(dx) * 1.7f) && dy != 0f) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("vertically! $dy    -    $dx")
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (Timber.treeCount() > 0) {
                    Timber.d("end scrolling recycler")
                }

            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        false
    }

    interface EventListener {
        /**
         * Receives the index of a group just opened from a header click.
         */
        fun scrollRecycler(position: Int)

    }

    /**
     * One slot per group, where -1 means no saved position; the post block in bindItems reads it.
     */
    var scrollXState: IntArray? = IntArray(0)
    /**
     * Indexed like list; a slot stays null until that row is bound.
     */
    var adapters: ArrayList<LessonAdapter?> = ArrayList()

    override fun getItemId(position: Int): Long {
        // A group with id 5 gives 1005; a missing group or id gives 1000.
        return VIEW_TYPE + (list?.get(position)?.id ?: 0).toLong()
    }

    init {
        scrollXState = IntArray(this.list!!.size)
        adapters = ArrayList()

        list?.forEach {
            adapters.add(null)
        }
        // Marks every group as having no saved position.
        var i = 0
        scrollXState?.forEach {
            scrollXState?.set(i, -1)
            i++
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_category, parent, false)
        return ViewHolder(v, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list?.get(position))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Leaves adapters empty, so bindItems' adapters[adapterPosition] write needs updateList to
     * size it again first.
     */
    fun release() {
        adapters = ArrayList()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same type, so one holder layout serves every row.
        return R.layout.view_home_header
    }

    /**
     * Does nothing while the current list is null; a null mlist throws at mlist!!. The state
     * arrays are resized to the new list before the swap and full refresh.
     */
    fun updateList(mlist: ArrayList<GroupLesson>?) {
        if (list != null) {
            scrollXState = IntArray(mlist!!.size)
            var i = 0
            scrollXState?.forEach {
                scrollXState?.set(i, -1)
                i++
            }
            adapters = ArrayList()
            mlist.forEach {
                adapters.add(null)
            }
            list = mlist

            notifyDataSetChanged()
        }

    }

    fun notifyGroupLessons(grouplesson_id: Int, lesson_id: Int) {
        // Only forwards to bound inner adapters of the matching group; list is left unchanged and
        // no row is rebound.
        adapters.forEachIndexed { index, lessonAdapter ->
            if (lessonAdapter != null) {
                if (lessonAdapter.grouplessoon_id == grouplesson_id) {
                    lessonAdapter.updateLesson(lesson_id)
                }
            }
        }
    }

    /**
     * Uses the last open index in each list, or 0 if none is open. Both lists must be in the same
     * order. Example: list has group 2 open, product has group 4 open, so 2 closes, 4 opens and
     * both rebind.
     */
    fun notifyAccordionOpened(product: Product) {

        var currentGroupOpen = 0
        list?.forEachIndexed { itGrouplesson_index, grouplesson ->
            if (grouplesson.accordion_open) {
                currentGroupOpen = itGrouplesson_index
            }
        }

        //find new opened group
        var new_oppend = 0
        product.grouplessons?.forEachIndexed { itGrouplesson_index, grouplesson ->
            if (grouplesson.accordion_open) {
                new_oppend = itGrouplesson_index
            }
        }

        if (currentGroupOpen != new_oppend) {
            //change groups
            list?.get(currentGroupOpen)?.accordion_open = false
            notifyItemChanged(currentGroupOpen)
            list?.get(new_oppend)?.accordion_open = true
            notifyItemChanged(new_oppend)
        }


    }

    /**
     * Updates the bound inner adapter of the lesson's group, then copies the seen flag and nested
     * lessons into the matching lesson in list.
     */
    fun notifyGroupLessonSeen(lastLesson: Lesson) {

        adapters.forEachIndexed { index, lessonAdapter ->

            if (lessonAdapter?.grouplessoon_id == lastLesson.grouplesson_id) {
                if (lastLesson.lesson_seen == true) {
                    lessonAdapter?.updateLessonSeen(lastLesson.id)
                }

                lessonAdapter?.updateInnerLessons(lastLesson)

                list?.get(index)?.lessons?.forEachIndexed { it_lesson_index, itLesson ->
                    if (itLesson?.id == lastLesson.id) {
                        list?.get(index)?.lessons?.get(it_lesson_index)?.lesson_seen = lastLesson.lesson_seen
                        list?.get(index)?.lessons?.get(it_lesson_index)?.lessons = lastLesson.lessons
                    }
                }

                // Rebinding builds a new LessonAdapter from list, which is why the copy above must
                // happen first.
                notifyItemChanged(index)
            }

        }

    }

    /**
     * Same flow keyed by ids, but it can only set lesson_seen to true.
     */
    fun notifyGroupLessonSeen(grouplesson_id: Int, lesson_id: Int) {

        adapters.forEachIndexed { index, lessonAdapter ->

            if (lessonAdapter != null) {
                if (lessonAdapter.grouplessoon_id == grouplesson_id) {
                    lessonAdapter.updateLessonSeen(lesson_id)

                    list?.get(index)?.lessons?.forEachIndexed { it_lesson_index, itLesson ->
                        if (itLesson?.id != null) {
                            if (itLesson.id == lesson_id) {
                                list?.get(index)?.lessons?.get(it_lesson_index)?.lesson_seen = true
                            }
                        }
                    }
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Replaces the nested lessons of the matching lesson in both the inner adapter and list, then
     * rebinds the row.
     */
    fun updateInnerLessons(grouplesson_id: Int, newLesson: Lesson) {
        adapters.forEachIndexed { index, lessonAdapter ->

            if (lessonAdapter != null) {
                if (lessonAdapter.grouplessoon_id == grouplesson_id) {
                    lessonAdapter.updateInnerLessons(newLesson)

                    list?.get(index)?.lessons?.forEachIndexed { it_lesson_index, itLesson ->
                        if (itLesson?.id == newLesson.id) {

                            list?.get(index)?.lessons?.get(it_lesson_index)?.lessons = newLesson.lessons
                        }
                    }
                    notifyItemChanged(index)
                }
            }
        }


    }

    /**
     * grouplesson_id is not used: every bound inner adapter is told lesson_id was seen. list is
     * not changed and no row is rebound.
     */
    fun notifyAllLessonSeen(grouplesson_id: Int, lesson_id: Int) {

        adapters.forEachIndexed { index, lessonAdapter ->
            lessonAdapter?.updateLessonSeen(lesson_id)
        }
    }

    /**
     * Empties the list object in place, so any other holder of the same ArrayList also sees it
     * empty; scrollXState is kept.
     */
    fun clearList() {
        list?.clear()
        adapters = ArrayList()
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * ctx must be a ProductDetailActivity, because bindItems casts it to one as the lesson
     * listener.
     */
    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {


        fun bindItems(item: GroupLesson?) {
            val context = itemView.recyclerLessons.context

            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            manager.initialPrefetchItemCount = 4
            itemView.label.text = item?.name
            if (getTotalLessons(item) > 0) {
                itemView.progressBar.visibility = View.VISIBLE
                // For 3 seen out of 5 counted lessons this reads "3 de 5 aulas", shown in accent
                // color only once every counted lesson is seen.
                itemView.progressBar.text = getTotalSeen(item).toString() + " de " + getTotalLessons(item) + " aulas"
                if (getTotalLessons(item) == getTotalSeen(item)) {
                    itemView.progressBar.setTextColor(ContextCompat.getColor(this@CategoryAdapter.context, R.color.colorAccent))
                } else {
                    itemView.progressBar.setTextColor(ContextCompat.getColor(this@CategoryAdapter.context, R.color.veryLightPink))
                }
            } else {
                itemView.progressBar.visibility = View.GONE
            }


            if (item?.accordion_open == true) {
                itemView.recyclerLessons.visibility = View.VISIBLE
                itemView.openCloseBtn.setImageResource(R.drawable.bt_close)
            } else {
                itemView.recyclerLessons.visibility = View.GONE
                itemView.openCloseBtn.setImageResource(R.drawable.bt_open)
            }

            // An open group is closed and a closed group whose id matches this row is opened.
            // Clicking an open row only closes it, and clicking row 3 while row 1 is open closes 1
            // and opens 3.
            itemView.headerLayout.setOnClickListener {

                list?.forEachIndexed { index, grouplessons ->
                    if (grouplessons.accordion_open) {
                        list?.get(index)?.accordion_open = false
                        notifyItemChanged(index)
                    } else {
                        if (!grouplessons.accordion_open) {
                            //open this one
                            if (grouplessons.id == item?.id) {
                                list?.get(index)?.accordion_open = true
                                notifyItemChanged(index)
                                // The 300 ms delay runs the scroll after the row has started
                                // rebinding open.
                                Handler().postDelayed({
                                    listener.scrollRecycler(index)
                                }, 300)
                            }
                        }
                    }
                }

            }

            itemView.recyclerLessons.layoutManager = manager
            itemView.recyclerLessons.setHasFixedSize(true)
            itemView.recyclerLessons.isNestedScrollingEnabled = false
            val snapHelper = PagerSnapHelper()
            // Holders are reused, so listeners left by an earlier bind are cleared before the new
            // adapter is attached.
            itemView.recyclerLessons.clearOnScrollListeners()
            itemView.recyclerLessons.onFlingListener = null

            // A new inner adapter is built on every bind, from this group's current lessons.
            val pager_adapter = LessonAdapter(context = itemView.recyclerLessons.context, listener = ctx as ProductDetailActivity, list = item?.lessons, productName = product_name, groupLessonName = item?.name, grouplessoon_id = item?.id)
            itemView.recyclerLessons.adapter = pager_adapter
            itemView.recyclerLessons.isNestedScrollingEnabled = false
            itemView.recyclerLessons.setRecycledViewPool(viewPool)
            // Replaces the earlier adapter for this position, so notify* calls reach the one on
            // screen.
            adapters[adapterPosition] = pager_adapter

            // Runs after the nested list has been laid out; only logs the position it would use.
            itemView.recyclerLessons.post {
                var restoreX = -1
                try {
                    // The catch leaves restoreX at -1 when the slot is missing or the array is
                    // null.
                    restoreX = scrollXState?.get(adapterPosition)!!
                } catch (x: Exception) {
                }

                if (restoreX == -1) {

                    var restorePos = getNextLessonPos(item?.lessons)
                    if (restorePos != 0) {

                        if (Timber.treeCount() > 0) {
                            Timber.d("setting horizontal pos $adapterPosition to: $restorePos")
                        }
                    }
                } else {
                    if (restoreX != 0) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("setting horizontal pos $adapterPosition=$restoreX")
                        }
                    }

                }
            }

        }

        /**
         * Scans from the end for the last seen lesson and returns the index after it, or that
         * index if it is the last one. Example: 5 lessons with 0 and 2 seen returns 3, and 4 seen
         * returns 4. No seen lesson, an empty list or null gives 0.
         */
        fun getNextLessonPos(lessons: ArrayList<Lesson>?): Int {

            lessons?.let {
                for (i in it.size - 1 downTo 0) {
                    val anItem: Lesson = it[i]
                    if (anItem.lesson_seen == true) {
                        //lesson seen, show next lesson (or same)
                        return if (i + 1 < it.size) {
                            i + 1
                        } else {
                            i
                        }
                    }
                }
                return 0
            }

            return 0
        }

        fun openGroup(i: Int) {

        }

        /**
         * Counts only lessons of type "video" or MEDIA_TYPE_LESSONS, ignoring case. getTotalSeen
         * counts the seen lessons among these same types.
         */
        fun getTotalLessons(item: GroupLesson?): Int {
            return item?.lessons?.filter {
                it.type.equals("video", true) || it.type.equals(Lesson.MEDIA_TYPE_LESSONS, true)
            }?.size
                    ?: 0
        }

        /**
         * Requires lesson_seen == true, so a null flag counts as unseen.
         */
        fun getTotalSeen(item: GroupLesson?): Int {
            return item?.lessons?.filter {
                it.lesson_seen == true && (it.type.equals("video", true) || it.type.equals(Lesson.MEDIA_TYPE_LESSONS, true))
            }?.size
                    ?: 0
        }
    }
}
