/*
 * Binds a list of Product items into card views for a RecyclerView, with ListAdapter and
 * DiffCallback working out list changes by product id and equality. onCreateViewHolder picks the
 * bonus or programs layout from isBonus, and ViewHolder.bindItems fills each card, sizes it to the
 * screen width and wires its click. A click on a paid item with no logged-in user goes to the
 * listener's needLogin. Otherwise, after 250 ms, journey products open a subscription, closed or
 * game detail screen by status, and every other product notifies the listener, is tracked and
 * opens the product detail screen.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.details.BonusActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_closed.GameClosedActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_detail.GameDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_subscription.GameSubscriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.REQUEST_SUBSCRIBE_JOURNEY
import gartetor.com.br.kotlinbaseapp.utils.load
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_programs.view.*

import org.json.JSONObject

/**
 * When isBonus is false, context must be a BaseActivity, because bindItems casts it to read the
 * screen size; it also becomes each holder's ctx. With a null listener, taps that need login and
 * the open callback do nothing.
 */
class ProgramsAdapter(var context: Context, var listener: EventListener? = null, var isBonus: Boolean = false) : ListAdapter<Product, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    companion object {
        /**
         * Offset added to product ids in getItemId.
         */
        const val VIEW_TYPE = 3000
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // isBonus alone chooses the card layout, and it also decides later whether the card is
        // resized.
        val view = if (isBonus) {
            LayoutInflater.from(parent.context).inflate(R.layout.view_bonus, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.view_programs, parent, false)
        }
        // ViewHolder is an inner class, so it reads the adapter's current isBonus and listener
        // when binding and clicking.
        return ViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's ViewHolder is bound; any other holder type is left as it is.
        if (holder is ViewHolder) {
            holder.bindItems(getItem(position))
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the product id plus 3000, so product 42 gives 3042, and a missing id gives
        // 3000. RecyclerView uses this only when stable ids are enabled.
        return VIEW_TYPE.toLong() + (currentList?.get(position)?.id ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // The same type is returned even for bonus cards, so all holders share one view pool.
        return R.layout.view_programs
    }

    class DiffCallback : DiffUtil.ItemCallback<Product>() {
        /**
         * Two products are the same row when their ids match, even if other fields changed.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses Product's equals; a false result makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * needLogin is called for gated items before any screen opens; open is called just before a
     * non-journey product's detail screen is started.
     */
    interface EventListener {
        fun open(item: Product)
        fun needLogin(item: Product)
    }

    /**
     * ctx is the adapter's context, passed in from onCreateViewHolder.
     */
    inner class ViewHolder(itemView: View, var ctx: Context) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every read of item is null-safe, so a null item still binds, with empty or "null" text,
         * and its click opens nothing through the listener.
         */
        fun bindItems(item: Product?) {
            if (!isBonus) {
                val displayMetrics = DisplayMetrics()
                (this@ProgramsAdapter.context as BaseActivity).windowManager.defaultDisplay.getMetrics(
                    displayMetrics
                )
                val width = displayMetrics.widthPixels
                val layoutParams = itemView.layoutParams
                // The card width is the screen width divided by 3.4, so a 1080 px screen gives 317
                // px cards.
                layoutParams.width = (width / 3.4f).toInt()
            }

            with(itemView) {

                // The image goes through toString, so a null image is passed as the text "null".
                img.load(item?.image.toString(), "", false, 0, true)
                title.text = item?.name
                subtitle.text = item?.short_desc
                // Only an explicit true shows a label; false or null hides it.
                freeLabel.visibility = if (item?.free == true) View.VISIBLE else View.GONE
                recommendedLabel.visibility = if (item?.recommended == true) View.VISIBLE else View.GONE


                typeImg.visibility = View.GONE

                // The type is compared as a string, so a null type becomes "null" and falls
                // through to else.
                when {
                    item?.type.toString() == Constants.RQX_TRAINING -> {
                        typeImg.setImageResource(R.drawable.img_logo_rqx_training)
                    }
                    item?.type.toString() == Constants.RQX_MIND -> {
                        typeImg.setImageResource(R.drawable.img_logo_rqx_mind)
                    }
                    item?.type.toString() == Constants.RQX_NUTRITION -> {
                        typeImg.setImageResource(R.drawable.img_logo_rqx_nutrition)
                    }
                    else -> {
                        typeImg.visibility = View.GONE
                    }
                }

                lockIcon.visibility = View.GONE

                // Transition names need API 21. They include adapterPosition so each card's views
                // get distinct names, and coverLayout's name is later used for the shared-element
                // pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    coverLayout.transitionName = "" + item?.image
                    title.transitionName = "title$adapterPosition"
                    subtitle.transitionName = "subtitle$adapterPosition"
                    typeImg.transitionName = "typeImg$adapterPosition"
                }

                this.setOnClickListener {

                    // Free items open even when no user is logged in; paid ones stop here.
                    if (item?.free != true && UserPref.activeUser == null) {
                        item?.let { listener?.needLogin(it) }
                        return@setOnClickListener
                    }

                    // The item captured at bind time is used after the 250 ms delay, even if the
                    // list has changed in the meantime.
                    Handler().postDelayed({

                        // Journey products are routed by status and skip the listener and tracking
                        // used for other types.
                        if (item?.type.equals(Constants.RQX_JOURNEY)) {

                            if (item?.status == Product.JOURNEY_OPENED) {
                                // A MainActivity host gets the result under
                                // REQUEST_SUBSCRIBE_JOURNEY; other hosts just start the screen.
                                val mIntent = Intent(ctx, GameSubscriptionActivity::class.java)
                                    .putExtra("product", item as Parcelable?)

                                (ctx as? MainActivity)?.startActivityForResult(mIntent, REQUEST_SUBSCRIBE_JOURNEY)
                                    ?: ctx.startActivity(mIntent)
                            } else if (item?.status == Product.JOURNEY_CLOSED) {
                                // Closed journeys open the closed screen directly, with no
                                // transition options.
                                val mIntent = Intent(ctx, GameClosedActivity::class.java)
                                    .putExtra("product", item as Parcelable?)

                                ctx.startActivity(mIntent)
                            } else {

                                // Any other status, including null, opens the game detail screen.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        ctx as BaseActivity,
                                        Pair<View, String>(coverLayout as View, coverLayout.transitionName)
                                    ).toBundle()

                                    val mIntent = Intent(ctx, GameDetailActivity::class.java)
                                        .putExtra("url", item?.thumb.toString())
                                        .putExtra("id", item?.id)
                                        .putExtra("product", item as Parcelable?)
                                        .putExtra("pos", adapterPosition.toString())
                                        .putExtra("skipAnimation", true)

                                    // The bonus extra is set only when the host screen is a
                                    // BonusActivity.
                                    if (ctx is BonusActivity) mIntent.putExtra("bonus", true)

                                    ctx.startActivity(mIntent)
                                } else {
                                    val mIntent = Intent(ctx, GameDetailActivity::class.java)
                                        .putExtra("url", item?.thumb.toString())
                                        .putExtra("id", item?.id)
                                        .putExtra("product", item as Parcelable?)
                                        .putExtra("pos", adapterPosition.toString())
                                        .putExtra("skipAnimation", true)

                                    if (ctx is BonusActivity) mIntent.putExtra("bonus", true)

                                    ctx.startActivity(mIntent)
                                }
                            }
                        } else {
                            // The listener is told before tracking and before the detail screen
                            // starts.
                            item?.let { listener?.open(it) }

                            val properties = JSONObject()
                            properties.put("Product", item?.name.toString())
                            // The tracked event is named after the product type, and the product
                            // name is its only property.
                            MixPanelUtils().track(item?.type.toString(), properties)

                            // Apart from the scene-transition call made on API 21 and later, both
                            // branches build and start the same detail intent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    ctx as BaseActivity,
                                    Pair<View, String>(coverLayout as View, coverLayout.transitionName)
                                ).toBundle()

                                val mIntent = Intent(ctx, ProductDetailActivity::class.java)
                                    .putExtra("url", item?.thumb.toString())
                                    .putExtra("id", item?.id)
                                    .putExtra("product", item as Parcelable?)
                                    .putExtra("pos", adapterPosition.toString())
                                    .putExtra("skipAnimation", true)

                                if (ctx is BonusActivity) mIntent.putExtra("bonus", true)

                                ctx.startActivity(mIntent)
                            } else {
                                val mIntent = Intent(ctx, ProductDetailActivity::class.java)
                                    .putExtra("url", item?.thumb.toString())
                                    .putExtra("id", item?.id)
                                    .putExtra("product", item as Parcelable?)
                                    .putExtra("pos", adapterPosition.toString())
                                    .putExtra("skipAnimation", true)

                                if (ctx is BonusActivity) mIntent.putExtra("bonus", true)

                                ctx.startActivity(mIntent)
                            }
                        }
                    }, 250)
                }
            }
        }
    }
}
