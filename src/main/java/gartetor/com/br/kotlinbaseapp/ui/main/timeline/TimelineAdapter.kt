/*
 * Shows a paged timeline of posts in a RecyclerView, with a trailing loading row used as a
 * pagination sentinel. Rows live in the mutable `list`, and `getItemViewType` reads each post's
 * `type` to choose between a post row and the loading row. Each post row's view holder binds its
 * post, wires every button to the optional `Interaction` callbacks and updates like counts locally
 * through `incrementLike` and `updateItem`. The holder's YouTube player and `currentVideoID` work
 * as a pair: the video is cued by whichever of bind or player-ready happens last. Each player view
 * is registered as an observer of the supplied lifecycle.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.utils.GlideApp
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.load
import gartetor.com.br.kotlinbaseapp.utils.loadDrawable
import gartetor.com.br.kotlinbaseapp.utils.px
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import timber.log.Timber

/**
 * `interaction` may be null, and then every click and bind callback is skipped. `lifecycle`
 * receives each created player view as an observer. `list` is the single backing store that all
 * mutators and `getItemCount` read.
 */
class TimelineAdapter(
    private val interaction: Interaction? = null,
    var lifecycle: Lifecycle,
    var list: ArrayList<Post> = arrayListOf()
) : RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder>() {

    /**
     * These are adapter view-type ints returned by `getItemViewType`, separate from the string
     * `Post.TYPE_LOADING` stored on the sentinel post.
     */
    companion object {
        val TYPE_ITEM = 0
        val TYPE_LOADING = 1
    }

    /**
     * It will return the view to be inflate
     * using the type of view (load more = progress bar or item view)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val context = parent.context
        // Loading holders get no interaction and no player view, so their init skips the player
        // listener and `bindItems` returns at once for them.
        return if (viewType == TYPE_ITEM) {
            //Here we inflate the item view
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.view_post, parent,
                false
            )

            // The observer is added once per created holder, not on every bind, so recycled rows
            // reuse the same registered player.
            val youtubePlayerView = itemView.findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
            lifecycle.addObserver(youtubePlayerView)

            return TimelineViewHolder(
                itemView,
                interaction,
                youtubePlayerView
            )
        } else {
            //Here we inflate the loading layout (Progressbar)
            val loadingView = LayoutInflater.from(context).inflate(R.layout.view_loading, parent, false)
            TimelineViewHolder(loadingView)
        }
    }

    /**
     * It will bind the item into the view holder
     */
    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        // Loading sentinels pass through here as well; `bindItems` filters them out by view type.
        holder.bindItems(list[position])
    }

    /**
     * Replace the item that has the same id
     */
    fun updateItem(newItem: Post, notify: Boolean) {
        // Scans the whole list and replaces every entry whose id matches, so duplicate ids all
        // receive `newItem`. With `notify` false the row is not rebound, and the caller must
        // refresh the visible views itself, as the like handler does.
        list?.withIndex()?.forEach { (index, item) ->
            if (newItem.id == item?.id) {
                list.set(index, newItem)
                if(notify){
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Delete the item that has the same id
     */
    fun deleteItem(newItem: Post){
        // Later matches overwrite `index`, so only the last matching entry is removed. For
        // example, with ids [5, 7, 5], deleting id 5 removes position 2 and keeps position 0.
        var index = -1
        list?.withIndex()?.forEach { (i, item) ->
            if (newItem.id == item?.id) {
                index = i
            }
        }

        if(index>-1) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Update Item like
     */
    fun incrementLike(item: Post, numberToAdd: Int):Int{
        // A null count counts as 0, so null plus 1 gives 1. `has_like` becomes true only when
        // exactly 1 is added; adding -1, or any other value, sets it false.
        item.likes_count = (item.likes_count ?: 0) + numberToAdd
        item.has_like = numberToAdd==1
        // This passes notify = false, so the list copy is updated without a rebind that would
        // reset views the click handler has already changed.
        updateItem(item, false)
        return item.likes_count ?: 0
    }

    /**
     * Update the final list
     */
    fun updateList(plist: ArrayList<Post>) {
        // The adapter keeps the caller's list object itself. Later `addItems` or `removeLoading`
        // calls therefore also change the list the caller holds.
        list = plist
        notifyDataSetChanged()
    }

    /**
     * Append the given items at the end of the list
     */
    fun addItems(plist: ArrayList<Post>?) {
        // Each post is announced with its own insert at the new last index, and a null argument
        // does nothing. Any loading row still present stays above the appended posts, so callers
        // remove it first.
        plist?.forEach { item ->
            list.add(item)
            notifyItemInserted(list.size - 1)
            Timber.d("add item")
        }
    }

    /**
     * Add a loading view
     */
    fun addLoading(){
        // Removing existing loading rows first leaves exactly one sentinel at the end. The
        // sentinel uses id -1 and is recognised only by its type. Exceptions are swallowed.
        try{
            removeLoading()
            list.add(Post(id = -1, type = Post.TYPE_LOADING))
            notifyItemInserted(list.size - 1)
            Timber.d("add LOADING")
        }catch (e:Exception){}
    }

    /**
     * Remove a loading view
     */
    fun removeLoading() {
        try{
            // The loop walks backwards, so removing index i never shifts an index that is still to
            // be visited. Every loading row is removed, not just the last one. The type is matched
            // ignoring case.
            for (i in list.size-1 downTo 0) {
                val current = list[i]
                if (current?.type.equals(Post.TYPE_LOADING, ignoreCase = true)) {
                    list.removeAt(i)
                    notifyItemRemoved(i)
                    Timber.d("remove LOADING")
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            Timber.d("remove LOADING ERROR")
        }
    }

    /**
     * This also drops any loading sentinel, because it empties the whole backing list.
     */
    fun clearList(){
        list.clear()
        notifyDataSetChanged()
    }

     /**
     * Return the view type of the item at the position
     */
    override fun getItemViewType(position: Int): Int {
        // A post with a null type is treated as a normal item, because a null string compared with
        // `equals` yields false.
        val item = list[position]
        return if (item?.type.equals(Post.TYPE_LOADING)) TYPE_LOADING else TYPE_ITEM
    }

    /**
     * Return the item list size
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * View holder to inject the view and binding
     */
    inner class TimelineViewHolder(itemView: View, private val interaction: Interaction? = null, val youTubePlayerView: YouTubePlayerView? = null): RecyclerView.ViewHolder(itemView)
    {
        /**
         * This stays null until the player's `onReady` fires. `cueVideo` only remembers the id
         * while it is null.
         */
        var youtubePlayer: YouTubePlayer? = null
        /**
         * This holds the last requested video so that `onReady` can cue it when binding happened
         * before the player finished initialising.
         */
        var currentVideoID: String? = null
        /**
         * This keeps the pending verified-badge load so the next bind can cancel it before a
         * recycled row shows another user's badge.
         */
        private var badgeTarget: CustomTarget<Drawable>? = null

        init {

            // The listener is attached once per holder. Loading holders have a null player view,
            // so nothing is attached for them.
            youTubePlayerView?.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(initializedYouTubePlayer: YouTubePlayer) {
                    youtubePlayer = initializedYouTubePlayer
                    Timber.d("on ready $adapterPosition")

                    // This is the ready-after-bind path. A non-empty remembered id is cued at 0
                    // seconds, which loads the video without starting playback.
                    currentVideoID?.apply {
                        if(isNotEmpty()){
                            Timber.d("on ready cue $adapterPosition")
                            youtubePlayer?.cueVideo(currentVideoID.toString(), 0f)
                        }
                    }
                }

                // This override and `onError` only log, together with the row's current adapter
                // position.
                override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
                    super.onVideoLoadedFraction(youTubePlayer, loadedFraction)
                    Timber.d("$adapterPosition - loaded: $loadedFraction")
                }

                override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                    super.onError(youTubePlayer, error)
                    Timber.d("$adapterPosition error - ${error.name}")
                }
            })
        }

        fun bindItems(item: Post?) {
            // The view-type check comes first, so the sentinel post never reaches the view lookups
            // below, which do not exist in the loading layout.
            if(itemViewType == TYPE_LOADING) return
            if(item == null) return

            // This fires on every bind, including rebinds after scrolling, so one post can be
            // reported many times.
            interaction?.view(adapterPosition, item = item)

            setListeners(item)

            item.appuser?.apply {
                itemView.findViewById<TextView>(R.id.userName).text = name
                // The avatar is drawn circle-cropped, with the avatar placeholder shown while
                // loading or on failure.
                itemView.findViewById<ImageView>(R.id.userAvatar).load(image.toString(), circleCrop = true, placeholderResId = R.drawable.ic_avatar_post)
            }
            itemView.findViewById<TextView>(R.id.timeAgo).text = item.ago

            // When there is no last comment, the comment preview is hidden. Otherwise it is shown
            // with the commenter's avatar and the comment text.
            if(item.last_comment == null){
                itemView.findViewById<ConstraintLayout>(R.id.lastCommentLayout).visibility = View.GONE
            }else{
                val commentUser = item.last_comment?.appuser
                itemView.findViewById<ConstraintLayout>(R.id.lastCommentLayout).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.commentUserAvatar).load(commentUser?.image.toString(), circleCrop = true, placeholderResId= R.drawable.ic_avatar_post)
                itemView.findViewById<TextView>(R.id.lastComment).text = item.last_comment?.comment
            }

            // Clearing fires the old target's `onLoadCleared`, which sets the default badge. That
            // is why the branch below must run afterwards: it removes the drawable or starts the
            // new load.
            badgeTarget?.let { GlideApp.with(itemView.context).clear(it) }
            badgeTarget = null
            if(item.appuser?.verified_image.isNullOrEmpty()){
                itemView.findViewById<TextView>(R.id.userName).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }else {
                // The badge image is loaded at px(15) on both sides into a custom target that
                // places it as the name's right-hand compound drawable. While it loads, the
                // placeholder badge is shown.
                badgeTarget = GlideApp.with(itemView.context)
                    .load(item.appuser?.verified_image)
                    .placeholder(R.drawable.ic_verified)
                    .override(px(15), px(15))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            itemView.findViewById<TextView>(R.id.userName).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(itemView.context, R.drawable.ic_verified), null)
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            itemView.findViewById<TextView>(R.id.userName).setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
                        }
                    })
            }

            // Exclusive posts always show the label, but the mask covers only file and YouTube
            // posts for a user who is not subscribed. Example: an exclusive image post seen by a
            // non-subscriber shows the label with no mask.
            if(item.subscribe == true){
                itemView.findViewById<TextView>(R.id.exclusiveTxt).visibility =  View.VISIBLE

                if((UserPref.activeUser?.subscribed == true)
                    ||
                    (item.type != Post.TYPE_FILE
                            && item.type != Post.TYPE_YOUTUBE)){

                    itemView.findViewById<FrameLayout>(R.id.maskExclusive).visibility =  View.GONE

                }else {
                    itemView.findViewById<FrameLayout>(R.id.maskExclusive).visibility =  View.VISIBLE
                }
            }else{
                itemView.findViewById<TextView>(R.id.exclusiveTxt).visibility =  View.GONE
                itemView.findViewById<FrameLayout>(R.id.maskExclusive).visibility =  View.GONE
            }

            // A missing view count shows as "0".
            itemView.findViewById<TextView>(R.id.viewsCount).text = formatCount(item.views_count ?: 0)

            setLikeBtn(item)

            setCommentBtn(item)

            //Description
            if (item.desc?.isNotEmpty() == true) {
                itemView.findViewById<TextView>(R.id.description).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.description).text = item.desc
            } else {
                itemView.findViewById<TextView>(R.id.description).visibility = View.GONE
            }

            // Both button rows are reset to visible before the type branch. A type matching none
            // of the four branches keeps both rows and the media visibility left from the row's
            // previous bind.
            itemView.findViewById<LinearLayout>(R.id.bottomBtns).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.bottomBtnsTextPost).visibility = View.VISIBLE

            when(item.type){

                // Text posts hide the image but still set its 16:9 ratio and placeholder. They use
                // the text-post button row.
                Post.TYPE_TEXT -> {
                    itemView.findViewById<LinearLayout>(R.id.bottomBtns).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.bottomBtnsTextPost).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.postImage).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.postImage).scaleType = ImageView.ScaleType.CENTER_CROP
                    itemView.findViewById<ImageView>(R.id.postImage).updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "16:9" }

                    // The load is queued on the view, so it runs after the visibility and
                    // layout-parameter changes above have been applied.
                    itemView.findViewById<ImageView>(R.id.postImage).post{
                        itemView.findViewById<ImageView>(R.id.postImage).loadDrawable(R.drawable.img_placeholder_text, centerCrop = true)
                    }

                    itemView.findViewById<YouTubePlayerView>(R.id.youtubePlayerView).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.mediaLayout).visibility = View.VISIBLE
                }

                // Image posts use a square frame with fit-center scaling, so the whole image stays
                // visible.
                Post.TYPE_IMAGE -> {
                    itemView.findViewById<LinearLayout>(R.id.bottomBtns).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.bottomBtnsTextPost).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.postImage).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.postImage).scaleType = ImageView.ScaleType.FIT_CENTER
                    itemView.findViewById<ImageView>(R.id.postImage).updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "1:1" }
                    itemView.findViewById<YouTubePlayerView>(R.id.youtubePlayerView).visibility = View.GONE

                    itemView.findViewById<ImageView>(R.id.postImage).post{
                        itemView.findViewById<ImageView>(R.id.postImage).load(item.image.toString(), false, false, adjustViewBounds = true)
                    }

                    itemView.findViewById<ConstraintLayout>(R.id.mediaLayout).visibility = View.VISIBLE
                }

                // This branch leaves the post image's scale and ratio unchanged and only switches
                // which media view is visible.
                Post.TYPE_YOUTUBE -> {
                    itemView.findViewById<LinearLayout>(R.id.bottomBtns).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.bottomBtnsTextPost).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.postImage).visibility = View.GONE
                    itemView.findViewById<YouTubePlayerView>(R.id.youtubePlayerView).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.mediaLayout).visibility = View.VISIBLE

                    // The video is cued now if the player is ready; otherwise its id is stored for
                    // `onReady`.
                    cueVideo(item.id_youtube)
                }

                // File posts show a fixed file placeholder. Tapping it goes through the
                // subscription check in `setListeners` before `openFile`.
                Post.TYPE_FILE -> {
                    itemView.findViewById<LinearLayout>(R.id.bottomBtns).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.bottomBtnsTextPost).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.postImage).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.postImage).scaleType = ImageView.ScaleType.CENTER_CROP
                    itemView.findViewById<ImageView>(R.id.postImage).updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "16:9" }
                    itemView.findViewById<YouTubePlayerView>(R.id.youtubePlayerView).visibility = View.GONE

                    itemView.findViewById<ConstraintLayout>(R.id.mediaLayout).visibility = View.VISIBLE

                    itemView.findViewById<ImageView>(R.id.postImage).post{
                        itemView.findViewById<ImageView>(R.id.postImage).loadDrawable(R.drawable.img_placeholder_file, centerCrop = true)
                    }
                }
            }
        }

        /**
         * The standard row and the text-post row are both updated because either one may be the
         * visible row.
         */
        fun setLikeBtn(item: Post){
            itemView.findViewById<TextView>(R.id.likesCount).text = formatCount(item.likes_count ?: 0)
            itemView.findViewById<TextView>(R.id.likesCountTextPost).text = formatCount(item.likes_count ?: 0)

            if (item.has_like == true) {
                itemView.findViewById<ImageView>(R.id.likeIcon).setImageResource(R.drawable.bt_like_on)
                itemView.findViewById<ImageView>(R.id.likeIconTextPost).setImageResource(R.drawable.bt_like_on)
            } else {
                itemView.findViewById<ImageView>(R.id.likeIcon).setImageResource(R.drawable.bt_like_off)
                itemView.findViewById<ImageView>(R.id.likeIconTextPost).setImageResource(R.drawable.bt_like_off)
            }
        }


        fun setCommentBtn(item: Post){
            itemView.findViewById<TextView>(R.id.commentsCount).text = formatCount(item.comments_count ?: 0)
            itemView.findViewById<TextView>(R.id.commentsCountTextPost).text = formatCount(item.comments_count ?: 0)

            if (item.has_comment == true) {
                itemView.findViewById<ImageView>(R.id.commentsIcon).setImageResource(R.drawable.bt_comment_on)
                itemView.findViewById<ImageView>(R.id.commentsIconTextPost).setImageResource(R.drawable.bt_comment_on)
            } else {
                itemView.findViewById<ImageView>(R.id.commentsIcon).setImageResource(R.drawable.bt_comment_off)
                itemView.findViewById<ImageView>(R.id.commentsIconTextPost).setImageResource(R.drawable.bt_comment_off)
            }
        }

        /**
         * Counts below 1000 print as integers, for example 999 gives "999". Larger counts are
         * divided by 1000 and shown to one decimal place, for example 1500 gives "1.5K" and
         * 1,000,000 gives "1000.0K". `String.format` uses the default locale, so the decimal
         * separator may be a comma.
         */
        fun formatCount(count: Int): String {
            val kvalue = count.toFloat()
            return if(count < 1000){
                kvalue.toInt().toString()
            } else {
                String.format("%.1f", kvalue/1000f) + "K"
            }
        }

        /**
         * Listeners are set again on every bind, so each closure captures the post currently
         * bound. `adapterPosition` is read when the click happens, not when the listener is set.
         */
        fun setListeners(item: Post?) {
            if(item == null) return

            itemView.setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item)
            }

            // The button is shown only when both the title and the link are present. When hidden,
            // its text is reset to the default string.
            if(item.call_to_action_title.isNullOrEmpty() || item.call_to_action_link.isNullOrEmpty()){
                itemView.findViewById<MaterialButton>(R.id.actionBtn).visibility = View.GONE
                itemView.findViewById<MaterialButton>(R.id.actionBtn).text = CustomApplication.caInstance.instance.getString(R.string.show)
            }else{
                itemView.findViewById<MaterialButton>(R.id.actionBtn).visibility = View.VISIBLE
                itemView.findViewById<MaterialButton>(R.id.actionBtn).text = item.call_to_action_title
            }

            // An exclusive post opens the purchase screen for a non-subscriber instead of running
            // the action.
            itemView.findViewById<MaterialButton>(R.id.actionBtn).setOnClickListener {
                if(item.subscribe == true){
                    if(UserPref.activeUser?.subscribed != true){
                        itemView.context.startActivity<BuyProductActivity>()
                        return@setOnClickListener
                    }
                }

                interaction?.action(adapterPosition, item)
            }

            itemView.findViewById<ImageView>(R.id.optionsMenuBtn).setOnClickListener {
                val menu = PopupMenu(itemView.context, itemView.findViewById(R.id.optionsMenuBtn))
                menu.inflate(R.menu.post_options)
                // Visibility is set by position in the menu resource. Item 1 is shown only to the
                // post's author, and item 0 only to other users.
                menu.menu.getItem(1).isVisible = item.appuser_id == UserPref.activeUser?.id
                menu.menu.getItem(0).isVisible = item.appuser_id != UserPref.activeUser?.id

                menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                    when (menuItem.itemId) {
                        R.id.report->{
                            interaction?.onReport(adapterPosition, item)
                            return@setOnMenuItemClickListener true
                        }

                        R.id.delete->{
                            interaction?.onDelete(adapterPosition, item)
                            return@setOnMenuItemClickListener true
                        }
                    }

                    return@setOnMenuItemClickListener false
                }

                menu.show()
            }

            // The text-post share button forwards to the main share button, so both rows run the
            // same handler.
            itemView.findViewById<ImageView>(R.id.shareBtnTextPost).setOnClickListener {
                itemView.findViewById<ImageView>(R.id.shareBtn).performClick()
            }

            itemView.findViewById<ImageView>(R.id.shareBtn).setOnClickListener {
                interaction?.share(adapterPosition, item)
                // The analytics event is sent after the share callback, with the post's current
                // counts.
                sendMixPanelPostInfo(item, "Compartilhamento")
            }

            // This forwards to the main like layout, so both rows run one toggle.
            itemView.findViewById<LinearLayout>(R.id.likesLayoutTextPost).setOnClickListener {
                itemView.findViewById<LinearLayout>(R.id.likesLayout).performClick()
            }

            // This is an optimistic toggle. Analytics records the counts before the change, the
            // callback runs, and then the count moves by one and the views are redrawn directly.
            // Example: 4 likes while liked becomes 3 with the icon off.
            itemView.findViewById<LinearLayout>(R.id.likesLayout).setOnClickListener {
                if (item.has_like == true) {
                    sendMixPanelPostInfo(item, "Dislike")

                    interaction?.unlike(adapterPosition, item)
                    val newCounter = incrementLike(item, -1)
                    itemView.findViewById<TextView>(R.id.likesCount).text = formatCount(newCounter)
                    itemView.findViewById<TextView>(R.id.likesCountTextPost).text = formatCount(newCounter)
                    itemView.findViewById<ImageView>(R.id.likeIcon).setImageResource(R.drawable.bt_like_off)
                    itemView.findViewById<ImageView>(R.id.likeIconTextPost).setImageResource(R.drawable.bt_like_off)
                } else {
                    sendMixPanelPostInfo(item, "Curtida")

                    interaction?.like(adapterPosition, item)
                    val newCounter = incrementLike(item, 1)
                    itemView.findViewById<TextView>(R.id.likesCount).text = formatCount(newCounter)
                    itemView.findViewById<TextView>(R.id.likesCountTextPost).text = formatCount(newCounter)
                    itemView.findViewById<ImageView>(R.id.likeIcon).setImageResource(R.drawable.bt_like_on)
                    itemView.findViewById<ImageView>(R.id.likeIconTextPost).setImageResource(R.drawable.bt_like_on)
                }
            }

            // Both comment buttons open the post with the `isComment` flag set to true.
            itemView.findViewById<LinearLayout>(R.id.commentsLayout).setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item, true)
            }

            itemView.findViewById<LinearLayout>(R.id.commentsLayoutTextPost).setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item, true)
            }

            // A post whose type is null or not a file simply opens the post. File posts first
            // apply the same subscription check as the action button.
            itemView.findViewById<ImageView>(R.id.postImage).setOnClickListener {
                if(!item.type.equals(Post.TYPE_FILE)){
                    interaction?.onItemSelected(adapterPosition, item)

                }else{
                    if(item.subscribe == true){
                        if(UserPref.activeUser?.subscribed != true){
                            itemView.context.startActivity<BuyProductActivity>()
                            return@setOnClickListener
                        }
                    }

                    interaction?.openFile(adapterPosition, item)
                }
            }

            itemView.findViewById<TextView>(R.id.description).setOnClickListener {
                interaction?.onItemSelected(adapterPosition, item)
            }

            // Taps on the mask always open the purchase screen, without checking the subscription
            // again.
            itemView.findViewById<FrameLayout>(R.id.maskExclusive).setOnClickListener {
                itemView.context.startActivity<BuyProductActivity>()
            }
        }

        /**
         * All values are sent as strings, and a null field is sent as the text "null". A new
         * tracker utility is created on each call.
         */
        fun sendMixPanelPostInfo(item: Post, eventName: String) {
            val postAnalyticsData = JSONObject()
            postAnalyticsData.put("data_publicacao", item.created_at.toString())
            postAnalyticsData.put("id_publicacao", item.id.toString())
            postAnalyticsData.put("tipo_publicacao", item.type.toString())
            postAnalyticsData.put("quantidade_visualizacoes", item.views_count.toString())
            postAnalyticsData.put("quantidade_curtidas", item.likes_count.toString())
            postAnalyticsData.put("quantidade_comentarios", item.comments_count.toString())
            postAnalyticsData.put("quantidade_compartilhamentos", item.shares_count.toString())
            postAnalyticsData.put("user_email", UserPref.activeUser?.email.toString())

            MixPanelUtils().track(eventName, postAnalyticsData)
        }

        /**
         * An empty or null id returns early without changing `currentVideoID`.
         */
        fun cueVideo(videoID: String?){
            if(videoID.isNullOrEmpty()) return

            currentVideoID = videoID

            // Until the player is ready, only the id is stored, and `onReady` cues it later.
            if(youtubePlayer==null) return

            Timber.d("$adapterPosition - bind cue")
            youtubePlayer?.cueVideo(videoID.toString(), 0f)
        }
    }

    /**
     * Create a interface/listener
     */
    interface Interaction{
        /**
         * Called from `bindItems` on every bind of a post row.
         */
        fun view(position: Int, item: Post)
        fun like(position: Int, item: Post)
        fun unlike(position: Int, item: Post)
        fun action(position: Int, item: Post)
        /**
         * `isComment` is true only when the row is opened from a comment button.
         */
        fun onItemSelected(position: Int, item: Post, isComment: Boolean = false)
        fun openFile(position: Int, item: Post)
        fun share(position: Int, item: Post)
        fun onReport(position: Int, item: Post)
        fun onDelete(position: Int, item: Post)
    }
}
