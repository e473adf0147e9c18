/*
 * Lets the user write a timeline post with optional image and submit it through
 * CreatePostViewModel. An image comes from the camera, the gallery or a "uri" intent extra, and is
 * copied to a local file. It is then scaled to 800 px wide, rotated per EXIF, re-encoded as JPEG
 * and uploaded to S3 before publishing. The steps pass their results through three fields in a
 * fixed order: imagePath is set first, then resizeJpeg reads it and sets imageResizedPath, then
 * uploadImage reads that and sets objectKey, which the publish button reads. loadingUpload's
 * visibility marks an upload in progress, and validate refuses to publish while it is shown.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline.create_post

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.NetworkConfigs
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.base.REQUEST_SELECT_PICTURE
import gartetor.com.br.kotlinbaseapp.base.REQUEST_TAKE_PICTURE
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.utils.GlideApp
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import gartetor.com.br.kotlinbaseapp.utils.load
import gartetor.com.br.kotlinbaseapp.utils.px

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.material.snackbar.Snackbar
import com.yarolegovich.lovelydialog.LovelyChoiceDialog

import kotlinx.android.synthetic.main.activity_create_post.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import timber.log.Timber

/**
 * Implements the loading, error and success callbacks of BaseActivity and keeps the image pipeline
 * state in its fields.
 */
class CreatePostActivity : BaseActivity() {

