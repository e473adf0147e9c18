/*
 * Shows each HomeCategory as a row holding its own horizontal list of products, with a
 * ProgramsAdapter filled from the category's products. Every row shares one horizontal scroll
 * offset, lastScrollX, and one pool of recycled child views. Each child list's scroll updates that
 * offset, and binding a row moves its list by the stored offset before it draws. The offset is
 * saved to and read from a Bundle under a key built from the first category's id, so it should be
 * restored only after the same list is submitted.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.ViewBaseHorizontalAdapterBinding
import gartetor.com.br.kotlinbaseapp.models.HomeCategory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ProductsHorizontalWrapperAdapter(
    private val productsInteraction: ProgramsAdapter.EventListener? = null,
    var screenWidth: Int
) : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(DiffCallback()) {
    companion object {
        private const val KEY_SCROLL_X =
            "horizontal.wrapper.adapter.key_scroll_x"
        const val VIEW_TYPE = 2000
    }
    /**
     * Absolute pixel offset of the most recently scrolled row, shared by all rows; 0 until a
     * scroll or restore sets it.
     */
    private var lastScrollX = 0
    /**
     * Lets every child list reuse the same recycled product views instead of each keeping its own.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    class DiffCallback : DiffUtil.ItemCallback<HomeCategory>() {
        override fun areItemsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HomeCategory, newItem: HomeCategory): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductsHorizontalWrapperViewHolder(
            ViewBaseHorizontalAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ProductsHorizontalWrapperViewHolder)?.bind(getItem(position), lastScrollX) {
            lastScrollX = it
        }
    }

    /**
     * Returns -1 for an empty list or a first item with a null id.
     */
    fun getCategoryID(): Int {
        return if (itemCount == 0) {
            -1
        } else {
            getItem(0)?.id ?: -1
        }
    }

    /**
     * Offsets the category id by VIEW_TYPE, so id 5 gives 2005 and a null id gives 2000.
     */
    override fun getItemId(position: Int): Long {
        return ((getItem(position)?.id ?: 0) + VIEW_TYPE).toLong()
    }

    /**
     * With a first category of id 5 the key ends in "_2005"; an empty list falls back to the bare
     * constant.
     */
    fun getScrollKey(): String {
        return if (itemCount == 0) {
            KEY_SCROLL_X
        } else {
            "${KEY_SCROLL_X}_${getItemId(0)}"
        }
    }

    fun onSaveState(outState: Bundle) {
        outState.putInt(getScrollKey(), lastScrollX)
    }

    fun onRestoreState(savedState: Bundle) {
        // A missing key reads as 0, resetting the scroll to the start.
        lastScrollX = savedState.getInt(getScrollKey())
    }


    inner class ProductsHorizontalWrapperViewHolder(
        val binding: ViewBaseHorizontalAdapterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeCategory, lastScroll: Int, onScrolled: (Int) -> Unit) {
            binding.recyclerItems.apply {
                layoutManager = LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)

                setNestedScrollingEnabled(false)

                // Scrolls by the offset relative to the current position, once, after layout and
                // before the next frame.
                this.doOnPreDraw {
                    this.scrollBy(lastScroll, 0)
                }

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Reports the absolute offset rather than dx, so the stored value stays a
                        // position, not a delta.
                        onScrolled(recyclerView.computeHorizontalScrollOffset())
                    }
                })


                setRecycledViewPool(viewPool)

            }

            binding.recyclerItems.adapter = ProgramsAdapter(
                binding.recyclerItems.context,
                productsInteraction
            ).apply {
                // Holds back the child adapter's saved state until it has items to apply it to.
                stateRestorationPolicy =
                    StateRestorationPolicy.PREVENT_WHEN_EMPTY
                setHasStableIds(true)
                submitList(item.products)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout id, so all rows share one view type.
        return R.layout.view_base_horizontal_adapter
    }

}
