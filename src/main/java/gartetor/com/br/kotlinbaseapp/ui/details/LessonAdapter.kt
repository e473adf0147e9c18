/*
 * Shows a list of lessons in a RecyclerView, one row per Lesson, and turns taps on a row into
 * calls on an EventListener. For each row, bindItems sets the icons, the seen marker, the download
 * controls, the lock and the free label. It decides these from the lesson's type, the lesson's
 * state in MyDownloadManager, and the product's can_access flag, which it reads from the hosting
 * activity. The context must be a ProductDetailActivity or a MultipleLessonsActivity, because both
 * binding and clicks cast it to one of them. The update methods change the list or find a lesson
 * by id, then notify the adapter so that only the affected rows are bound again.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.details.multiple_lessons.MultipleLessonsActivity
import gartetor.com.br.kotlinbaseapp.utils.load
import gartetor.com.br.kotlinbaseapp.utils.px
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_lessons.view.*

import org.jetbrains.anko.startActivity

/**
 * The list may be null, and getItemCount then reports zero rows. productName and groupLessonName
 * are copied onto a lesson just before it is opened or downloaded.
 */
class LessonAdapter(var context: Context,
var list: ArrayList<Lesson>?,
var listener: EventListener,
var productName: String?,
var groupLessonName: String?,
var grouplessoon_id: Int?)
  : RecyclerView.Adapter<LessonAdapter.ViewHolder>() {

  interface EventListener {
    fun openHtml(aula: Lesson)
    /**
     * Row clicks call openVideo with only the lesson, so askNewTVCode takes its default of true.
     */
    fun openVideo(aula: Lesson, askNewTVCode: Boolean = true)
    fun openFile(aula: Lesson)
    fun openEmpty(aula: Lesson)
    fun download(aula: Lesson)
    fun delete(aula: Lesson)
    fun cancel(aula: Lesson)
    fun openHistory(aula: Lesson)
    fun openMultipleLessons(lesson: Lesson)
  }

  /**
   * ViewHolder is an inner class so that it can reach the adapter's context, listener, product
   * names and notifyItemChanged.
   */
  inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(item: Lesson?) {
      // The tag holds the position at bind time and is not updated if rows move without a rebind.
      itemView.tag = adapterPosition
      itemView.img.load(item?.thumb.toString(), radius = px(4), rounded = true)
      itemView.title.text = item?.name
      itemView.subtitle.text = item?.short_desc

      // Rows are recycled, so these views are reset first, and the branches below show them again
      // only when needed.
      itemView.seenLayout.visibility = View.GONE
      itemView.deleteBtn.visibility = View.GONE
      itemView.downloadLayout.visibility = View.GONE

      // Type checks ignore case, and a null type matches none of them, so a lesson without a type
      // falls through to the play-icon branch.
      if (item?.type.equals("file", true)) {
        itemView.fileIcon.visibility = View.VISIBLE
        itemView.fileIcon.setImageResource(R.drawable.bt_doc)
        itemView.playIcon.visibility = View.GONE
        itemView.seenLayout.visibility = View.GONE

      } else if (item?.type.equals(Lesson.MEDIA_TYPE_HTML, true)) {
        itemView.fileIcon.visibility = View.VISIBLE
        itemView.fileIcon.setImageResource(R.drawable.bt_text_class)
        itemView.playIcon.visibility = View.GONE

        // The seen marker needs both the lesson_seen flag and a logged-in user.
        if (item?.lesson_seen == true && UserPref.activeUser != null) {
          itemView.seenLayout.visibility = View.VISIBLE
        } else {
          itemView.seenLayout.visibility = View.GONE
        }
      } else {
        itemView.fileIcon.visibility = View.GONE
        itemView.playIcon.visibility = View.VISIBLE

        if (item?.lesson_seen == true && UserPref.activeUser != null) {
          itemView.seenLayout.visibility = View.VISIBLE
        } else {
          itemView.seenLayout.visibility = View.GONE
        }
      }

      // A null item or id throws here, and from this point on item is treated as non-null.
      val checkStatus = MyDownloadManager.getInstance(ctx).checkClassStatus(item?.id!!)
      // While the lesson is downloading, the type icons give way to the progress bar inside
      // downloadLayout.
      if (checkStatus == MyDownloadManager.DOWNLOADING) {
        itemView.downloadBtnLayout.visibility = View.GONE
        itemView.downloadTxt.visibility = View.GONE
        itemView.downloadBtn.visibility = View.GONE
        itemView.playIcon.visibility = View.GONE
        itemView.fileIcon.visibility = View.GONE
        itemView.progressBar.visibility = View.VISIBLE
        itemView.downloadLayout.visibility = View.VISIBLE
      } else if (checkStatus == MyDownloadManager.COMPLETED) {
        itemView.downloadBtnLayout.visibility = View.GONE
        itemView.downloadBtn.visibility = View.GONE
        itemView.downloadTxt.visibility = View.GONE
        itemView.deleteBtn.visibility = View.VISIBLE
      } else if (item.file.isNullOrEmpty() || item.type.equals(Lesson.MEDIA_TYPE_LESSONS, true)) {
        itemView.downloadBtnLayout.visibility = View.GONE
        itemView.downloadBtn.visibility = View.GONE
        itemView.downloadTxt.visibility = View.GONE
      } else {
        itemView.downloadBtnLayout.visibility = View.VISIBLE
        itemView.downloadBtn.visibility = View.VISIBLE
        itemView.downloadTxt.visibility = View.VISIBLE
      }

      itemView.openMultipleLessonsBtn.visibility = if (item.type.equals(Lesson.MEDIA_TYPE_LESSONS, true)) View.VISIBLE else View.GONE

      // The product comes from whichever activity hosts the list and may be null, and any other
      // context throws a ClassCastException on this cast.
      val productt = if (context is ProductDetailActivity) (context as ProductDetailActivity).product else (context as MultipleLessonsActivity).product
      // The lock shows unless the lesson is free or the product is accessible. For example,
      // free=null with can_access=false shows the lock.
      if (item.free != true && !(productt != null && productt.can_access == true)) {
        itemView.lessonLockerImg.visibility = View.VISIBLE
      } else {
        itemView.lessonLockerImg.visibility = View.GONE
      }

      // if active user can access the product, the FREE! label not shows up
      if (productt?.can_access == true && item.free == true) {
        itemView.freeLabel.visibility = View.GONE
        itemView.downloadBtnLayout.visibility = View.VISIBLE
      } else {
        if (item.free == true) {
          itemView.freeLabel.visibility = View.VISIBLE
        } else {
          itemView.freeLabel.visibility = View.GONE
          itemView.downloadBtnLayout.visibility = View.GONE
        }
      }

      // Runs last, so with access the download layout is visible only for a downloadable file that
      // is neither downloading nor completed.
      if (productt?.can_access == true) {
        // All four conditions repeat the earlier download checks, so this decision overrides
        // whatever the free-label block chose.
        val canDownload = checkStatus != MyDownloadManager.DOWNLOADING &&
          checkStatus != MyDownloadManager.COMPLETED &&
          !item.file.isNullOrEmpty() &&
          !item.type.equals(Lesson.MEDIA_TYPE_LESSONS, true)
        itemView.downloadBtnLayout.visibility = if (canDownload) View.VISIBLE else View.GONE
      }

      // A click opens the lesson when the product is free, the product is accessible, or the
      // lesson itself is free.
      itemView.setOnClickListener {
        if (item == null) {
          return@setOnClickListener
        }

        val product = if (context is ProductDetailActivity) (context as ProductDetailActivity).product else (context as MultipleLessonsActivity).product
        if ((product != null && product.free == true) ||
          (product != null && product.can_access == true) ||
          item.free == true) {

          item.product_name = productName

          // show_history is checked first, so a video with show_history=true opens the history
          // instead of the player.
          if (item.show_history == true) {
            listener?.openHistory(item)
          } else if (item.type != null && item.type.equals(Lesson.MEDIA_TYPE_HTML, true)) {
            listener?.openHtml(item)
          } else if (item.type.equals("video", true)) {
            listener?.openVideo(item)
          } else if (item.type != null && item.type.equals(Lesson.MEDIA_TYPE_LESSONS, true)) {
            listener?.openMultipleLessons(item)
          } else {
            listener?.openFile(item)
          }


        } else {
          // product is not free and user doenst have access, so open buy product activity
          context.startActivity<BuyProductActivity>("product" to product)
        }
      }

      itemView.deleteBtn.setOnClickListener {
        if (item == null) {
          return@setOnClickListener
        }
        listener.delete(item)
      }

      itemView.cancelDownloadBtn.setOnClickListener {
        if (item == null) {
          return@setOnClickListener
        }
        listener?.cancel(item)
        // Rebinding makes the row read the new status from MyDownloadManager, so the progress bar
        // disappears.
        notifyItemChanged(adapterPosition)
      }

      itemView.downloadBtnLayout.setOnClickListener {
        if (item == null) {
          return@setOnClickListener
        }
        // add current product and group lesson names
        item.product_name = productName
        // The group lesson name is set only for downloads, while opening a lesson sets only the
        // product name.
        item.grouplesson_name = groupLessonName
        listener?.download(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Rows get the adapter's context rather than the parent's, because binding casts that context
    // to an activity.
    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_lessons, parent, false), context)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // This is called only for positions below getItemCount, so a null list never reaches get.
    holder.bindItems(list?.get(position))
  }

  override fun getItemCount(): Int {
    return list?.size ?: 0
  }

  fun updateList(mlist: ArrayList<Lesson>?) {
    // When both the current and the new list are null, there is nothing to change.
    if (list == null && mlist == null) {
      return
    }
    // The caller's list object is kept without a copy, so updateInnerLessons and clearList change
    // that same list.
    list = mlist
    notifyDataSetChanged()
  }

  fun updateLesson(lesson_id: Int?) {
    // The return leaves updateLesson itself, because forEachIndexed is inline, so only the first
    // lesson with a matching id is refreshed. If no id matches, nothing happens.
    list?.forEachIndexed { index, lesson ->
      if (lesson.id == lesson_id) {
        notifyItemChanged(index)
        return
      }
    }
  }

  fun updateInnerLessons(newlesson: Lesson?) {
    // A null lesson has no id to match, so the method returns without changing anything.
    if (newlesson == null) {
      return
    }

    list?.forEachIndexed { index, lesson ->
      if (lesson.id == newlesson.id) {
        // The new lesson object replaces the old one at the same position, so the row rebinds with
        // its fields.
        list?.set(index, newlesson)
        notifyItemChanged(index)
        return
      }
    }
  }

  fun updateLessonSeen(lesson_id: Int?) {
    list?.forEachIndexed { index, lesson ->
      if (lesson.id == lesson_id) {
        // Only the first lesson with a matching id is marked seen, and its row then shows the seen
        // marker if a user is logged in.
        list?.get(index)?.lesson_seen = true
        notifyItemChanged(index)
        return
      }
    }
  }

  fun updateAllSeen(lesson_id: Int?) {
    list?.forEachIndexed { index, lesson ->
      notifyItemChanged(0)
      return
    }
  }

  fun clearList() {
    // Clearing empties the list object in place, which also empties the list that was passed to
    // the constructor or to updateList.
    list?.clear()
    notifyDataSetChanged()
  }
}