    /**
     * Created on first access in onCreate; ViewModelProviders scopes it to this activity so it
     * survives configuration changes.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(CreatePostViewModel::class.java) }
    /**
     * Absolute path of the full-size source image: either the camera target from createImageFile
     * or a cacheDir copy of a picked or passed URI; resizeJpeg decodes from it.
     */
    var imagePath: String? = null
    /**
     * Path of the downscaled JPEG written by resizeJpeg, or null when decoding or writing failed;
     * uploadImage stops and hides the spinner when it is null.
     */
    var imageResizedPath: String? = null
    /**
     * S3 key of the current image, assigned when an upload starts and reset to null on any upload
     * failure; a non-null value makes the post an image post.
     */
    var objectKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)

        // State changes from the view model are handed to handleState for as long as this
        // activity's lifecycle is active.
        viewModel.currentState.observe(this, Observer { handleState(it) })
        viewModel.response.observe(this, Observer {  })

        // Runs before the "uri" extra is handled below, because uploadImage builds its S3 client
        // from AWSMobileClient's credentials provider and configuration.
        initAWS()

        setListeners()

        setUserData()

        // Starts disabled; the description TextWatcher enables it once the text has a
        // non-whitespace character.
        publishBtn.isEnabled = false

        // An image passed in through the "uri" extra starts the copy, resize and upload at once,
        // without going through the chooser.
        if (intent.getParcelableExtra<Uri?>("uri") != null) setImageUri(intent.getParcelableExtra("uri"))

    }

    override fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    override fun showEmpty() {
    }

    /**
     * Hides the full-screen loader and shows an error-coloured snackbar anchored to the publish
     * button.
     */
    override fun showError() {
        loadingLayout.visibility = View.GONE
        publishBtn.apply {
            Snackbar.make(this, getString(R.string.generic_error_2), Snackbar.LENGTH_SHORT).apply {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError))
                show()
            }
        }
    }

    override fun showSuccess() {
        // RESULT_OK tells the calling screen that a post was created.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The callback only logs; nothing here waits for initialization to finish before continuing.
     */
    fun initAWS() {
        AWSMobileClient.getInstance()
                .initialize(this) {
                    Timber.d("AWS initialized!")
                }
                .execute()
    }

    fun setUserData() {
        val user = UserPref.activeUser

        userName.text = user?.name.toString()
        userAvatar.load(user?.image.toString(), circleCrop = true, placeholder = R.drawable.ic_avatar_post)

        // The verified badge is loaded only for a non-empty URL and is placed as the right-hand
        // compound drawable of userName.
        if (!user?.verified_image.isNullOrEmpty()) {
            GlideApp.with(this)
                .load(user?.verified_image)
                .placeholder(R.drawable.ic_verified)
                .override(15.px, 15.px)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        userName.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
                    }

                    // When Glide clears the target, the bundled ic_verified drawable replaces the
                    // badge, so the name keeps an icon.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        userName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@CreatePostActivity, R.drawable.ic_verified), null)
                    }
                })
        }
    }

    /**
     * Checks run in order and the first failure shows a snackbar and returns false: a blank
     * description (e.g. "   " trims to empty) fails first, then an image upload still running
     * (loadingUpload visible).
     */
    fun validate(): Boolean {
        if (descEdt.text.toString().trim().isEmpty()) {
            publishBtn.apply {
                Snackbar.make(this, "Adicione uma legenda", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError))
                    show()
                }
            }
            return false
        }else if (loadingUpload.visibility == View.VISIBLE) {
            publishBtn.apply {
                Snackbar.make(this, "Aguarde o carregamento da imagem", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError))
                    show()
                }
            }
            return false
        }
        return true
    }

    fun setListeners() {

        descEdt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Re-evaluated on every edit, using the same trim rule as validate, so whitespace-only
            // text keeps publishing disabled.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty())
                    publishBtn.isEnabled = false
                else
                    publishBtn.isEnabled = true
            }

        })

        publishBtn.setOnClickListener {

            // An image post needs objectKey to be non-null; e.g. objectKey "123_ab12cd.jpg" gives
            // image "posts/123_ab12cd.jpg" with TYPE_IMAGE.
            if (validate()) {
                hideKeyboard()
                val post = Post(
                        text = descEdt.text.toString(),
                        type = if (objectKey != null) Post.TYPE_IMAGE else Post.TYPE_TEXT,
                        image = "posts/$objectKey"
                )
                // The outcome comes back through currentState, which this activity observes in
                // onCreate.
                viewModel.create(post)
            }
        }

        postImage.setOnClickListener { chooseImage() }

        backBtn.setOnClickListener { onBackPressed() }
    }

    private fun chooseImage() {
        // Camera permission is requested even before the gallery option; the choice dialog only
        // opens once it is accepted, and position 0 maps to the camera and 1 to the gallery.
        askPermission(Manifest.permission.CAMERA) {
            if (it.isAccepted) {
                LovelyChoiceDialog(this@CreatePostActivity)
                        .setTopTitle("Adicionar imagem")
                        .setTopTitleColor(Color.WHITE)
                        .setTopColorRes((R.color.colorPrimary))
                        .setItems(arrayOf("Da câmera", "Escolher da galeria")) { position, item ->
                            hideKeyboard()
                            when (position) {
                                0 -> takePicture()
                                1 -> chooseFromGallery()
                            }
                        }
                        .show()
            } else {
                postImage.apply {
                    Snackbar.make(this, "Você precisa conceder as permissões para enviar uma imagem.", Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
                        show()
                    }
                }
            }
        }.onDeclined { e ->
            postImage.apply {
                Snackbar.make(this, "Você precisa conceder as permissões para enviar uma imagem.", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
                    show()
                }
            }
        }
    }

    fun chooseFromGallery() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "image/*"

        val chooserIntent = Intent.createChooser(getIntent, "Selecione uma imagem")
        startActivityForResult(chooserIntent, REQUEST_SELECT_PICTURE)

    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds a unique suffix to the "JPEG_<timestamp>_" prefix, so two captures
        // in the same second still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // getting the current folder, to save on apps only folder
        val storageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera")
        try {
            // mkdirs returns false when the folder already exists; if it could not be created,
            // createTempFile below throws and takePicture catches it.
            storageDir.mkdirs()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        // Setting imagePath here is what lets onActivityResult resize the camera output, since the
        // camera returns no path of its own.
        imagePath = image.absolutePath
        return image
    }

    fun takePicture() {
        // Does nothing if no camera app resolves the intent or the target file cannot be created;
        // the FileProvider authority "<packageName>.provider" must match a provider declared by
        // the app.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: java.lang.Exception) {
                    // Error occurred while creating the File
                    ex.printStackTrace()
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    val photoUri: Uri = FileProvider.getUriForFile(
                            this,
                            "${packageName}.provider",
                            it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // The camera writes the full-size photo to photoUri, and onActivityResult then
                    // reads it back through imagePath.
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE)
                }
            }
        }
    }

    /**
     * Shows the upload spinner first so that validate blocks publishing during the whole copy,
     * resize and upload.
     */
    fun setImageUri(uri: Uri) {
        loadingUpload.visibility = View.VISIBLE

        val inputStream = try {
            // An IOException while opening the URI becomes null, and the else branch then just
            // hides the spinner.
            contentResolver.openInputStream(uri)
        } catch (e: IOException) {
            null
        }

        if (inputStream != null) {

            // The copy goes to cacheDir under a millisecond-based prefix plus a random suffix, so
            // repeated picks do not collide.
            val tempFile = File.createTempFile(
                    System.currentTimeMillis().toString(),
                    ".jpg",
                    cacheDir
            )

            // copyStreamToFile closes the input stream and the output file; its IOException
            // propagates to this method's caller.
            copyStreamToFile(inputStream, tempFile)

            imagePath = tempFile.absolutePath

            // resizeJpeg must run before uploadImage, which reads the imageResizedPath it sets.
            resizeJpeg()
            uploadImage()

        }else {
            loadingUpload.visibility = View.GONE
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled chooser or camera, change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_PICTURE) {
            // A gallery result without a data URI is ignored.
            if ( data?.data == null) return

            val uri = data.data as Uri
            var inputStream = try {
                contentResolver.openInputStream(uri)
            } catch (e: IOException) {
                null
            }
            if (inputStream != null) {
                val tempFile = File.createTempFile(
                        System.currentTimeMillis().toString(),
                        ".jpg",
                        cacheDir
                )

                copyStreamToFile(inputStream, tempFile)

                imagePath = tempFile.absolutePath

                resizeJpeg()
                uploadImage()
            } else {
                // Unlike setImageUri, an unreadable picked URI shows a gray snackbar instead of
                // only hiding the spinner.
                postImage.apply {
                    Snackbar.make(this, "Não é possível utilizar esta imagem.", Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
                        show()
                    }
                }
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the file whose path createImageFile already stored in imagePath.
            resizeJpeg()
            uploadImage()
        }
    }

    fun uploadImage() {

        if (imageResizedPath == null) {
            loadingUpload.visibility = View.GONE
            return
        }

        // Key format is "<millis>_<first 6 UUID chars>.jpg", e.g. "123_3f2a9c.jpg", which keeps
        // keys distinct within the same millisecond.
        val clientId = System.currentTimeMillis()
        val clientKey = UUID.randomUUID().toString()
        val uuid = clientKey.substring(0, 6)

        // objectKey is set before the transfer finishes; publishing meanwhile is blocked only
        // because loadingUpload stays visible.
        objectKey = "${clientId}_$uuid.jpg"

        val file = File(imageResizedPath.toString())

        // The existence check only logs; the upload proceeds either way.
        if (file.exists()) Timber.d("file exists")

        val s3Client = AmazonS3Client(AWSMobileClient.getInstance().credentialsProvider)
        val s3uploadObserver = TransferUtility.builder()
                .context(this)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(s3Client)
                .build()
                // The builder sets the configuration's region, which resets the client's endpoint, so upload_url goes after it.
                .also { s3Client.setEndpoint(NetworkConfigs(this@CreatePostActivity).uploadUrl) }
                .upload(Constants.S3_BUCKET_POSTS, objectKey, file, CannedAccessControlList.PublicRead)

        // Stays visible until the listener sees COMPLETED, FAILED or an error.
        loadingUpload.visibility = View.VISIBLE

        s3uploadObserver.setTransferListener(object : TransferListener {

            // Only COMPLETED and FAILED are acted on; intermediate states such as waiting or
            // in-progress leave the UI unchanged.
            override fun onStateChanged(id: Int, state: TransferState) {
                try {
                    if (state == TransferState.COMPLETED) {
                        Timber.d("image uploaded!")

                        loadingUpload.visibility = View.GONE
                        emptyLayout.visibility = View.GONE

                        // The preview is loaded from the local resized file, not from S3.
                        postImage.load(imageResizedPath.toString(), circleCrop = false, centerCrop = false)
                    } else if (state == TransferState.FAILED) {
                        // Clearing objectKey makes a later publish fall back to a text post, and
                        // emptyLayout brings back the image placeholder.
                        objectKey = null

                        emptyLayout?.visibility = View.VISIBLE
                        loadingUpload?.visibility = View.GONE
                        postImage?.apply {
                            Snackbar.make(this, "Erro ao fazer upload da imagem", Snackbar.LENGTH_SHORT).apply {
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError))
                                show()
                            }
                        }
                    }
                } catch (e: Exception) {

                    // Any exception while updating the UI gets the same reset as a FAILED
                    // transfer.
                    objectKey = null

                    emptyLayout?.visibility = View.VISIBLE
                    loadingUpload?.visibility = View.GONE
                    postImage?.apply {
                        Snackbar.make(this, "Erro ao fazer upload da imagem", Snackbar.LENGTH_SHORT).apply {
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError))
                            show()
                        }
                    }

                    e.printStackTrace()
                }
            }

            // Progress is only logged; no progress value reaches the UI.
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("UploadProgress", "changed")
                Timber.d("progress changed!")
            }

            override fun onError(id: Int, ex: Exception) {
                // Transfer errors get the same reset as a FAILED state change.
                objectKey = null

                loadingUpload?.visibility = View.GONE
                emptyLayout?.visibility = View.VISIBLE
                postImage?.apply {
                    Snackbar.make(this, "Erro ao fazer upload da imagem", Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorError))
                        show()
                    }
                }
            }

        })
    }

    /**
     * Decodes imagePath, scales it to 800 px wide keeping the aspect ratio, applies the EXIF
     * rotation and writes an 85-quality JPEG. For example, 4000x3000 gives a ratio of 0.2 and a
     * size of 800x600, while 400x300 gives 2.0 and is enlarged to 800x600.
     */
    private fun resizeJpeg() {

        // decode only the bounds to get the raw width and height
        // without loading the whole bitmap in memory
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        val raw_path = imagePath.toString()

        val photoRef = File(raw_path)
        BitmapFactory.decodeFile(photoRef.absolutePath, options)
        val imageRawHeight = options.outHeight
        val imageRawWidth = options.outWidth
        val BOUND_SIZE = 800f
        // This option lets extractThumbnail recycle the full-size decoded bitmap once the scaled
        // copy is made.
        val THUMBNAIL_OPTIONS = ThumbnailUtils.OPTIONS_RECYCLE_INPUT
        // now we can calculate how much the image was resized
        val width_resize_ratio = BOUND_SIZE / imageRawWidth
        val imageWidth = (imageRawWidth * width_resize_ratio).toInt()
        val imageHeight = (imageRawHeight * width_resize_ratio).toInt()

        val photo_name =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_new.jpg"
        // A missing source file makes the method return without writing anything.
        if (!photoRef.exists())
            return  // no file, nothing to show here

        val options_two: BitmapFactory.Options = BitmapFactory.Options()
        var bitmap: Bitmap? = null

        try {

            bitmap = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(photoRef.absolutePath, options_two),
                imageWidth, imageHeight, THUMBNAIL_OPTIONS)
        } catch (e: OutOfMemoryError) {
            // On OutOfMemoryError it retries once with inSampleSize 2, decoding at half width and
            // height (a quarter of the pixels), and still scales to the same target size; a second
            // OutOfMemoryError is not caught.
            System.gc()
            options_two.inSampleSize = 2
            bitmap = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(photoRef.absolutePath, options_two),
                imageWidth, imageHeight, THUMBNAIL_OPTIONS)

        }

        // A failed decode yields a null bitmap, and clearing the path makes uploadImage stop.
        if (bitmap == null) {
            imageResizedPath = null
            return
        }

        val matrix = Matrix()
        try {
            // Orientation comes from the original file because the decoded bitmap does not apply
            // it; only the 90, 180 and 270 tags rotate, and any other tag leaves the identity
            // matrix.
            when (ExifInterface(raw_path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                ExifInterface.ORIENTATION_NORMAL -> { }
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The rotation is applied after scaling, so an 800x600 bitmap tagged ROTATE_90 becomes
        // 600x800.
        bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)

        var myDir: File = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera")

        try {
            myDir.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The name has a per-second timestamp, so two resizes within the same second write to the
        // same path.
        imageResizedPath = "${myDir.absolutePath}/${photo_name}"

        val imageFile: File = File(imageResizedPath.toString())

        try {
            val fos = FileOutputStream(imageFile)
            fos.use {
                // A false result from compress becomes an IOException, so the catch below deletes
                // the partial file and clears imageResizedPath.
                if (!bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, fos)) throw IOException("JPEG write failed")
                fos.flush()
            }
            bitmap!!.recycle()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            imageFile.delete()
            imageResizedPath = null
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    @Throws(IOException::class)
    private fun getFileFromUri(contentResolver: ContentResolver, uri: Uri, directory: File): File? {
        val tempFile = File.createTempFile(
                System.currentTimeMillis().toString(),
                ".jpg",
                cacheDir
        )
        tempFile.outputStream().use {
            try {
                contentResolver.openInputStream(uri)?.copyTo(it)
            }catch (ex: java.lang.Exception){
                ex.printStackTrace()
                return null
            }

            return tempFile
        }
    }

    @Throws(IOException::class)
    fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        inputStream.use { input ->

            val outputStream = FileOutputStream(outputFile)
            outputStream.use { output ->
                val buffer = ByteArray(4 * 1024) // buffer size
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount < 0) break
                    output.write(buffer, 0, byteCount)
                }
                output.flush()
            }
        }
    }

}
