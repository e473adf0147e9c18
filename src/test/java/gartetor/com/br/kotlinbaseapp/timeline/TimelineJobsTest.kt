/*
 * Runs the community features through the app's own screens against a fresh stub server in each
 * test. Actions are made by clicking, and their effects are checked on the server with raw calls.
 * openFeed opens the community tab, and recycler forces a layout so rows exist without a window.
 * openPost builds the post screen from extras, and afterHandleIntentDelay moves the main looper's
 * clock past MainActivity's delayed intent handling. Started screens are read from the shadow
 * queues and built with Robolectric, and their results are fed back with receiveResult. The feed
 * counts asserted below, 4 posts and 1 live, are what a fresh server serves.
 */
package gartetor.com.br.kotlinbaseapp.timeline

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.PostsViewRequest
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.support.Uploads
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.TimelineFragment
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.create_post.CreatePostActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.stfalcon.chatkit.messages.MessageInput
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The community: feed and lives, posting, comments, likes, delete/report, share and links,
 *  through the app's own screens against the stub server. */
@RunWith(RobolectricTestRunner::class)
class TimelineJobsTest {
    /**
     * Recreated for each test, so posts, likes, comments and reports never carry between tests.
     */
    private lateinit var api: StubApi

    @Before
    fun start() { api = StubApi() }

    @After
    fun stop() = api.stop()

