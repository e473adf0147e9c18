/*
 * Runs a single screen that either creates an account or edits the signed-in user's profile,
 * depending on whether UserPref.activeUser is set. Save collects the form into a User and hands it
 * to RegisterViewModel; the view model's state LiveData then drives the BaseActivity callbacks
 * showLoading, showError and showSuccess. A profile picture comes from the camera or the gallery,
 * is copied to a file path, scaled and rotated by resizeJpeg, and uploaded to S3 through
 * TransferUtility. The order is fixed: imagePath must be set before resizeJpeg, resizeJpeg sets
 * imageResizedPath for the upload, and a completed upload leaves objectKey for the next save.
 */
package gartetor.com.br.kotlinbaseapp.ui.register

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.NetworkConfigs
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.base.REQUEST_SELECT_PICTURE
import gartetor.com.br.kotlinbaseapp.base.REQUEST_TAKE_PICTURE
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.FacebookDeviceInfoUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.afterTextChanged
import gartetor.com.br.kotlinbaseapp.utils.forms.BrPhoneNumberFormatter
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import gartetor.com.br.kotlinbaseapp.utils.load

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.yarolegovich.lovelydialog.LovelyChoiceDialog

import kotlinx.android.synthetic.main.activity_register.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import timber.log.Timber

/**
 * Relies on BaseActivity to call the show* hooks from handleState, which the observer in onCreate
 * feeds with every state change.
 */
class RegisterActivity : BaseActivity() {

    /**
     * Created on first access; onCreate also registers it as a lifecycle observer, so the first
     * access must happen on the main thread after the activity is attached.
     */
    val registerViewModel by lazy {
        ViewModelProviders.of(this).get(RegisterViewModel::class.java)
    }
    /**
     * Chosen once in onCreate; it decides the layout, which fields are validated, which User
     * fields are sent as null, and the texts shown for progress and success.
     */
    var isEdit = false
    /**
     * Posts the delayed finish after a successful save; onStop clears it.
     */
    val handler = Handler()
    /**
     * Absolute path of the unscaled picture, set by createImageFile before the camera starts or
     * after a gallery pick is copied to cache; resizeJpeg reads it for both pixels and EXIF.
     */
    var imagePath: String? = null
    /**
     * Path written by resizeJpeg in the app's external Pictures/Camera folder; the upload and the
     * preview after upload both read it.
     */
    var imageResizedPath: String? = null
    /**
     * S3 key of the last uploaded picture, or null when there is none or the upload failed; the
     * save button sends it as "perfil/<key>".
     */
    var objectKey: String? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun showLoading() {
        supportActionBar?.hide()
        progressLayout.visibility = View.VISIBLE
        // Picks the progress text by mode so the same overlay serves account creation and profile
        // update.
        progress_msg.text =
            if (isEdit) getString(R.string.updating_profile) else getString(R.string.creating_account)
        // Rebuilding the menu runs onCreateOptionsMenu, which hides the save item while the state
        // is LOADING.
        invalidateOptionsMenu()
    }

    override fun hideLoading() {
        supportActionBar?.show()
        invalidateOptionsMenu()
        progressLayout.visibility = View.GONE
    }

