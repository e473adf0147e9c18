/*
 * Shows a list of Highlight items as carousel cards through a ListAdapter, which uses DiffCallback
 * to work out changes when a new list is submitted. onCreateViewHolder inflates one card binding,
 * and onBindViewHolder hands the item at that position to ViewHolder.bind. bind fills the cover
 * image, the two titles and the button text from one of three sources: a REFERRALS item, then its
 * live data, then its lesson. Tapping the button passes the bound item to the onBtn callback given
 * to the constructor.
 */
package com.garreno.app.ui.main.home.carousel

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.databinding.ViewHomeCarouselBinding
import gartetor.com.br.kotlinbaseapp.models.Highlight
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.loadFade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.gartetor.rqx.R

import timber.log.Timber

/**
 * onBtn receives the Highlight whose card button was tapped.
 */
class CarouselAdapter(
        private var onBtn: (item: Highlight) -> Unit
) : ListAdapter<Highlight, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object{
        const val VIEW_TYPE = 1000
    }


    /**
     * Every position uses the same card layout, so viewType is not read. Passing false leaves
     * attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ViewHomeCarouselBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    /**
     * Only holders of this adapter's ViewHolder type are bound. Any other holder is left
     * unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ViewHolder ->{
                holder.bind(getItem(position))
            }
        }
    }

    /**
     * Returns the same value for every position, so all cards share one view type and any recycled
     * holder can be bound to any item.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_home_carousel
    }

    inner class ViewHolder(
        val binding: ViewHomeCarouselBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Highlight) {
            Timber.d("bind pos = $bindingAdapterPosition")


            val live = item.live
            val lesson = item.lesson


            // A recycled or rebound card shows its button again once the user is signed in.
            binding.workoutBtn.visibility = if (item.type == "REFERRALS" && UserPref.auth == null) View.GONE else View.VISIBLE
            // A REFERRALS type wins even when live or lesson is set. If no branch applies, the
            // image and texts keep whatever the previous bind set.
            if (item.type == "REFERRALS") {
                binding.coverImg.loadFade(item.image.toString(), true)
                binding.programName.text = item.title
                binding.workoutName.text = item.subtitle
                binding.workoutBtn.text = CustomApplication.caInstance.instance.getString(R.string.indique)


            } else if(live != null){

                binding.coverImg.loadFade(live.image.toString(), true)
                binding.programName.text = live.name
                binding.workoutName.text = live.desc
                binding.workoutBtn.text = live.button_text.toString()


            }else if(lesson != null){
                // If product is null, toString() yields the text "null" for the image and the
                // program name is set to null.
                binding.coverImg.loadFade(lesson.product?.thumb.toString(), true)
                binding.programName.text = lesson.product?.name
                binding.workoutName.text = lesson.name
                binding.workoutBtn.text = CustomApplication.caInstance.instance.getString(R.string.treinar)


            }


            Timber.d("setting button listener = $bindingAdapterPosition")
            // The listener is set again on every bind and captures this item, so a recycled holder
            // reports its current item.
            binding.workoutBtn.setOnClickListener {
                onBtn.invoke(item)
            }

        }

    }

    interface Interaction{
        fun onItemSelected(
         position: Int,
         item: Lesson
        )

    }

    class DiffCallback: DiffUtil.ItemCallback<Highlight>(){

        override fun areItemsTheSame(oldItem: Highlight, newItem: Highlight) =
           oldItem.id == newItem.id

        /**
         * Contents are compared with Highlight's equals. Items count as the same when their ids
         * match.
         */
        override fun areContentsTheSame(oldItem: Highlight, newItem: Highlight) =
            oldItem == newItem
    }


}
