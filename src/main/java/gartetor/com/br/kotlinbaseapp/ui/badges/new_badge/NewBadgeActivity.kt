/*
 * Shows a congratulation screen for a newly earned badge, passed in the launching intent under
 * "badge", greeting the active user by first name. On create it loads the badge's enabled and
 * disabled images one after the other, then cross-fades from the disabled image to the enabled
 * one. Closing, going back or opening achievements all go through seen(), which reports the badge
 * to the view model; the activity finishes only when the observer gets SUCCESS or ERROR. Sharing
 * downloads a share image as a bitmap, writes it as a JPEG under the download manager's image
 * folder and opens a share chooser.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.new_badge

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.models.BadgeSeenRequest
import gartetor.com.br.kotlinbaseapp.ui.badges.badges.BadgesActivity
import gartetor.com.br.kotlinbaseapp.utils.GlideApp
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.files.FileUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_new_badge.*
import java.io.File
import java.io.FileOutputStream

class NewBadgeActivity : BaseActivity() {
    /**
     * Created on first access, which happens in setObservers during onCreate, and scoped to this
     * activity through ViewModelProviders.
     */
    val viewModel: NewBadgeViewModel by lazy {
        ViewModelProviders.of(this).get(NewBadgeViewModel::class.java)
    }

    var badge: Badge? = null
    /**
     * Set by seen() just before the request is sent and read by the seen observer to decide
     * whether to open BadgesActivity before finishing.
     */
    var openAchievements: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_badge)
        // Stays visible until an image loader hides it, or until the last step in setData's
        // callback chain hides it.
        loadingLayout.visibility = View.VISIBLE

        // May be null; every later use goes through safe calls, and seen() sends id 0 in that
        // case.
        badge = intent.getParcelableExtra("badge")
        setObservers()
        setData()
        setListeners()
    }

    fun setListeners() {
        closeBtn.setOnClickListener { seen() }
        achievementsBtn.setOnClickListener { seen(true) }
        // The button is hidden and a spinner shown while the download runs; both the success path
        // here and each failure path in downloadImage and storeImage restore the button.
        shareBtn.setOnClickListener {
            shareBtn.visibility = View.INVISIBLE
            shareLoading.visibility = View.VISIBLE
            downloadImage {
                // The timestamp name gives each share a distinct file, and storeImage clears older
                // files before writing. If writing fails, storeImage deletes the file, so the
                // exists check skips sharing.
                val file = storeImage(it, "img_${System.currentTimeMillis()}.jpg", this)
                if (file.exists()) share(file)
                shareLoading.visibility = View.GONE
                shareBtn.visibility = View.VISIBLE
            }
        }
    }

    fun setObservers() {
        viewModel.observeSeen().observe(this, Observer {
            // SUCCESS and ERROR are handled the same way: the screen closes either way and opens
            // achievements first when requested. A null resource or any other status leaves the
            // screen as it is.
            when {
                it?.status == Resource.Status.SUCCESS -> {
                    val data = it.getContentIfNotHandled()
                    if (openAchievements) {
                        startActivity(Intent(this, BadgesActivity::class.java))
                    }
                    finish()
                }
                it?.status == Resource.Status.LOADING -> loadingLayout.visibility =
                    View.VISIBLE
                it?.status == Resource.Status.ERROR -> {
                    if (openAchievements) {
                        startActivity(Intent(this, BadgesActivity::class.java))
                    }
                    finish()
                }
            }
        })
    }

    fun setData() {
        val user = UserPref.activeUser
        val completeName = user?.name
        // "Ana Souza" has its first space at index 3, so substring(0, 3) gives "Ana". A name with
        // no space is used whole, and a missing user gives null to the format string.
        val firstName =
            if (completeName?.contains(" ") == true) user?.name?.substring(
                0,
                user?.name!!.indexOf(' ')
            ) else user?.name
        titleTxt.text = getString(R.string.congrats_text, firstName)
        subtitleTxt.text = badge?.text

        // The disabled image starts loading only after the enabled one has finished or failed, and
        // the animation starts only after both have. After a 600 ms delay the enabled badge fades
        // to full opacity over 1000 ms; then the Lottie animation plays and the disabled badge
        // fades out over 1000 ms.
        loadEnabledImage {
            loadDisabledImage {
                loadingLayout.visibility = View.GONE
                enabledBadge.animate().alpha(1f).setDuration(1000).setStartDelay(600)
                    .withEndAction {
                        lottieAnimationFront.playAnimation()
                        disabledBadge.animate().alpha(0f).setDuration(1000).start()
                    }.start()
            }
        }
    }

    fun storeImage(bm: Bitmap?, fileName: String, context: Context?): File {
        // Previously stored images are removed before saving the new one
        val dir = File(MyDownloadManager.getInstance(this).IMGS_PATH)
        // Deleting and recreating the folder keeps at most one share image on disk.
        FileUtils.deleteRecursive(dir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(MyDownloadManager.getInstance(this).IMGS_PATH, fileName)
        var outStream: FileOutputStream? = null
        try {
            outStream = FileOutputStream(file)
            // JPEG at quality 80. A null bitmap writes nothing and leaves an empty file, which
            // still exists and is shared.
            bm?.compress(Bitmap.CompressFormat.JPEG, 80, outStream)
            outStream.flush()
            outStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            // A duration of -1 is Snackbar.LENGTH_SHORT. The share button is restored here because
            // the caller's restore lines run only if this method returns.
            Snackbar.make(loadingLayout, getString(R.string.generic_error), -1)
                .apply {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            loadingLayout.context,
                            R.color.colorError
                        )
                    )
                }.show()
            shareLoading.visibility = View.GONE
            shareBtn.visibility = View.VISIBLE
        } finally {
            try {
                outStream?.close()
            } catch (ignored: Exception) {
            }
        }
        return file
    }

    fun share(file: File) {
        val apkURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "${packageName}.provider", file)
        } else {
            Uri.fromFile(file)
        }

        ShareCompat.IntentBuilder.from(this)
            .setStream(apkURI)
            .setType("image/*")
            .setChooserTitle(getString(R.string.share_achievement))
            .startChooser()
    }

    fun downloadImage(endAction: ((Bitmap) -> Unit)) {
        GlideApp.with(this)
            .asBitmap()
            .load(badge?.generate_share_image)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    endAction.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    shareLoading.visibility = View.GONE
                    shareBtn.visibility = View.VISIBLE
                    Snackbar.make(loadingLayout, getString(R.string.generic_error), -1)
                        .apply {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    loadingLayout.context,
                                    R.color.colorError
                                )
                            )
                        }.show()
                }
            })
    }

    /**
     * Any exit from the screen goes through here so the badge is reported before the activity
     * closes; the checkbox state travels with the request.
     */
    fun seen(goToAchievements: Boolean = false) {
        openAchievements = goToAchievements
        viewModel.seen(BadgeSeenRequest(badge?.id ?: 0, checkbox.isChecked))
    }

    /**
     * Replaces the default back handling, so back closes the screen only once the observer sees
     * the seen request end.
     */
    override fun onBackPressed() {
        seen()
    }

    fun loadEnabledImage(endAction: () -> Unit) {
        GlideApp.with(this)
            .load(badge?.image)
            .fallback(R.drawable.img_medal_on)
            .into(object : ViewTarget<View, Drawable>(findViewById<ImageView>(R.id.disabledBadge)) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    try {
                        findViewById<ImageView>(R.id.enabledBadge).setImageDrawable(resource)
                        loadingLayout.visibility = View.GONE
                        endAction.invoke()
                    } catch (ignored: Exception) {
                    }
                }

                // On failure the error drawable is shown and endAction still runs, so the disabled
                // image loads and the animation still plays.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    try {
                        loadingError()
                        findViewById<ImageView>(R.id.enabledBadge).setImageDrawable(errorDrawable)
                        loadingLayout.visibility = View.GONE
                        endAction.invoke()
                    } catch (ignored: Exception) {
                    }
                }
            })
    }

    fun loadDisabledImage(endAction: () -> Unit) {
        // The loader mirrors loadEnabledImage: it sizes from enabledBadge, draws into
        // disabledBadge and falls back to img_medal_off when image_disable is null.
        GlideApp.with(findViewById<ImageView>(R.id.enabledBadge).context)
            .load(badge?.image_disable)
            .fallback(R.drawable.img_medal_off)
            .into(object : ViewTarget<View, Drawable>(findViewById<ImageView>(R.id.enabledBadge)) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    try {
                        findViewById<ImageView>(R.id.disabledBadge).setImageDrawable(resource)
                        endAction.invoke()
                    } catch (ignored: Exception) {
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    try {
                        loadingError()
                        findViewById<ImageView>(R.id.disabledBadge).setImageDrawable(errorDrawable)
                        endAction.invoke()
                    } catch (ignored: Exception) {
                    }
                }
            })
    }

    /**
     * The base class's state hooks have no body here; this screen shows and hides loadingLayout
     * and shareLoading directly.
     */
    override fun showLoading() {

    }

    override fun showError() {

    }

    override fun showEmpty() {

    }

    override fun showSuccess() {

    }

    override fun hideLoading() {

    }

    /**
     * Both image loaders call this on failure before showing the error drawable; its body is
     * empty.
     */
    fun loadingError() {

    }
}
