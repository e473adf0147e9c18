/*
 * Shows the recurring quiz's result page. It reads the quiz response held by the host
 * RecursiveQuizActivity's view model, then fills the header, the gender-specific icons and the
 * initial, today and difference measurements. setListener is attached once the view exists, while
 * setData runs on every onResume, so the values are re-read each time the page returns to the
 * foreground. The finish button hands the activity's lesson back with RESULT_OK. The share button
 * captures shareView into a bitmap, saves it as a JPEG and passes its Uri to a share chooser.
 */
package gartetor.com.br.kotlinbaseapp.ui.recursivequiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.files.FileUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_result_recursive.*
import java.io.File
import java.io.FileOutputStream

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ResultRecursiveFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_result_recursive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic view properties resolve against the fragment's inflated view, so listeners
        // can only be attached after onCreateView has returned it.
        setListener()
    }

    //CAPTURA DE TELA //
    fun storeScreenShot(bm: Bitmap?, fileName: String, context: Context?): File {
        // The screenshot folder is handed to FileUtils.deleteRecursive and then recreated by
        // mkdirs if absent, so the new image goes into that folder under fileName.
        val dirPath = File(
            MyDownloadManager.getInstance(requireContext()).SCREEN_PATH
        )
        FileUtils.deleteRecursive(dirPath)
        if (!dirPath.exists()) dirPath.mkdirs()
        val file = File(
            MyDownloadManager.getInstance(requireContext()).SCREEN_PATH,
            fileName
        )
        // On any exception the stack trace is printed and the same File is still returned to the
        // caller.
        try {
            val fOut = FileOutputStream(file)
            // JPEG at quality 50 of 100; with a null bitmap nothing is compressed, but
            // FileOutputStream has already created the file.
            bm?.compress(Bitmap.CompressFormat.JPEG, 50, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * This function gets the screenShot from a view.
     * Works only for views added to Windows
     */
    fun getScreenShotFromView(
        view: View,
        activity: Activity,
        callback: (bitmap: Bitmap) -> Unit
    ) {
        // Get the window that the view is displayed
        activity.window?.let { window ->
            // Create a bitmap
            val bitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            // Get the location
            val location = intArrayOf(0, 0)
            // PixelCopy's source rect is in window coordinates. For example, a 1080x900 view at
            // (0, 240) gives the rect (0, 240, 1080, 1140).
            view.getLocationInWindow(location)
            // Create a rect, taking into account the location
            val rect = Rect(
                location[0], location[1], location[0] + view.width,
                location[1] + view.height
            )
            try {
                // Request to pixel copy and pass the rect and the bitmap
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The copy is asynchronous and reports on a Handler tied to the calling
                    // thread's looper. The callback runs only on SUCCESS, so a failed copy ends
                    // silently.
                    PixelCopy.request(window, rect, bitmap, { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback(bitmap)
                        }
                    }, Handler())
                } else {
                    // Below API 26 the view is drawn in software, background first or black when
                    // it has none, and the callback then runs synchronously.
                    val canvas = Canvas(bitmap)
                    val bgDrawable = view.background
                    if (bgDrawable != null) {
                        bgDrawable.draw(canvas)
                    } else {
                        canvas.drawColor(Color.BLACK)
                    }
                    view.draw(canvas)
                    callback(bitmap)

                }
            } catch (e: IllegalArgumentException) {
                // PixelCopy may throw IllegalArgumentException, make sure to handle it
                e.printStackTrace()
            }
        }
    }

    fun setListener() {
        finishBtn.setOnClickListener {

            val intent = Intent()
            // The host is cast to RecursiveQuizActivity, and its lesson is returned under the
            // "lesson" extra. A different host activity would throw ClassCastException.
            intent.putExtra("lesson", (requireActivity() as RecursiveQuizActivity).lesson)
            requireActivity().setResult(Activity.RESULT_OK, intent)

            requireActivity().finish()
        }

        shareBtn.setOnClickListener {
            // Everything in this lambda runs only after a successful capture, so no file is
            // written and no chooser opens when the capture fails.
            getScreenShotFromView(shareView, requireActivity()) {
                // The millisecond timestamp gives each share a distinct file name.
                val file =
                    storeScreenShot(it, "screen_${System.currentTimeMillis()}.jpg", requireContext())

                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".provider", file
                    )
                else
                    Uri.fromFile(file)

                ShareCompat.IntentBuilder
                    .from(requireActivity())
                    .setStream(uri)
                    .setType("image/*")
                    .setChooserTitle("Compartilhar imagem...")
                    .startChooser()

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshing here rather than in onViewCreated picks up the view model's current response
        // whenever the fragment resumes.
        setData()
    }


    @SuppressLint("SetTextI18n")
    fun setData() {
        // The response is read once, not observed. If it is still null, the header templates show
        // the text null and resultLayout is not made visible here.
        val res = (requireActivity() as RecursiveQuizActivity).viewModel.response.value
        val result = res?.result

        val user = UserPref.activeUser
        // Takes the text before the first space as a first name, for example "Ana Souza" gives
        // "Ana". A name without a space is kept whole, and a null name stays null.
        val name_ = if (user?.name?.contains(" ") != true)
            user?.name
        else
            user?.name?.substring(0, user?.name!!.indexOf(' '))

        // The journey flow shows a heading naming the game: the result's product, or the
        // activity's game_name when result or product is null.
        if ((requireActivity() as RecursiveQuizActivity).isJourney){

            val gameJourney = result?.product ?: (requireActivity() as RecursiveQuizActivity).game_name

            //html format
            questionTxt.text =
                Html.fromHtml("${result?.name}, veja os seus resultados do <font color='#84bd00'>$gameJourney</font>.")
            // Html.fromHtml renders the font tag so the game name appears in green.
            questionSubtitle.text = getString(R.string.result_compared_callenge)

        }else{
            //name
            questionTxt.text = "${result?.name}, ${getString(R.string.track_results)}"

            questionSubtitle.text = getString(R.string.result_compared_program)

        }

        //Caso o usuario tenha escolhido Masculino no cadastro. Será utilizado layout do menino na tela de medidas.
        if (user?.gender.equals("Masculino")) {
            // Only "Masculino" swaps in the male icons. Any other or null gender keeps the
            // layout's default images, since String?.equals returns false for null.
            abdomenIcon.setImageResource(R.drawable.img_abdomen_man)
            cinturaIcon.setImageResource(R.drawable.img_cintura_man)
            quadrilImg.setImageResource(R.drawable.img_quadril_man)

        }

        result?.let {
            //date
            initialDate.text = result.first_date
            todayDate.text = result.today_date
            resultDate.text = result.total_date

            //peso

            initialWeight.text = "${result.first_weight ?: 0}".replace(".", ",")
            // Missing measurements show as 0. Only weights swap the dot for a comma, so 72.5 shows
            // as "72,5" while the other measures keep the dot.
            initialAbdomen.text = "${result.first_abdomen ?: 0}"
            initialwaist.text = "${result.first_waist ?: 0}"
            hipInitial.text = "${result.first_hip ?: 0}"

            weightResult.text = "${result.today_weight ?: 0}".replace(".", ",")
            abdomenResult.text = "${result.today_abdomen ?: 0}"
            waistResult.text = "${result.today_waist ?: 0}"
            hipResult.text = "${result.today_hip ?: 0}"

            //peso
            weightTotalResult.text =
                when {
                    // total_diff_weight must be non-null here, or !! throws NullPointerException.
                    // A positive 1.5 shows "+1,5". A negative -2.0 is negated to 2.0 and prefixed,
                    // giving "-2,0". Zero shows "0,0".
                    result.total_diff_weight!! > 0f -> "+${result.total_diff_weight.toString()
                        .replace(".", ",")}"
                    result.total_diff_weight!! < 0f -> "-${(result.total_diff_weight?.let { it * -1 }).toString()
                        .replace(".", ",")}"
                    else -> result.total_diff_weight.toString().replace(".", ",")
                }

            // Both the number and its sign view get the accent colour, whatever the direction of
            // change.
            weightTotalResult.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            weightTotalSign.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            //abdomen
            abdomenTotalResult.text =
                when {
                    // Same sign scheme as weight; total_diff_abdomen must be non-null or !!
                    // throws.
                    result.total_diff_abdomen!! > 0 -> "+${result.total_diff_abdomen.toString()
                        .replace(".", ",")}"
                    result.total_diff_abdomen!! < 0 -> "-${(result.total_diff_abdomen?.times(
                        -1
                    )).toString()
                        .replace(".", ",")}"
                    else -> result.total_diff_abdomen.toString().replace(".", ",")
                }

            abdomenTotalResult.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            abdomenTotalSign.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            //hip
            hipTotalResult.text =
                when {
                    // Same sign scheme for hip; a null total_diff_hip throws at !!.
                    result.total_diff_hip!! > 0 -> "+${result.total_diff_hip.toString()
                        .replace(".", ",")}"
                    result.total_diff_hip!! < 0 -> "-${(result.total_diff_hip?.times(-1)).toString()
                        .replace(".", ",")}"
                    else -> result.total_diff_hip.toString().replace(".", ",")
                }

            hipTotalResult.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            hipTotalSign.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            //waist
            waistTotalResult.text =
                when {
                    // Same sign scheme for waist; a null total_diff_waist throws at !!.
                    result.total_diff_waist!! > 0 -> "+${result.total_diff_waist.toString()
                        .replace(".", ",")}"
                    result.total_diff_waist!! < 0 -> "-${(result.total_diff_waist?.times(-1)).toString()
                        .replace(".", ",")}"
                    else -> result.total_diff_waist.toString().replace(".", ",")
                }

            waistTotalResult.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            waistTotalSign.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )

            // The result block is revealed only after every field above has been filled from a
            // non-null result.
            resultLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ResultRecursiveFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