    /**
     * Clears the progress text so a later showLoading does not briefly show a stale message.
     */
    override fun showError() {
        supportActionBar?.show()
        invalidateOptionsMenu()
        progressLayout.visibility = View.GONE
        progress_msg.text = null
        // Only 406 and 409 responses that carry an errorMsg show the server's own text; any other
        // code, or a missing message, falls back to the generic network error.
        if ((registerViewModel.statusCode == 406 || registerViewModel.statusCode == 409) && registerViewModel.errorMsg != null) {
            Snackbar.make(progressLayout, "${registerViewModel.errorMsg}", Snackbar.LENGTH_SHORT).apply {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        progressLayout.context,
                        R.color.colorError
                    )
                )
            }.show()
        } else {
            Snackbar.make(progressLayout, getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            progressLayout.context,
                            R.color.colorError
                        )
                    )
                }
                .show()
        }
    }

    /**
     * Leaves the overlay visible with a done message and reports RESULT_OK to the caller before
     * the activity closes.
     */
    override fun showSuccess() {
        supportActionBar?.show()
        invalidateOptionsMenu()
        setResult(Activity.RESULT_OK)
        login_progress.visibility = View.GONE
        if (isEdit) {
            progress_msg.text = getString(R.string.profile_saved)
        } else {
            progress_msg.text = getString(R.string.account_created)
            // Sign-up analytics and the Facebook registration event are sent only for new
            // accounts, never for profile edits.
            firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP) {}

            // The Facebook event is sent only on API 24 and above; older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FacebookDeviceInfoUtils.sendFacebookEvents(this, "fb_mobile_complete_registration", null, emailEdt.text.toString().trim(), phoneEdt.text.toString().trim(), "register")
        }
        // Gives the user 900 ms to read the message before finishing; if onStop runs first it
        // removes this callback and the activity stays open.
        handler.postDelayed({ finish() }, 900)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        lifecycle.addObserver(registerViewModel)

        // Observing with the activity as owner stops updates once the activity is destroyed.
        registerViewModel.currentState.observe(this) { state ->
            handleState(state)
        }

        // Must run before any upload, because uploadImage reads the credentials provider and
        // configuration of this client.
        initAWS()

        // Edit mode is decided only by whether a user is stored; nothing is passed in the intent.
        isEdit = UserPref.activeUser != null

        setLayout()

        changeImage.setOnClickListener {
            chooseImage()
        }

        // The formatter holds the field through a WeakReference so the watcher does not keep the
        // view alive.
        phoneEdt.addTextChangedListener(BrPhoneNumberFormatter(WeakReference(phoneEdt)))

        emailEdt.afterTextChanged(emailInput) {}
        nameEdt.afterTextChanged(emailInput) {}
        phoneEdt.afterTextChanged(emailInput) {}
        passwordEdt.afterTextChanged(emailInput) {}

        backBtn.setOnClickListener { onBackPressed() }

        // validate returns false without saving while an upload is still running, so objectKey is
        // final when the User is built.
        saveBtn.setOnClickListener {
            if (validate()) {
                val email = emailEdt.text.toString().trim()
                hideKeyboard(this)

                // In edit mode email, password and phone are null, so only name, image and terms
                // acceptance change; for new accounts the phone keeps only digits, e.g. "12-34 56"
                // becomes "123456". image is null when no upload finished, so an edit without a
                // new picture sends no image.
                val user =
                    User(
                        name = nameEdt.text.toString(),
                        email = if (isEdit) null else email,
                        password = if (isEdit) null else passwordEdt.text.toString(),
                        phonenumber = if (isEdit) null else phoneEdt.text.toString().replace(Regex("[^0-9]"), ""),
                        image = objectKey?.let { "perfil/$it" },
                        terms_accepted = UserPref.termsAccepted
                    )

                registerViewModel.registerOrUpdate(user, isEdit)
            }
        }

    }

    /**
     * Hides the email, phone and password inputs in edit mode and fills the form from the stored
     * user; in create mode the layout stays as inflated.
     */
    private fun setLayout() {
        if (isEdit) {
            screenTitle.text = getString(R.string.edit_profile)
            emailInput.visibility = View.GONE
            phoneInput.visibility = View.GONE
            passwordInput.visibility = View.GONE

            nameEdt.setText(UserPref.activeUser?.name)

            val image = UserPref.activeUser?.image
            // Loads the existing avatar only when the stored image is neither null nor empty, with
            // img_avatar_register passed as the drawable for the image view; the button text then
            // offers to change it.
            if (!image.isNullOrEmpty()) {
                userImg.load(
                    UserPref.activeUser?.image.toString(),
                    null,
                    true,
                    0,
                    true,
                    R.drawable.img_avatar_register
                )
                changeImage.text = getString(R.string.change_image)
            }
        }
    }

    /**
     * Initialization runs asynchronously through execute(); the callback only logs, and only when
     * a Timber tree is planted.
     */
    fun initAWS() {
        AWSMobileClient.getInstance().initialize(this) { _ ->
            if (Timber.treeCount() > 0)
                Timber.d("AWS initialized!")
        }.execute()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both choices, camera and gallery, are offered only after the CAMERA permission is accepted;
     * a refusal, in either callback, shows the same gray snackbar.
     */
    private fun chooseImage() {
        askPermission(Manifest.permission.CAMERA) {
            if (it.isAccepted) {
                LovelyChoiceDialog(this)
                    .setTopTitle(getString(R.string.add_image))
                    .setTopTitleColor(Color.WHITE)
                    .setTopColorRes(R.color.colorPrimary)
                    .setItems(
                        arrayOf(
                            getString(R.string.from_camera),
                            getString(R.string.from_gallery)
                        )
                    ) { position, _ ->
                        hideKeyboard(this)
                        // Positions follow the order of the items array: 0 is the camera and 1 is
                        // the gallery.
                        when (position) {
                            0 -> takePicture()
                            1 -> chooseFromGallery()
                        }
                    }
                    .show()
            } else {
                Snackbar.make(userImg, getString(R.string.permission_needed_for_image), Snackbar.LENGTH_SHORT)
                    .apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                userImg.context,
                                R.color.gray
                            )
                        )
                    }.show()
            }
        }.onDeclined {
            Snackbar.make(userImg, getString(R.string.permission_needed_for_image), Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            userImg.context,
                            R.color.gray
                        )
                    )
                }.show()
        }
    }

    /**
     * Both branches end in resizeJpeg and uploadImage; they differ only in how imagePath is set
     * before that.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_PICTURE) {
            // A canceled or empty gallery result has no URI and ends here without changes.
            val uri = data?.data ?: return
            val inStr = this.contentResolver.openInputStream(uri)

            if (inStr != null) {
                // The picked content is copied into a cache file because BitmapFactory.decodeFile
                // and ExifInterface need a file path, not a content URI.
                val temp = File.createTempFile(
                    System.currentTimeMillis().toString(),
                    ".jpg",
                    this.cacheDir
                )
                copyStreamToFile(inStr, temp)
                // Must be set before resizeJpeg, which reads imagePath.
                imagePath = temp.absolutePath
                resizeJpeg()
                uploadImage(File(imageResizedPath.toString()))
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // For the camera, imagePath was already set by createImageFile before launch and the
            // camera wrote into that file through the FileProvider URI.
            changeImage.text = getString(R.string.change_image)
            resizeJpeg()
            uploadImage(File(imageResizedPath.toString()))
        }
    }

    private fun chooseFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.select_image)
            ),
            REQUEST_SELECT_PICTURE
        )
    }

    /**
     * Builds a new S3 client and TransferUtility for each upload from the AWSMobileClient set up
     * in initAWS, and reports progress and results on the views.
     */
    private fun uploadImage(file: File) {
        val s3Client = AmazonS3Client(AWSMobileClient.getInstance().credentialsProvider)
        val transferUtility = TransferUtility.builder()
            .context(this)
            .awsConfiguration(
                AWSMobileClient.getInstance().configuration
            )
            .s3Client(s3Client)
            .build()
        // The builder sets the configuration's region, which resets the client's endpoint, so upload_url goes after it.
        s3Client.setEndpoint(NetworkConfigs(this).uploadUrl)

        val timestamp = System.currentTimeMillis()
        // A millisecond timestamp plus the first six characters of a random UUID, e.g.
        // "1234_ab12cd.jpg", so two picks in one millisecond still get different keys.
        objectKey = "${timestamp}_${UUID.randomUUID().toString().substring(0, 6)}.jpg"


        if (file.exists() && Timber.treeCount() > 0) {
            Timber.d("file exists")
        }
        // Uploads with public-read access into the profile bucket; the save button later prefixes
        // the key with "perfil/".
        val uploadObserver = transferUtility.upload(
            Constants.S3_BUCKET_PROFILE,
            objectKey,
            file,
            CannedAccessControlList.PublicRead
        )
        progressUpload.visibility = View.VISIBLE
        // All three failure routes, a FAILED state, an exception in handling and onError, clear
        // objectKey and hide the progress, so a failed picture is never sent with the user.
        uploadObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                try {
                    // On completion the preview is loaded from the local resized file rather than
                    // downloaded from S3.
                    if (state === TransferState.COMPLETED) {
                        // Handle a completed upload.
                        if (Timber.treeCount() > 0)
                            Timber.d("image uploaded!")
                        progressUpload.visibility = View.GONE
                        changeImage.text = getString(R.string.change_image)
                        userImg.load(
                            imageResizedPath.toString(),
                            null,
                            true,
                            0,
                            true
                        )

                    } else if (state == TransferState.FAILED) {
                        objectKey = null
                        progressUpload?.visibility = View.GONE
                        userImg?.let { imageView ->
                            Snackbar.make(imageView, getString(R.string.image_upload_error), Snackbar.LENGTH_SHORT)
                                .apply {
                                    view.setBackgroundColor(
                                        ContextCompat.getColor(
                                            imageView.context,
                                            R.color.colorError
                                        )
                                    )
                                }.show()
                        }
                    }
                } catch (exc: Exception) {
                    objectKey = null
                    progressUpload?.visibility = View.GONE
                    userImg?.let { imageView ->
                        Snackbar.make(imageView, getString(R.string.image_upload_error), Snackbar.LENGTH_SHORT)
                            .apply {
                                view.setBackgroundColor(
                                    ContextCompat.getColor(
                                        imageView.context,
                                        R.color.colorError
                                    )
                                )
                            }.show()
                    }
                    exc.printStackTrace()
                }
            }

            override fun onProgressChanged(id: Int, current: Long, total: Long) {
                // Handle the progress change.
                Log.d("UploadProgress", "changed")
                if (Timber.treeCount() > 0)
                    Timber.d("progress changed!")
            }

            // Reached for transfer errors reported by TransferUtility, separate from the FAILED
            // state above; it resets the same state.
            override fun onError(id: Int, ex: Exception) {
                // Handle errors.
                objectKey = null
                progressUpload?.visibility = View.GONE
                userImg?.let { imageView ->
                    Snackbar.make(imageView, getString(R.string.image_upload_error), Snackbar.LENGTH_SHORT)
                        .apply {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    imageView.context,
                                    R.color.colorError
                                )
                            )
                        }.show()
                }
            }
        })
    }

    /**
     * Launches the camera only when some app handles ACTION_IMAGE_CAPTURE and the output file
     * could be created; otherwise nothing happens.
     */
    private fun takePicture() {
        val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (photoIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // Also sets imagePath, which onActivityResult relies on for the camera branch.
                photoFile = createImageFile()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider is
                // declared for the packageName + ".provider" authority, so that authority must
                // match the app's provider entry.
                photoIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        this,
                        packageName + ".provider", photoFile
                    )
                )
                startActivityForResult(photoIntent, REQUEST_TAKE_PICTURE)
            }

        }
    }

    /**
     * Copies the URI content into a new cache file; any read error is swallowed, so the returned
     * file may be empty or partial.
     */
    private fun getFileFromUri(contentResolver: ContentResolver, uri: Uri, outputDir: File): File {
        val output = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", this.cacheDir)

        output.outputStream().use {
            try {
                contentResolver.openInputStream(uri)?.copyTo(it)
            } catch (ignored: Exception) {
            }
        }
        return output
    }

    /**
     * Copies in 4 KB chunks until read returns -1; both streams are closed by use even if a write
     * throws.
     */
    private fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        inputStream.use { input ->
            val outputStream = FileOutputStream(outputFile)
            outputStream.use { output ->
                val buffer = ByteArray(4 * 1024)
                var byteCount = input.read(buffer)
                while (byteCount != -1) {
                    output.write(buffer, 0, byteCount)
                    byteCount = input.read(buffer)
                }
                output.flush()
            }
        }
    }

    /**
     * Scales the picture at imagePath to 800 px wide, keeping the aspect ratio, rotates it by its
     * EXIF orientation, and writes it as JPEG at quality 85 to a new file whose path goes into
     * imageResizedPath.
     */
    private fun resizeJpeg() {
        val options = BitmapFactory.Options()
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true
        val src = File(imagePath.toString())

        BitmapFactory.decodeFile(src.absolutePath, options)
        val imgH = options.outHeight
        val imgW = options.outWidth

        val bmpWidth = 800
        // Scale maps any width to 800: a 4000x3000 image gives 800 / 4000 = 0.2 and a target of
        // 800x600; a 400 px wide image gives 2.0 and is enlarged.
        val vScale = bmpWidth / imgW.toFloat()
        val scale = vScale
        val dsBmpH = Math.round(scale * imgH)

        if (src.exists()) {
            var bitmap: Bitmap?
            val options = BitmapFactory.Options()
            try {
                bitmap = BitmapFactory.decodeFile(src.absolutePath, options)
                bitmap = ThumbnailUtils.extractThumbnail(
                    bitmap,
                    (scale * imgW).toInt(),
                    (scale * imgH).toInt(),
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                )
            } catch (e: OutOfMemoryError) {
                System.gc()
                // On OutOfMemoryError the file is decoded at half resolution; extractThumbnail
                // still brings it to the same 800 px target, so only detail is lost.
                options.inSampleSize = 2
                bitmap = BitmapFactory.decodeFile(src.absolutePath, options)
                bitmap = ThumbnailUtils.extractThumbnail(
                    bitmap,
                    (scale * imgW).toInt(),
                    (scale * imgH).toInt(),
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                )
            }

            val matrix = Matrix()

            try {
                // EXIF is read from the original file because the decoded bitmap carries no
                // orientation data.
                val exifInterface = ExifInterface(imagePath.toString())
                val orientation = exifInterface
                    .getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )


                // Only 90, 180 and 270 degree tags rotate; mirrored, normal or undefined
                // orientations leave the matrix as identity.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Applies the rotation; for 90 or 270 the output swaps width and height, so an 800x600
            // bitmap becomes 600x800.
            val transformed = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap!!.width,
                bitmap.height,
                matrix,
                true
            )

            val timestamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss"
            ).format(Date())

            val outFile = "${timestamp}_new.jpg"
            val outDir =
                File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "Camera"
                )

            try {
                outDir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The name has second precision, so two resizes in the same second write to the same
            // file.
            imageResizedPath = outDir.absolutePath + "/" + outFile

            val imageFile = File(imageResizedPath.toString())
            try {
                val out = FileOutputStream(imageFile)
                // Any write error is caught and the bitmap recycled, but imageResizedPath still
                // points at the intended file.
                transformed!!.compress(Bitmap.CompressFormat.JPEG, 85, out)
                out.flush()
                out.close()
                transformed.recycle()
            } catch (e: Exception) {
                if (transformed != null && !transformed.isRecycled) {
                    transformed.recycle()
                }
            }
        }

    }

    /**
     * Creates the empty target file for the camera in Pictures/Camera under the app's external
     * files folder and records it in imagePath.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "Camera"
        )

        try {
            storageDir.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // createTempFile inserts random characters between the prefix and ".jpg", so names stay
        // unique within the same second.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir      /* directory */
        )

        imagePath = image.absolutePath
        return image
    }

    /**
     * Clears previous errors, then stops at the first failing rule so only one field shows an
     * error at a time; an upload in progress blocks saving before any field is checked.
     */
    fun validate(): Boolean {
        val email = emailEdt.text.toString().trim()

        nameInput.error = null
        emailInput.error = null
        phoneInput.error = null
        passwordInput.error = null

        if (progressUpload.visibility == View.VISIBLE) {
            Snackbar.make(progressUpload, getString(R.string.wait_image_upload), Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            progressUpload.context,
                            R.color.gray
                        )
                    )
                }.show()
            return false
        }

        if (nameEdt.text.toString().isEmpty()) {
            nameInput.error = getString(R.string.register_name_error)
            return false
        }

        if (!isEdit) {
            // Rejects empty text or text not matching Android's EMAIL_ADDRESS pattern; the value
            // was already trimmed.
            if (email.isEmpty() || !(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(
                    email
                ).matches())
            ) {
                emailInput.error = getString(R.string.register_email_error)
                return false
            }
        }

        // Counts the phone text as shown, including any characters the formatter adds, not only
        // the digits sent to the server.
        if (!isEdit && phoneEdt.text.toString().length < 10) {
            phoneInput.error = getString(R.string.register_phone_error)
            return false
        }

        if (!isEdit && passwordEdt.text.toString().isEmpty()) {
            passwordInput.error = getString(R.string.register_password_error)
            return false
        }

        return true
    }

    override fun showEmpty() {}

    /**
     * Removing all callbacks cancels a pending finish from showSuccess when the activity stops
     * within the 900 ms delay.
     */
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.register, menu)
        // The save item, assumed to be the first in R.menu.register, stays hidden during LOADING
        // and after SUCCESS so a request cannot be sent twice.
        if (registerViewModel.currentState.value == ViewModelState.LOADING || registerViewModel.currentState.value == ViewModelState.SUCCESS)
            menu?.getItem(0)?.isVisible = false
        else
            menu?.getItem(0)?.isVisible = true

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                if (validate()) {
                    hideKeyboard(this)
                }
                return true
            }
            // The up arrow in the action bar behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
