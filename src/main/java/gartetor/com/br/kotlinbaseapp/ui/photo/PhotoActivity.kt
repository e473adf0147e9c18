package gartetor.com.br.kotlinbaseapp.ui.photo

import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.databinding.ActivityPhotoBinding
import gartetor.com.br.kotlinbaseapp.models.Question

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

/**
 * Takes one measurement photo into the Uri given as MediaStore.EXTRA_OUTPUT and answers
 * RESULT_OK. "photo_type" is the photo's order in the quiz: 9 front, 10 side, 11 back.
 */
class PhotoActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoBinding
    var output: Uri? = null
    var photoType: Int = Question.PHOTO_TYPE_FRONT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
        photoType = intent.getIntExtra("photo_type", Question.PHOTO_TYPE_FRONT)

        binding.title.text = when (photoType) {
            Question.PHOTO_TYPE_SIDE -> "DE LADO"
            Question.PHOTO_TYPE_REAR -> "DE COSTAS"
            else -> "DE FRENTE"
        }

        setListeners()
    }

    fun setListeners() {
        binding.capture.setOnClickListener {
            takePicture()
        }
        // Skipping leaves the result at RESULT_CANCELED, so the caller keeps its current photo.
        binding.skip.setOnClickListener {
            finish()
        }
    }

    /**
     * Captures what the camera view shows and writes it as a JPEG to the output Uri.
     */
    fun takePicture() {
        val bitmap = Bitmap.createBitmap(binding.cameraView.width, binding.cameraView.height, Bitmap.Config.ARGB_8888)
        binding.cameraView.draw(Canvas(bitmap))

        contentResolver.openOutputStream(output!!)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        setResult(RESULT_OK)
        finish()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showSuccess() {
    }

    override fun showEmpty() {
    }
}
