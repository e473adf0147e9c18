/*
 * Shows one category's logo as a section header in the home ConcatAdapter. Each instance holds a
 * one-item list. On refresh, HomeFragment calls getCategoryID to match the section to a category
 * and submits the new one. The diff then rebinds the row when title, short_desc or logo changed.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.ViewHomeHeaderBinding
import gartetor.com.br.kotlinbaseapp.models.HomeCategory
import gartetor.com.br.kotlinbaseapp.utils.loadCategoryLogo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class HomeHeaderAdapter : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(DiffCallback()) {
    companion object {
        /**
         * Used as an offset added to header ids, not as the value getItemViewType returns.
         */
        const val VIEW_TYPE = 1000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHomeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    inner class HeaderViewHolder(val binding: ViewHomeHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HomeCategory) = with(binding) {
            logo.loadCategoryLogo(item.logo.toString())

        }
    }

    /**
     * Returns -1 for an empty adapter or a category without an id; HomeFragment treats a -1 with
     * no matching category as a section to remove.
     */
    fun getCategoryID(): Int {
        if (itemCount == 0) {
            return -1
        }
        return currentList[0].id ?: -1
    }

    // Header ids are offset by VIEW_TYPE; a missing id counts as 0
    override fun getItemId(position: Int): Long {
        return ((currentList[position].id ?: 0) + VIEW_TYPE).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id serves as the view type, so every header section shares one type and
        // recycled holders move between sections.
        return R.layout.view_home_header
    }

    class DiffCallback : DiffUtil.ItemCallback<HomeCategory>() {

        /**
         * Identity is the category id alone, so a changed title on the same id counts as an
         * update, not a new row.
         */
        override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory) =
            oldItem.id == newItem.id

        /**
         * Title, short_desc and logo are compared, so a change to any of them rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory) =
            oldItem.title == newItem.title && oldItem.short_desc == newItem.short_desc &&
                oldItem.logo == newItem.logo
    }

    interface Interaction {
        fun onItemSelected(position: Int)
    }
}