    /** Opens MainActivity and taps the community tab, as the user does. */
    private fun openFeed(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 800 ms for MainActivity's start-up calls, then 2 s for the feed and lives to load after
        // the tab change.
        StubApi.settle(800)
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_timeline
        StubApi.settle(2000)
        return activity
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and layout gives the list a 1080 by 8000 area.
     * Without this the list has no laid-out rows, and findViewHolderForAdapterPosition returns
     * null.
     */
    private fun recycler(activity: Activity, id: Int): RecyclerView =
        activity.findViewById<RecyclerView>(id)!!.apply { measure(0, 0); layout(0, 0, 1080, 8000) }

    /** Opens a post the way TimelineFragment.onItemSelected does. */
    private fun openPost(post: Post, extra: Intent.() -> Unit = {}): PostDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java)
            .putExtra("post", post).putExtra("isComment", false).apply(extra)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        StubApi.settle()
        return activity
    }

    /**
     * Reads a post from the server with the signed-in token, to check likes, comments, views and
     * shares.
     */
    private fun serverPost(id: Int) = JsonParser.parseString(api.call("GET", "app/posts/$id", auth = UserPref.auth)).asJsonObject

    /** MainActivity.handleIntent reads the extras 500 ms later on the main looper's clock. */
    private fun afterHandleIntentDelay() {
        // 600 ms of clock time passes the 500 ms delay, and the settle lets the work it posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        StubApi.settle(300)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StubApi.settle()
    }

    @Test
    fun subscriberBrowsesFeedAndLives() {
        api.signIn(subscribed = true)
        val activity = openFeed()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is TimelineFragment)
        // Four posts and one live, as served to a subscriber.
        assertEquals(4, recycler(activity, R.id.recycler).adapter!!.itemCount)
        assertEquals(1, recycler(activity, R.id.livesRecycler).adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyLL)!!.visibility)
        // The whole queue is drained, and no purchase screen may appear in it.
        assertFalse(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == BuyProductActivity::class.java.name })
    }

    @Test
    fun nonSubscriberIsSentToThePurchaseScreen() {
        api.signIn(subscribed = false)
        val activity = openFeed()
        // For a non-subscriber, the first activity started is the purchase screen.
        assertEquals(BuyProductActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun subscriberPublishesTextPostFromTheFeed() {
        api.signIn(subscribed = true)
        val main = openFeed()
        main.findViewById<View>(R.id.createBtn)!!.performClick()
        // The create button starts the new-post screen for a result.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(CreatePostActivity::class.java.name, started.intent.component?.className)
        val create = Robolectric.buildActivity(CreatePostActivity::class.java, started.intent).setup().get()
        val desc = create.findViewById<EditText>(R.id.descEdt)!!
        val publish = create.findViewById<View>(R.id.publishBtn)!!
        desc.setText("   ")
        // A caption of spaces only must not enable publish.
        assertFalse("blank caption keeps publish disabled", publish.isEnabled)
        desc.setText("Treino feito hoje!")
        publish.performClick()
        StubApi.settle()
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // The newest post comes first in the page at offset 0, so it must be the one just
        // published.
        val first = JsonParser.parseString(api.call("GET", "app/posts/timeline?limit=10&offset=0", auth = UserPref.auth)).asJsonArray[0].asJsonObject
        assertEquals("Treino feito hoje!", first["desc"].asString)
        assertEquals(Post.TYPE_TEXT, first["type"].asString)
    }

    @Test
    fun subscriberPublishesPhotoPostFromTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        // Credentials for the photo upload are put in place before any upload starts.
        Uploads.seedCredentials(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        api.signIn(subscribed = true)
        val main = openFeed()
        main.findViewById<View>(R.id.createBtn)!!.performClick()
        val create = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        create.findViewById<View>(R.id.postImage)!!.performClick()
        StubApi.settle(200)
        // Picks item 1 of the image-source dialog, the gallery path this test is named for.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Returns a real local JPEG as the picked image, as another app would hand it over.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(Uploads.photo(app))))
        StubApi.settle(3000)
        // The upload sets objectKey; !! fails the test if it never completed.
        val key = create.objectKey!!
        // The stub server keeps the uploaded object under rqx/posts/<key>, and JFIF in the body
        // shows JPEG bytes.
        assertTrue(api.call("GET", "rqx/posts/$key").contains("JFIF"))
        create.findViewById<EditText>(R.id.descEdt)!!.setText("Treino com foto")
        create.findViewById<View>(R.id.publishBtn)!!.performClick()
        StubApi.settle(3000)
        val first = JsonParser.parseString(api.call("GET", "app/posts/timeline?limit=10&offset=0", auth = UserPref.auth)).asJsonArray[0].asJsonObject
        assertEquals(Post.TYPE_IMAGE, first["type"].asString)
        // The published post's image is the full URL of the uploaded object.
        assertEquals("${api.server.baseUrl()}rqx/posts/$key", first["image"].asString)
    }

    @Test
    fun readPostCommentAndReply() {
        api.signIn(subscribed = true)
        // Post 1 opened by id only.
        val detail = openPost(Post(id = 1))
        val input = detail.findViewById<MessageInput>(R.id.input)!!
        input.inputEditText.setText("Muito bom!")
        input.button.performClick()
        StubApi.settle()
        val comments = recycler(detail, R.id.commentsRecycler)
        // The new comment must be the only row, since a fresh server has no comments on post 1.
        assertEquals(1, comments.adapter!!.itemCount)
        // Reply on the first row turns the next message into a reply to that comment.
        comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.replyBtn)!!.performClick()
        input.inputEditText.setText("Obrigado!")
        input.button.performClick()
        StubApi.settle()
        val stored = serverPost(1)["comments"].asJsonArray[0].asJsonObject
        assertEquals("Muito bom!", stored["comment"].asString)
        // The reply sits under the first comment's replies on the server, not as a second
        // top-level comment.
        assertEquals("Obrigado!", stored["replies"].asJsonArray[0].asJsonObject["comment"].asString)
    }

    @Test
    fun likeThenUnlike() {
        api.signIn(subscribed = true)
        // Post 4 starts unliked, so the first click likes it and the second takes the like back.
        val detail = openPost(Post(id = 4))
        val like = detail.findViewById<View>(R.id.likesLayout)!!
        like.performClick()
        StubApi.settle()
        assertTrue(serverPost(4)["has_like"].asBoolean)
        like.performClick()
        StubApi.settle()
        assertFalse(serverPost(4)["has_like"].asBoolean)
    }

    @Test
    fun likeInThePostDetailRedrawsItsFeedRow() {
        api.signIn(subscribed = true)
        val main = openFeed()
        val list = main.findViewById<RecyclerView>(R.id.recycler)!!
        // Opens the first feed row as the user would, so the detail screen is started for a
        // result.
        list.getChildAt(0).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, started.intent).setup().get()
        StubApi.settle()
        detail.findViewById<View>(R.id.likesLayout)!!.performClick()
        StubApi.settle()
        detail.onBackPressed()
        // Hands the detail screen's result to the feed, which uses it to redraw the row.
        shadowOf(main).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        StubApi.settle()
        // The first row's like count reads 1 after the like made in the detail screen.
        assertEquals("1", list.getChildAt(0).findViewById<TextView>(R.id.likesCount)!!.text.toString())
    }

    @Test
    fun deleteOwnPostButReportOthers() {
        api.signIn(subscribed = true)
        // Creates a post owned by the signed-in user directly through the API.
        val mine = JsonParser.parseString(api.call("POST", "app/posts", mapOf("text" to "Meu post", "type" to Post.TYPE_TEXT), UserPref.auth)).asJsonObject["id"].asInt
        val own = openPost(Post(id = mine))
        own.findViewById<View>(R.id.optionsMenuBtn)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertFalse(menu.findItem(R.id.report).isVisible)
        // The shadow's click listener is called with the delete item, since the popup itself is
        // never tapped.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(menu.findItem(R.id.delete))
        confirm()
        assertTrue(own.isFinishing)
        // The result type tells the opener the post was deleted.
        assertEquals("delete", shadowOf(own).resultIntent.getStringExtra("type"))
        // The server answers the deleted post's id with its not-found message.
        assertTrue(api.call("GET", "app/posts/$mine", auth = UserPref.auth).contains("Post não encontrado"))

        val other = openPost(Post(id = 1))
        other.findViewById<View>(R.id.optionsMenuBtn)!!.performClick()
        val otherMenu = ShadowPopupMenu.getLatestPopupMenu().menu
        // On someone else's post, delete is hidden and report is offered.
        assertFalse(otherMenu.findItem(R.id.delete).isVisible)
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(otherMenu.findItem(R.id.report))
        confirm()
        val feed = JsonParser.parseString(api.call("GET", "app/posts/timeline?limit=10&offset=0", auth = UserPref.auth)).asJsonArray
        // The reported post is gone from the reporter's own feed.
        assertFalse("reported post leaves the reporter's feed", feed.any { it.asJsonObject["id"].asInt == 1 })
    }

    @Test
    fun shareSendsHttpsLinkAndCountsTheShare() {
        api.signIn(subscribed = true)
        val detail = openPost(Post(id = 1))
        detail.findViewById<View>(R.id.shareBtn)!!.performClick()
        StubApi.settle()
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is an https link ending in pages/post-1, and the failure message shows
        // it.
        assertTrue(text, text.startsWith("https://") && text.endsWith("pages/post-1"))
        // Sharing counts once on the server.
        assertEquals(1, serverPost(1)["shares_count"].asInt)
    }

    @Test
    fun callToActionAndFileOpenOutside() {
        api.signIn(subscribed = true)
        val main = openFeed()
        val feed = recycler(main, R.id.recycler)
        val item = (0 until feed.adapter!!.itemCount).map { feed.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.requireViewById<View>(R.id.actionBtn).visibility == View.VISIBLE }
        // Drains started activities until the first ACTION_VIEW, skipping anything else that was
        // started.
        fun opened(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        item.requireViewById<View>(R.id.actionBtn).performClick()
        val action = opened(main)
        item.requireViewById<View>(R.id.postImage).performClick()
        val file = opened(main)
        // Post 3 in the detail screen should lead to the same file as the feed row.
        val detail = openPost(Post(id = 3))
        detail.findViewById<View>(R.id.actionBtn)!!.performClick()
        val detailAction = opened(detail)
        detail.findViewById<View>(R.id.postImage)!!.performClick()
        for (intent in listOf(action, file, detailAction, opened(detail))) {
            assertEquals("${api.server.baseUrl()}files/material-post3.pdf", intent.dataString)
            // All four intents, from the button and the image in both the feed and the detail
            // screen, open the same PDF URL with new_window set.
            assertTrue(intent.getBooleanExtra("new_window", false))
        }
    }

    @Test
    fun callToActionThatNoAppOpensKeepsTheFeed() {
        api.signIn(subscribed = true)
        // as on a phone with no app for the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val main = openFeed()
        val feed = recycler(main, R.id.recycler)
        (0 until feed.adapter!!.itemCount).map { feed.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<View>(R.id.actionBtn) }
            .first { it.visibility == View.VISIBLE }.performClick()
        // The feed survives the failed start instead of closing.
        assertFalse(main.isFinishing)
    }

    @Test
    fun pushOpensPostAtItsComment() {
        api.signIn(subscribed = true)
        // the extras MyNotificationOpenedHandler puts from the payload's type, id and comment_id
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("screen", "comment").putExtra("id", "1").putExtra("comment_id", "7")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        afterHandleIntentDelay()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PostDetailActivity::class.java.name }
        assertEquals(1, opened.getParcelableExtra<Post>("post")!!.id)
        // The post and comment ids reach the detail screen as a Post with id 1 and an int extra 7.
        assertEquals(7, opened.getIntExtra("comment_id", -1))
    }

    @Test
    fun imageSharedFromAnotherAppOpensNewPostOnlyForSubscribers() {
        val uri = Uri.parse("content://outro.app/imagem.jpg")
        // Each call builds a new MainActivity with a shared JPEG, waits past the intent delay and
        // returns the first new-post or purchase intent, or null if neither appears.
        fun share(): Intent? {
            val intent = Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            afterHandleIntentDelay()
            return generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className in listOf(CreatePostActivity::class.java.name, BuyProductActivity::class.java.name) }
        }
        // A separate non-subscriber first; signIn replaces the cached token and user for the next
        // share.
        api.signIn(email = "bia@example.com", subscribed = false)
        assertEquals(BuyProductActivity::class.java.name, share()!!.component?.className)
        // Default user, now subscribed, so the same share must lead to the new-post screen.
        api.signIn(subscribed = true)
        val create = share()!!
        assertEquals(CreatePostActivity::class.java.name, create.component?.className)
        // The new-post screen gets the shared stream's Uri under the "uri" extra.
        assertEquals(uri, create.getParcelableExtra<Uri>("uri"))
    }

    @Test
    fun viewedPostsAreSentInOneBatchOnTabChange() {
        api.signIn(subscribed = true)
        // Clears any viewed posts left in preferences, so only this feed's views count.
        UserPref.viewedPosts = PostsViewRequest()
        val main = openFeed()
        // Laying out the rows is what records them as viewed.
        recycler(main, R.id.recycler)
        StubApi.settle(500)
        // Views are held locally until the tab changes.
        assertTrue(UserPref.viewedPosts.posts!!.isNotEmpty())
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_home
        StubApi.settle()
        // Leaving the tab sends the collected views, and post 1 is marked viewed on the server.
        assertTrue(serverPost(1)["has_view"].asBoolean)
        // The local list is emptied once the batch is sent.
        assertTrue(UserPref.viewedPosts.posts.isNullOrEmpty())
    }
}
