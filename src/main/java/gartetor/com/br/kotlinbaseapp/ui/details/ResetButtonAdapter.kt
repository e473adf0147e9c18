/*
 * Supplies the single reset-progress row that the detail screen appends after its lesson
 * categories. The item is a placeholder Product used only for diffing and the stable id. Binding
 * connects the row's button to the onBtn callback passed at construction.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.ViewResetProductButtonBinding
import gartetor.com.br.kotlinbaseapp.models.Product

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ResetButtonAdapter(private var onBtn: () -> Unit) : ListAdapter<Product, RecyclerView.ViewHolder>(
    ResetButtonAdapter.DiffCallback()
){

    inner class ViewHolder(val binding: ViewResetProductButtonBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Product){
            binding.resetBtn.setOnClickListener { onBtn() }
        }
    }

    interface Interaction{
        fun onItemSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ViewResetProductButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun getItemId(position: Int): Long{
        // Stable ids shared across a ConcatAdapter must be unique over all adapters. This adds
        // 2000 to the item's id, so an item with a null id gets 2000.
        return (VIEW_TYPE + (currentList[position].id ?: 0)).toLong()
    }

    override fun getItemViewType(position: Int): Int{
        // Uses the layout resource id as the view type. With view types not isolated, this value
        // is shared with the other adapter's types.
        return R.layout.view_reset_product_button
    }
    class DiffCallback : DiffUtil.ItemCallback<Product>() {

        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }
    }

    companion object{
        const val VIEW_TYPE = 2000
    }


}
