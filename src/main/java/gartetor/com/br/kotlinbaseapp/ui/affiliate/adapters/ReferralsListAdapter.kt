/*
 * Feeds a RecyclerView with referral rows, one row per item in an adapter-owned list. addReferral
 * appends only items not already present and then rebinds every row. onBindViewHolder turns each
 * item's status string into a localized label, and only "available" gets the accent color. Each
 * holder keeps the label's original colors so that a recycled row can be reset before it is
 * rebound.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.adapters

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.RviewAffiliatesBinding
import gartetor.com.br.kotlinbaseapp.models.Referrals
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ReferralsListAdapter(val context: Context) :
    RecyclerView.Adapter<ReferralsListAdapter.ReferralsListViewHolder>() {

    /**
     * The backing list is only ever appended to, through addReferral, and nothing in this adapter
     * removes items from it.
     */
    private val referralsList =  arrayListOf<Referrals>()

    inner class ReferralsListViewHolder(val binding: RviewAffiliatesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Read once at inflation, before any rebinding changes the color. It holds the layout's
        // own color state, which onBindViewHolder restores.
        val defaultStatusColors = binding.labelStatus.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralsListViewHolder {
        return ReferralsListViewHolder(
            RviewAffiliatesBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = referralsList.size

    override fun onBindViewHolder(holder: ReferralsListViewHolder, position: Int) {
        val referrals = referralsList[position]
        holder.binding.labelName.text = referrals.name
        holder.binding.labelDate.text = referrals.available_at
        // Holders are recycled, so the text and color are reset before the status switch. Without
        // this, a row last bound to an "available" item would keep the accent color for a
        // "pending" one. A status outside the four cases would also keep the previous row's label,
        // where now it gets empty text.
        holder.binding.labelStatus.text = ""
        holder.binding.labelStatus.setTextColor(holder.defaultStatusColors)
        when (referrals.status) {
            "redeemed" -> {
                holder.binding.labelStatus.text =
                    CustomApplication.caInstance.instance.getString(R.string.status_claimed)
            }
            "available" -> {
                holder.binding.labelStatus.text =
                    CustomApplication.caInstance.instance.getString(R.string.status_avaiable)
                // Only the "available" status is recolored, and the other branches keep the
                // default colors restored above.
                holder.binding.labelStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
            }
            "pending" -> {
                holder.binding.labelStatus.text =
                    CustomApplication.caInstance.instance.getString(R.string.status_pending)
            }
            "unavailable" -> {
                holder.binding.labelStatus.text =
                    CustomApplication.caInstance.instance.getString(R.string.status_unavaiable)
            }
        }
    }

    /**
     * Duplicates are skipped by contains, which compares with Referrals.equals. For example, a
     * list [A, B] given [B, C] becomes [A, B, C]. notifyDataSetChanged runs even when nothing was
     * added, and it rebinds all visible rows.
     */
    fun addReferral(newReferrals: ArrayList<Referrals>) {
        for (referrals in newReferrals) {
            if (!referralsList.contains(referrals)) {
                referralsList.add(referrals)
            }
        }
        notifyDataSetChanged()
    }
}
