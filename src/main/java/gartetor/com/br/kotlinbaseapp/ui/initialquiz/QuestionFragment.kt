/*
 * Shows one quiz question in a fragment and turns what the user enters into a response string. The
 * Question comes in through the fragment arguments, and onResume calls setLayout, which picks
 * gender-specific texts, wires the read-only inputs to picker dialogs and reveals only the section
 * for question.type. Answers are kept in selectedID, selectedImg, the edit texts or objectKey, and
 * validate and getResponse read that state back. For PHOTO questions, the camera result starts an
 * S3 upload whose listener enables the host's next button again and clears objectKey when the
 * upload fails.
 */
package gartetor.com.br.kotlinbaseapp.ui.initialquiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.NetworkConfigs
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.Question
import gartetor.com.br.kotlinbaseapp.ui.photo.PhotoActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.PHOTO_CAMERA
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.utils.DialogNPV
import gartetor.com.br.kotlinbaseapp.utils.DialogNPVHeight
import gartetor.com.br.kotlinbaseapp.utils.DialogNPVWeight
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.load

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.material.snackbar.Snackbar
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import kotlinx.android.synthetic.main.fragment_initial_multi_choice.view.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import timber.log.Timber

/**
 * Implements the three picker-dialog listener interfaces, so the picked values come back through
 * onClick, onClickHeight and onClickWeight and are written into the matching edit text.
 */
class QuestionFragment : Fragment(), DialogNPV.ClickListener, DialogNPVHeight.ClickListener, DialogNPVWeight.ClickListener  {
    /**
     * Each picker dialog is created on first use and then reused, so one field never has two
     * instances of the same dialog.
     */
    private var mDialogNPV: DialogNPV? = null
    private var mDialogNPVHeight: DialogNPVHeight? = null
    private var mDialogNPVWeight: DialogNPVWeight? = null
    /**
     * Null until datePicker first runs, which seeds it to 35 years before now; it then serves as
     * the picker's default date and is replaced on every confirmed pick.
     */
    var birthdayCalendar : Calendar? = null
    /**
     * Kept only so that datePicker can check isShowing and avoid opening a second dialog.
     */
    var datePicker: DatePickerDialog? = null
    /**
     * Absolute path of the file created for the camera shot; openCamera sets it before launching
     * PhotoActivity, and setPhoto, uploadImage and resizeJpeg read it.
     */
    var mPhotoPath: String? = null
    /**
     * Set only by resizeJpeg, to the path of the square copy it writes.
     */
    var mPhotoPathResized: String? = null
    var question: Question? = null
    /**
     * Index into the inflated options of the chosen row, or null when nothing is chosen;
     * setCheckedItem toggles it.
     */
    var selectedID: Int? = null
    /**
     * One-based position (1 to 9) of the chosen body image, or null; getResponse maps it to a
     * label.
     */
    var selectedImg: Int? = null
    /**
     * Generated view IDs of the answer rows in option order, so the list index equals the option
     * index that selectedID holds.
     */
    var answerViews = arrayListOf<Int>()
    /**
     * Bound to the thread that creates the fragment; onStop removes everything queued on it.
     */
    val handler = Handler()
    /**
     * S3 key of the photo, assigned when the upload starts and reset to null on any failure path;
     * getResponse prefixes it with "photos/".
     */
    var objectKey: String? = null
    /**
     * Filled by findFocusableViews and never emptied, so repeated scans add only views not already
     * listed.
     */
    var focusableViews = ArrayList<View>()

    companion object{
        // Stores the question under the "question" key that onCreate reads back; Question must be
        // Parcelable for putParcelable.
        fun newInstance(question: Question): QuestionFragment {
            val fragment = QuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable("question", question)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, question stays null: setLayout then reveals no type section and
        // validate falls through to true.
        arguments?.let {
            question = it.getParcelable("question")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_initial_multi_choice, container, false)

        return view
    }

    /**
     * Focus is cleared before any focus listener exists, and the listeners added later also
     * require isResumed, so restored focus does not pop a dialog. The image tiles are wired here
     * once per view, while setLayout runs on every resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().birthdayEdt.clearFocus()
        requireView().measureEdt.clearFocus()
        requireView().weightEdt.clearFocus()
        requireView().heightEdt.clearFocus()
        setListeners()
    }

    /**
     * Runs on every onResume. Gender comes from InitialQuizActivity.selectedGender when that is
     * the host, otherwise from the stored active user, and defaults to "Feminino"; only the exact
     * value "Masculino" selects the male texts, options and images.
     */
    fun setLayout(){
        var gender = "Feminino"
        if(requireActivity() is InitialQuizActivity){
            val activity = requireActivity() as InitialQuizActivity
            gender = activity.selectedGender?:"Feminino"
        }else{
            val user = UserPref.activeUser
            gender = user?.gender?:"Feminino"
        }

        if(Timber.treeCount() > 0){
            Timber.d("Gender: ${gender}")
        }

        // The male subtitle wins only when it is non-empty. Otherwise the generic subtitle is
        // used, and the view is hidden when that is null or empty, since toString would render a
        // null as "null".
        var subtitle:String? = if(gender == "Masculino" && question?.subtitle_male?.isNotEmpty() == true){
            question?.subtitle_male
        }else question?.subtitle
        requireView().questionSubtitle.text = subtitle.toString()
        requireView().questionSubtitle.visibility = if(subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The elvis operator sits inside the else branch, so the order is: the male question when
        // the gender matches and the text is non-empty, else question, else title. For example,
        // with question null and title "X", the text shown is "X".
        var questionTitle:String? = if(gender == "Masculino" && question?.question_male?.isNotEmpty() == true){
            question?.question_male
        }else question?.question ?: question?.title
        requireView().questionTxt.text = questionTitle

        // The focus listener opens the picker when the field gains focus while the fragment is
        // resumed; the click listener covers taps on a field that already has focus, where no
        // focus change fires.
        requireView().heightEdt.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus && isResumed){
                showNPVDialogHeight()
            }

        }
        requireView().heightEdt.setOnClickListener{
            showNPVDialogHeight()
        }



        // Removing the key listener stops keyboard input while the field stays clickable and
        // focusable, so its value can come only from the dialog.
        requireView().heightEdt.keyListener = null

        requireView().weightEdt.setOnFocusChangeListener { _, b ->
            if(b && isResumed){
                showNPVDialogWeight()
            }

        }
        requireView().weightEdt.setOnClickListener{
            showNPVDialogWeight()
        }


        requireView().weightEdt.keyListener = null


        // The measure field uses the shared DialogNPV with type "measure", which onClick uses to
        // route the result back to measureEdt.
        requireView().measureEdt.setOnFocusChangeListener { _, b ->
            if(b && isResumed) {
                showNPVDialog("measure")
            }
        }

        requireView().measureEdt.setOnClickListener{
            showNPVDialog("measure")
        }

        requireView().measureEdt.keyListener = null

        // Same pattern for the birthday: focus or tap opens the spinner date picker, and the field
        // accepts no typing.
        requireView().birthdayEdt.setOnFocusChangeListener { _, b ->
            if(b && isResumed){
                datePicker()
            }

        }

        requireView().birthdayEdt.setOnClickListener{
            datePicker()
        }

        requireView().birthdayEdt.keyListener = null

        requireView().photosBtn.setOnClickListener{
            openCamera("front")
        }
        // Only the section for this question type is made visible; setLayout hides nothing, so the
        // other sections keep their inflated visibility.
        when(question?.type){
            Question.MULTI_CHOICE -> {
                // Because setLayout runs on every resume, the rows are rebuilt each time, and the
                // old selection and IDs are dropped first to keep answerViews aligned with the new
                // rows.
                selectedID = null
                answerViews.clear()
                requireView().answersLL.removeAllViews()
                requireView().answersLL.visibility = View.VISIBLE
                // The male options are used only for "Masculino" with a non-empty list. A
                // MULTI_CHOICE question must carry options, or the non-null assertion below
                // throws.
                val options = if(gender == "Masculino" && question?.options_male?.isNotEmpty() == true){
                    question?.options_male
                }else question?.options
                if(Timber.treeCount() > 0){ Timber.d("${options?.size}") }
                val layoutInflater = LayoutInflater.from(requireContext())
                options!!.forEachIndexed { index, s ->
                    if(Timber.treeCount() > 0){ Timber.d("$index") }
                    @SuppressLint("InflateParams") val answerView =
                        layoutInflater.inflate(R.layout.view_answer, null)
                    // A generated ID lets setCheckedItem and getSelectedOption find the row again,
                    // and the tag records its option index.
                    answerView.id = ViewCompat.generateViewId()
                    answerView.tag = index
                    val checkBox = answerView.findViewById<CheckBox>(R.id.checkbox)
                    answerView.findViewById<TextView>(R.id.name).text = s
                    checkBox.setOnCheckedChangeListener { _, _ -> }
                    // Selection is driven by a tap on the whole row and shown through the text
                    // color; the checkbox itself is never set here.
                    answerView.setOnClickListener {
                        setCheckedItem(index)
                    }
                    this.requireView().answersLL.addView(answerView)
                    answerViews.add(answerView.id)
                }
            }
            Question.BIRTHDAY -> {
                requireView().birthdayInput.visibility = View.VISIBLE
            }
            Question.HEIGHT -> {
                requireView().heightInput.visibility = View.VISIBLE
            }
            Question.WEIGHT -> {
                requireView().img.visibility = View.VISIBLE
                requireView().img.setImageResource(R.drawable.img_weight_quiz)
                requireView().weightInput.visibility = View.VISIBLE
            }
            Question.MEASURE -> {
                requireView().img.visibility = View.VISIBLE
                val isMale = gender == "Masculino"
                when(question?.measureType){
                    // A measureType other than hip, waist or abdomen leaves the image visible with
                    // no resource set here.
                    Question.MEASURE_HIP -> requireView().img.setImageResource(if(isMale) R.drawable.img_quadril_quiz_man else R.drawable.img_quadril_quiz)
                    Question.MEASURE_WAIST -> requireView().img.setImageResource(if(isMale) R.drawable.img_cintura_quiz_man else R.drawable.img_cintura_quiz)
                    Question.MEASURE_ABDOMEN -> requireView().img.setImageResource(if(isMale) R.drawable.img_abdomen_quiz_man else R.drawable.img_abdomen_quiz)
                }
                requireView().measureInput.visibility = View.VISIBLE

            }
            Question.MULTI_CHOICE_IMAGE -> {
                requireView().imageGrid.visibility = View.VISIBLE
                // For any other gender the tiles keep their layout images and labels;
                // setMaleImages swaps both.
                if(gender == "Masculino"){
                    setMaleImages()
                }
            }
            Question.PHOTO -> {
                requireView().photosLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the nine tile images and labels for the male variant. The labels here must stay
     * identical to the male strings getResponse returns for positions 1 to 9.
     */
    fun setMaleImages(){
        requireView().firstImgUnselected.setImageResource(R.drawable.img_body_1_man)
        requireView().secondImageUnselected.setImageResource(R.drawable.mg_body_2_man)
        requireView().thirdImgUnselected.setImageResource(R.drawable.mg_body_3_man)
        requireView().fourthImgUnselected.setImageResource(R.drawable.mg_body_4_man)
        requireView().fifthImgUnselected.setImageResource(R.drawable.mg_body_5_man)
        requireView().sixthImgUnselected.setImageResource(R.drawable.mg_body_6_man)
        requireView().seventhImgUnselected.setImageResource(R.drawable.mg_body_7_man)
        requireView().eigthImgUnselected.setImageResource(R.drawable.mg_body_8_man)
        requireView().ninethImgUnselected.setImageResource(R.drawable.mg_body_9_man)

        requireView().firsImgLabel.text = "1 - 4%"
        requireView().secondImgLabel.text = "5 - 7%"
        requireView().thirdImgLabel.text = "8 - 10%"
        requireView().fourthImgLabel.text = "11 - 12%"
        requireView().fifthImgLabel.text = "13 - 15%"
        requireView().sixthImgLabel.text = "16 - 19%"
        requireView().seventhImgLabel.text = "20 - 24%"
        requireView().wightImgLabel.text = "25 - 30%"
        requireView().ninethImgLabel.text = "35 - 40%"
    }

    /**
     * Works as a toggle: if the dialog is showing it is dismissed, otherwise it is shown and
     * filled. For "measure" the list holds 30 to 250 (221 entries) and defaults to "80 cm" when
     * the field is empty; for "weight" it holds 30 to 200 in kg. Any other type leaves an empty
     * list, "0" and "kg".
     */
    private fun showNPVDialog(type: String) {
        if(mDialogNPV == null){
            mDialogNPV = DialogNPV(requireContext())
        }
        when{
            mDialogNPV?.isShowing == true -> {
                mDialogNPV?.dismiss()
            }
            else -> {
                // With both flags off, neither the back button nor a touch outside closes the
                // dialog.
                mDialogNPV?.setCancelable(false)
                mDialogNPV?.setCanceledOnTouchOutside(false)
                mDialogNPV?.show()
                var list = ArrayList<String>()
                var defaulText = "0"
                var measureType = "kg"
                when(type){
                    "weight" -> {
                        for(x in 30..200){
                            list.add(x.toString())
                        }
                        val text = requireView().weightEdt.text.toString()
                        defaulText = if(text.isEmpty()) "30 kg" else text
                        measureType = "kg"
                    }
                    "measure" -> {
                        for(x in 30..250){
                            list.add(x.toString())
                        }
                        val text = requireView().measureEdt.text.toString()
                        defaulText = if(text.isEmpty()) "80 cm" else text
                        measureType = "cm"
                    }
                }
                // The fragment is passed as listener together with the type string, and onClick
                // uses that string to pick the target field.
                mDialogNPV?.initNPV(list.toTypedArray(), measureType, type, this, defaulText)
            }
        }
    }

    /**
     * Same toggle for height. The default "1m50cm" follows the text shape that getResponse
     * converts: dropping "cm" and turning "m" into a dot yields "1.50".
     */
    private fun showNPVDialogHeight() {
        if(mDialogNPVHeight == null){
            mDialogNPVHeight = DialogNPVHeight(requireContext())
        }
        when{
            mDialogNPVHeight?.isShowing == true -> {
                mDialogNPVHeight?.dismiss()
            }
            else -> {
                mDialogNPVHeight?.setCancelable(false)
                mDialogNPVHeight?.setCanceledOnTouchOutside(false)
                mDialogNPVHeight?.show()
                val txt = requireView().heightEdt.text.toString()
                val height = if(txt.isEmpty()) "1m50cm" else txt
                val list = arrayListOf<String>()
                mDialogNPVHeight?.initNPV(this, height)
            }
        }
    }

    /**
     * Same toggle for weight. The default "60,0 kg" uses a comma decimal; getResponse strips the
     * last three characters and turns the comma into a dot, giving "60.0".
     */
    private fun showNPVDialogWeight() {
        if(mDialogNPVWeight == null){
            mDialogNPVWeight = DialogNPVWeight(requireContext())
        }
        when{
            mDialogNPVWeight?.isShowing == true -> {
                mDialogNPVWeight?.dismiss()
            }
            else -> {
                mDialogNPVWeight?.setCancelable(false)
                mDialogNPVWeight?.setCanceledOnTouchOutside(false)
                mDialogNPVWeight?.show()
                val list = arrayListOf<String>()
                for(i in 30..200){
                    list.add(i.toString())
                }
                val text = requireView().weightEdt.text.toString()
                val defaulText = if(text.isEmpty()) "60,0 kg" else text

                mDialogNPVWeight?.initNPV(list.toTypedArray(), this, defaulText)
            }
        }
    }

    /**
     * Makes a same-size scaled copy of the bitmap, then builds a new bitmap through the rotation
     * matrix with filtering.
     */
    private fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val bmp = Bitmap.createScaledBitmap(this, width, height, true)
        return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
    }
    /**
     * Decodes the file and turns the pixels by 180 degrees only when EXIF reports
     * ORIENTATION_ROTATE_180; other orientations are re-encoded unrotated. A file that fails to
     * decode is left untouched, and any exception is only printed.
     */
    private fun handleRotation(imgPath:String) {
        var bmp: Bitmap? = BitmapFactory.decodeFile(imgPath)
        if (bmp != null) {
            try{
                val exif = ExifInterface(imgPath)
                val ori: Int =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                if(ori == ExifInterface.ORIENTATION_ROTATE_180){
                    bmp = bmp.rotate(180f)
                }
                // the image is written back over the original file
                FileOutputStream(imgPath).use { out ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Each tile passes its own view ID and its one-based position: selectImage stores the position
     * and uses the ID to pick which overlay to show.
     */
    fun setListeners(){
        requireView().firstImg.setOnClickListener{
            selectImage(requireView().firstImg.id,1)
        }
        requireView().secondImg.setOnClickListener{
            selectImage(requireView().secondImg.id,2)
        }
        requireView().thirdImg.setOnClickListener{
            selectImage(requireView().thirdImg.id, 3)
        }
        requireView().forthImg.setOnClickListener{
            selectImage(requireView().forthImg.id, 4)
        }
        requireView().fifthImg.setOnClickListener{
            selectImage(requireView().fifthImg.id, 5)
        }
        requireView().sicthImg.setOnClickListener{
            selectImage(requireView().sicthImg.id, 6)
        }
        requireView().seventhImg.setOnClickListener{
            selectImage(requireView().seventhImg.id, 7)
        }
        requireView().eigthImg.setOnClickListener{
            selectImage(requireView().eigthImg.id, 8)
        }
        requireView().ninethImg.setOnClickListener{
            selectImage(requireView().ninethImg.id, 9)
        }
    }

    /**
     * Clears the chosen position and hides all nine selection overlays; selectImage calls it
     * before showing a new overlay.
     */
    fun unselectAllImages(){
        selectedImg = null
        requireView().firstImgSelected.visibility = View.GONE
        requireView().secondImgSelected.visibility = View.GONE
        requireView().thirdImgSelected.visibility = View.GONE
        requireView().fourthImgSelected.visibility = View.GONE
        requireView().fifthSelected.visibility = View.GONE
        requireView().sixthImgSelected.visibility = View.GONE
        requireView().seventhImgSelected.visibility = View.GONE
        requireView().eighthImgSelected.visibility = View.GONE
        requireView().ninethImgSelected.visibility = View.GONE
    }

    /**
     * Tapping the chosen tile again deselects it, and tapping another moves the selection. For
     * example, with selectedImg 3, tapping position 3 leaves null, while tapping position 5 sets 5
     * and shows fifthSelected.
     */
    fun selectImage(i: Int, pos:Int){
        if(selectedImg == null || selectedImg != pos){
            unselectAllImages()
            selectedImg = pos
            // The branches compare runtime view IDs, so the nine tile IDs must be distinct for the
            // right overlay to appear.
            when(i){
                requireView().firstImg.id -> {
                    requireView().firstImgSelected.visibility = View.VISIBLE
                }
                requireView().secondImg.id -> {
                    requireView().secondImgSelected.visibility = View.VISIBLE
                }
                requireView().thirdImg.id -> {
                    requireView().thirdImgSelected.visibility = View.VISIBLE
                }
                requireView().forthImg.id -> {
                    requireView().fourthImgSelected.visibility = View.VISIBLE
                }
                requireView().fifthImg.id -> {
                    requireView().fifthSelected.visibility = View.VISIBLE
                }
                requireView().sicthImg.id -> {
                    requireView().sixthImgSelected.visibility = View.VISIBLE
                }
                requireView().seventhImg.id -> {
                    requireView().seventhImgSelected.visibility = View.VISIBLE
                }
                requireView().eigthImg.id -> {
                    requireView().eighthImgSelected.visibility = View.VISIBLE
                }
                requireView().ninethImg.id -> {
                    requireView().ninethImgSelected.visibility = View.VISIBLE
                }
            }
        }else {
            unselectAllImages()
        }
    }

    /**
     * Returns false and shows a red snackbar over the question text when the answer for the
     * current type is missing. Types without a branch, and a null question, always pass.
     */
    fun validate():Boolean{
        return when (this.question?.type) {
            Question.MULTI_CHOICE -> {
                if (this.selectedID == null) {
                    val snackBar = Snackbar.make(this.requireView().questionTxt, "Selecione uma opção", Snackbar.LENGTH_SHORT)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(requireView().questionTxt.context, R.color.colorError))
                    snackBar.show()
                    false
                } else {
                    true
                }
            }
            Question.MEASURE -> {
                // Reached only when question is non-null, and required must be non-null or the
                // assertion throws; when it is false, an empty measure passes.
                if(!question?.required!!){
                    true
                }else{
                    if(requireView().measureEdt.text.toString().isBlank()){
                        val snackBar = Snackbar.make(requireView().questionTxt, "Informe a medida", Snackbar.LENGTH_SHORT)
                        snackBar.view.setBackgroundColor(ContextCompat.getColor(requireView().questionTxt.context, R.color.colorError))
                        snackBar.show()
                        false
                    }else{
                        true
                    }
                }
            }
            Question.MULTI_CHOICE_IMAGE -> {
                if(selectedImg == null){
                    val snackBar = Snackbar.make(requireView().questionTxt, "Escolha uma opção", Snackbar.LENGTH_SHORT)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(requireView().questionTxt.context, R.color.colorError))
                    snackBar.show()
                    false
                }else{
                    true
                }
            }
            Question.PHOTO -> {
                // No snackbar here: a PHOTO question is blocked only while the upload spinner is
                // visible, so having no photo at all still passes.
                if(requireView().loadingUpload.visibility == View.VISIBLE){
                    return false
                }else{
                    return true
                }
            }
            Question.BIRTHDAY -> {
                if(requireView().birthdayEdt.text.toString().isBlank()){
                    val snackBar = Snackbar.make(requireView().questionTxt, "Informe a data de nascimento", Snackbar.LENGTH_SHORT)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(requireView().questionTxt.context, R.color.colorError))
                    snackBar.show()
                    false
                }else{
                    true
                }
            }
            Question.HEIGHT -> {
                if(requireView().heightEdt.text.toString().isBlank()){
                    val snackBar = Snackbar.make(requireView().questionTxt, "Informe sua altura", Snackbar.LENGTH_SHORT)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(requireView().questionTxt.context, R.color.colorError))
                    snackBar.show()
                    false
                }else{
                    true
                }
            }
            Question.WEIGHT -> {
                if(requireView().weightEdt.text.toString().isBlank()){
                    val snackBar = Snackbar.make(requireView().questionTxt, "Informe seu peso", Snackbar.LENGTH_SHORT)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(requireView().questionTxt.context, R.color.colorError))
                    snackBar.show()
                    false
                }else{
                    true
                }
            }
            else -> { true }
        }
    }

    /**
     * Rebuilds the layout on each resume. For PHOTO it reloads the preview when an upload key
     * exists and enables the host's next button; any host other than RecursiveQuizActivity is cast
     * to InitialQuizActivity, so a different host would throw.
     */
    override fun onResume() {
        super.onResume()
        setLayout()
        if(question?.type == Question.PHOTO){
            if(objectKey != null){
                setPhoto()
            }
            if(requireActivity() is RecursiveQuizActivity){
                (requireActivity() as RecursiveQuizActivity).enableNextBtn()
            }else{
                (requireActivity() as InitialQuizActivity).enableNextBtn()
            }
        }
    }

    /**
     * Disables every focusable descendant of the fragment view and makes it non-focusable, then
     * clears focus from the input that belongs to the current type.
     */
    fun openKeyboard(){
        handler.postDelayed({

        }, 700)
        setEnableView((requireView() as ViewGroup), false)
        when (question?.type) {
            Question.BIRTHDAY -> {
                requireView().birthdayEdt.clearFocus()
            }
            Question.HEIGHT -> {
                requireView().heightEdt.clearFocus()
            }
            Question.WEIGHT -> {
                requireView().weightEdt.clearFocus()
            }
            Question.MEASURE -> {
                requireView().measureEdt.clearFocus()
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    fun didVisibilityChange(){}

    /**
     * Removes all pending callbacks and messages so nothing queued on the handler runs after the
     * fragment stops.
     */
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * On the first call, the default date is set to 35 years before today; the maximum date is
     * today minus 18 years. For example, on any day of year Y, the picker opens at year Y-35 and
     * allows nothing after the same day and month of year Y-18.
     */
    fun datePicker(){
        if(this.birthdayCalendar == null){
            this.birthdayCalendar = Calendar.getInstance()
            this.birthdayCalendar?.set(Calendar.YEAR, this.birthdayCalendar!!.get(Calendar.YEAR) - 35)
        }
        // While the dialog is already showing, a second focus or tap does nothing, so dialogs
        // never stack.
        if(datePicker?.isShowing == true){

        }else{
            val date = Calendar.getInstance()
            date.set(Calendar.YEAR, 1980)
            val currentDate = Calendar.getInstance()
            // getResponse slices the text by fixed positions, so it relies on this two-digit day,
            // two-digit month and four-digit year layout.
            val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            datePicker = SpinnerDatePickerDialogBuilder()
                .context(requireContext())
                .callback(object : DatePickerDialog.OnDateSetListener{

                    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                        // Builds a fresh calendar set to the picked date (the time of day stays
                        // the current one) and writes it into the field in dd/MM/yyyy form.
                        birthdayCalendar = Calendar.getInstance()
                        birthdayCalendar?.set(year, monthOfYear, dayOfMonth)
                        this@QuestionFragment.birthdayCalendar?.set(year, monthOfYear, dayOfMonth)
                        requireView().birthdayEdt.setText(dateFormatter.format(this@QuestionFragment.birthdayCalendar!!.time))
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(this.birthdayCalendar!!.get(Calendar.YEAR), this.birthdayCalendar!!.get(Calendar.MONTH), this.birthdayCalendar!!.get(Calendar.DAY_OF_MONTH))
                .maxDate(currentDate.get(Calendar.YEAR) - 18, currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))
                .build()
            datePicker?.show()
        }
    }

    /**
     * Walks the rows in option order: the tapped row gets the accent color unless it was already
     * selected, which clears selectedID; every other row turns white. If any row is missing from
     * the view, the method returns at once, leaving the rows after it unchanged.
     */
    fun setCheckedItem(pos: Int){
        answerViews.forEachIndexed { index, i ->
            val itemView = requireView().findViewById<ConstraintLayout>(i)
            if(itemView == null){return}
            val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
            val txtView = itemView.findViewById<TextView>(R.id.name)

            if(pos == index){
                if(selectedID == null || selectedID != index){
                    txtView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    selectedID = index
                }else{
                    txtView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    selectedID = null
                }
            }else{
                txtView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    /**
     * Finds the rows through the activity's view tree and returns the label of the row at
     * selectedID. It returns null when nothing is selected, or when a row is missing before the
     * selected one is reached.
     */
    fun getSelectedOption():String?{
        answerViews.forEachIndexed { index, i ->
            val itemView = activity?.findViewById<ConstraintLayout>(i)
            if(itemView == null){return null}
            val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)
            val txtView = itemView.findViewById<TextView>(R.id.name)

            if(selectedID == index){
                return txtView.text.toString()
            }
        }

        return null
    }

    /**
     * Builds the response for the current type from the same field formats the pickers write.
     * HEIGHT: "1m50cm" gives "1.50". WEIGHT: "60,0 kg" gives "60.0" and "75 kg" gives "75".
     * MEASURE: "80 cm" gives "80". An empty weight or measure gives null.
     */
    fun getResponse(): String?{
        val response:String?
        when(question?.type){
            Question.HEIGHT -> {
                val msg = requireView().heightEdt.text.toString()
                response = msg.replace("cm", "").replace("m", ".")
            }
            Question.WEIGHT -> {
                val msg = requireView().weightEdt.text.toString()
                response = if(msg.isNotEmpty()) msg.substring(0, msg.length - 3).replace(",", ".") else null
            }
            Question.BIRTHDAY -> {
                // Turns dd/MM/yyyy into MM/dd/yyyy, for example "05/03/1990" into "03/05/1990".
                // Text shorter than ten characters makes substring throw, so validate must have
                // passed first.
                val msg = requireView().birthdayEdt.text.toString()
                val day = msg.substring(0, 2)
                val month = msg.substring(3, 5)
                val year = msg.substring(6, 10)
                if(Timber.treeCount() > 0){ Timber.d("${day}/${month}/${year}") }
                response = "${month}/${day}/${year}"
            }
            Question.MULTI_CHOICE -> {
                // When nothing is selected, toString turns the null into the text "null" rather
                // than returning null.
                return getSelectedOption().toString()
            }
            Question.MEASURE -> {
                val msg = requireView().measureEdt.text.toString()
                response = if(msg.isNotEmpty()) msg.substring(0, msg.length - 3) else null
            }
            Question.MULTI_CHOICE_IMAGE -> {
                // Gender is read the same way as in setLayout but without the "Feminino" default;
                // anything other than "Masculino" uses the second table. A null or out-of-range
                // position gives an empty string.
                val gender = if(requireActivity() is InitialQuizActivity) (requireActivity() as InitialQuizActivity).selectedGender else UserPref.activeUser?.gender
                response = if(gender == "Masculino") when (selectedImg) {
                    1 -> "1 - 4%"
                    2 -> "5 - 7%"
                    3 -> "8 - 10%"
                    4 -> "11 - 12%"
                    5 -> "13 - 15%"
                    6 -> "16 - 19%"
                    7 -> "20 - 24%"
                    8 -> "25 - 30%"
                    9 -> "35 - 40%"
                    else -> ""
                } else when (selectedImg) {
                    1 -> "12 - 14%"
                    2 -> "15 - 17%"
                    3 -> "18 - 20%"
                    4 -> "21 - 23%"
                    5 -> "24 - 26%"
                    6 -> "27 - 29%"
                    7 -> "30 - 35%"
                    8 -> "36 - 40%"
                    9 -> "50%+"
                    else -> ""
                }
            }
            Question.PHOTO -> {
                // The stored key is prefixed with "photos/"; with no key (never uploaded or
                // failed), the response is null.
                response = if(objectKey != null){
                    "photos/$objectKey"
                }else{
                    null
                }
            }
            else -> {
                response = ""
            }
        }

        return response
    }

    /**
     * Only a PHOTO_CAMERA result with RESULT_OK and a known file path proceeds: the preview is
     * shown, the host's next button is disabled, and the upload starts. A cancelled capture
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PHOTO_CAMERA && resultCode == RESULT_OK) {
            if (mPhotoPath != null) {
                setPhoto()
                if(requireActivity() is RecursiveQuizActivity){
                    (requireActivity() as RecursiveQuizActivity).disableNextBtn()
                }else{
                    (requireActivity() as InitialQuizActivity).disableNextBtn()
                }
                uploadImage()

            }
        }
    }

    /**
     * Loads the preview from the local file at mPhotoPath, not from the uploaded object, and
     * changes the button label to the change-image text.
     */
    fun setPhoto(){
        requireView().photosBtn.text = getString(R.string.change_image)

        requireView().photoFrame.visibility = View.VISIBLE
        requireView().photo.visibility = View.VISIBLE
        requireView().photo.load(mPhotoPath.toString() , false, false)
    }

    /**
     * Creates a uniquely named JPEG in the app's external Pictures folder. createTempFile appends
     * random characters to the date prefix, so several shots on one day do not collide, and the
     * prefix is long enough for its minimum of three characters.
     */
    @Throws(IOException::class)
    internal fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd").format(Date()) + "_"
        val storageDir = File("" + requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES))

        try{ storageDir.mkdirs()}catch (e: java.lang.Exception){e.printStackTrace()}

        return File.createTempFile(timeStamp, ".jpg", storageDir)
    }

    /**
     * Asks for the CAMERA permission; only when it is granted and the type is "front" is a file
     * created, its path recorded and PhotoActivity launched. A refusal does nothing.
     */
    fun openCamera(type: String = "front"){
        askPermission(android.Manifest.permission.CAMERA) {
            if (it.isAccepted) {
                if (type == "front") {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        // If the file cannot be created, the camera is not launched and mPhotoPath
                        // keeps its old value.
                        return@askPermission
                    }
                    mPhotoPath = photoFile?.absolutePath
                    openCameraTakePhoto(mPhotoPath)
                }

            }
        }.onDeclined { e ->

        }
    }

    /**
     * Uploads the file at mPhotoPath with a public-read ACL to Constants.S3_BUCKET, using
     * AWSMobileClient credentials and configuration, which must already be initialized. The key is
     * the current epoch milliseconds, an underscore, the first six characters of a random UUID and
     * ".jpg", for example "<millis>_ab12cd.jpg". It is assigned before the transfer finishes.
     */
    fun uploadImage(){
        val s3Client = AmazonS3Client(AWSMobileClient.getInstance().credentialsProvider)
        val transferUtility = TransferUtility.builder()
            .context(requireContext())
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(s3Client as AmazonS3)
            .build()
        // The builder sets the configuration's region, which resets the client's endpoint, so upload_url goes after it.
        s3Client.setEndpoint(NetworkConfigs(requireContext()).uploadUrl)
        val dt = System.currentTimeMillis()
        val randomId = UUID.randomUUID().toString().substring(0, 6)
        objectKey = "${dt}_$randomId.jpg"

        val file = File(mPhotoPath.toString())
        // The existence check only logs; the upload is started either way.
        if(file.exists()){
            if(Timber.treeCount() > 0){ Timber.d("file exists") }
        }
        val uploadObserver = transferUtility.upload(
            Constants.S3_BUCKET,
            objectKey, file, CannedAccessControlList.PublicRead
        )
        // This spinner's visibility is exactly what validate checks to block a PHOTO question
        // during the upload.
        requireView().loadingUpload.visibility = View.VISIBLE
        // COMPLETED hides the spinner and enables next. FAILED clears the key, hides the spinner
        // and preview, and shows an error snackbar. onError does the same. Next is enabled only
        // while the fragment is added.
        uploadObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // requireView throws once the fragment's view is gone; the catch then repeats the
                // failure cleanup with null-safe view access, and it also clears objectKey when
                // the exception came from the COMPLETED branch.
                try{
                    if (state == TransferState.COMPLETED) {
                        if(Timber.treeCount() > 0){ Timber.d("image uploaded!") }
                        requireView().loadingUpload.visibility = View.GONE

                        if(this@QuestionFragment.isAdded){
                            if(requireActivity() is RecursiveQuizActivity){
                                (requireActivity() as RecursiveQuizActivity).enableNextBtn()
                            }else{
                                (requireActivity() as InitialQuizActivity).enableNextBtn()
                            }
                        }
                    }else if(state == TransferState.FAILED){
                        objectKey = null
                        requireView().loadingUpload?.visibility = View.GONE
                        requireView().photoFrame?.visibility = View.GONE
                        requireView().photo?.let{
                            val snackBar =
                                Snackbar.make(it, getString(R.string.image_upload_error), Snackbar.LENGTH_SHORT)
                            snackBar.view.setBackgroundColor(
                                ContextCompat.getColor(it.context, R.color.colorError)
                            )
                            snackBar.show()
                        }

                        if(this@QuestionFragment.isAdded){
                            if(requireActivity() is RecursiveQuizActivity){
                                (requireActivity() as RecursiveQuizActivity).enableNextBtn()
                            }else{
                                (requireActivity() as InitialQuizActivity).enableNextBtn()
                            }
                        }
                    }

                }catch (e: Exception){
                    if(this@QuestionFragment.isAdded){
                        if(requireActivity() is RecursiveQuizActivity){
                            (requireActivity() as RecursiveQuizActivity).enableNextBtn()
                        }else{
                            (requireActivity() as InitialQuizActivity).enableNextBtn()
                        }
                    }

                    objectKey = null
                    view?.photoFrame?.visibility = View.GONE
                    view?.loadingUpload?.visibility = View.GONE
                    view?.photo?.let{
                        val snackBar = Snackbar.make(it, getString(R.string.image_upload_error), Snackbar.LENGTH_SHORT)
                        snackBar.view.setBackgroundColor(
                            ContextCompat.getColor(it.context, R.color.colorError)
                        )
                        snackBar.show()
                    }
                    e.printStackTrace()
                }
            }

            // Progress is only logged; no progress is shown to the user.
            override fun onProgressChanged(id: Int, current: Long, total: Long) {
                Log.d("UploadProgress", "changed")
                if(Timber.treeCount() > 0){ Timber.d("progress changed!") }
            }

            override fun onError(id: Int, ex: Exception) {
                if(this@QuestionFragment.isAdded){
                    if(requireActivity() is RecursiveQuizActivity){
                        (requireActivity() as RecursiveQuizActivity).enableNextBtn()
                    }else{
                        (requireActivity() as InitialQuizActivity).enableNextBtn()
                    }
                }
                objectKey = null
                view?.loadingUpload?.visibility = View.GONE
                view?.photoFrame?.visibility = View.GONE
                view?.photo?.let{
                    val snackBar = Snackbar.make(it, getString(R.string.image_upload_error), Snackbar.LENGTH_SHORT)
                    snackBar.view.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorError))
                    snackBar.show()
                }
            }
        })
    }

    /**
     * Passes the target file as a file Uri in EXTRA_OUTPUT and starts PhotoActivity from the
     * fragment, so the result comes back to this fragment's onActivityResult under PHOTO_CAMERA.
     */
    fun openCameraTakePhoto(path: String?) {
        val uri = Uri.fromFile(File(path))
        val intent = Intent(requireContext(), PhotoActivity::class.java)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The measurement quiz numbers its photo pages by order (9 front, 10 side, 11 back).
        intent.putExtra("photo_type", question?.order ?: question?.photoType)
        startActivityForResult(intent, PHOTO_CAMERA)
    }

    /**
     * Writes a square, orientation-corrected JPEG copy of the photo under Pictures/Camera with a
     * timestamped "_new.jpg" name and stores its path in mPhotoPathResized. If the photo file does
     * not exist, nothing happens.
     */
    private fun resizeJpeg(){
        val file = File(mPhotoPath)
        if(file.exists()){
            val bOptions = BitmapFactory.Options()
            var thumbnail = try{
                val squareDim = 640 // note: we're going to resize the original to be 640x640
                ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.absolutePath, bOptions),
                    squareDim,squareDim, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            }catch (e: OutOfMemoryError){
                System.gc()
                // A sample size of 2 decodes at half the width and height, a quarter of the
                // pixels, before the smaller crop is retried.
                bOptions.inSampleSize = 2
                val squareDim = 400 // smaller fallback size when memory runs out
                ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(file.absolutePath, bOptions),squareDim,squareDim, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            }

            var matrix = Matrix()

            try{
                val exif = ExifInterface(mPhotoPath.toString())
                val ori: Int =
                    exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                // EXIF rotations of 90, 180 and 270 degrees are applied to the thumbnail; any
                // other value leaves the matrix as identity. A read failure is only printed and
                // the image stays unrotated.
                when (ori) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }


            // With a 90 or 270 degree matrix, the new bitmap's width and height swap; a square
            // thumbnail keeps its size.
            thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.width, thumbnail.height, matrix, true)
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_new.jpg"
            val storageDir = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera")
            try{ storageDir.mkdirs()}catch (e: java.lang.Exception){e.printStackTrace()}
            // The path is recorded before writing, so it names the target file even when the write
            // fails in the catch below.
            mPhotoPathResized = storageDir.absolutePath + "/" + timeStamp
            val image = File(mPhotoPathResized)
            try {
                val fos = FileOutputStream(image)
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                thumbnail.recycle()
            } catch (e: Exception) {
                //if any error occurs
                if (!thumbnail.isRecycled) //if not recycled earlier due to success scenario.
                    thumbnail.recycle()
            }
        }
    }

    /**
     * Depth-first walk over all descendants: each focusable view not already listed is added, and
     * each child ViewGroup is searched in turn. The contains check keeps repeated scans free of
     * duplicates.
     */
    private fun findFocusableViews(gv: ViewGroup) {
        var i = 0
        val len = gv.childCount

        while (i < len) {
            val type = gv.getChildAt(i)
            if (type.isFocusable && !focusableViews.contains(type)) {
                focusableViews.add(type)
            }
            if (type is ViewGroup) {
                this.findFocusableViews(type)
            }

            i++
        }
    }

    /**
     * Applies the flag to every collected view, including views gathered by earlier scans that may
     * no longer be in this tree.
     */
    private fun setEnableView(gv: ViewGroup, enable: Boolean) {
        this.findFocusableViews(gv)
        if (!focusableViews.isNullOrEmpty())
            for (view in focusableViews) {
                view.isEnabled = enable
                view.isFocusable = enable
            }
    }

    /**
     * Receives the DialogNPV pick and uses the type string to choose the field, appending the unit
     * with a space so that getResponse can cut the last three characters. For example, "82" for
     * "measure" is shown as "82 cm" and sent as "82".
     */
    override fun onClick(result: String?, type: String?) {
        if(type == "weight"){
            requireView().weightEdt.setText("$result kg")
        }else if(type == "measure"){
            requireView().measureEdt.setText("$result cm")
        }
    }

    /**
     * The height text is stored exactly as the dialog returns it; getResponse expects the "1m50cm"
     * shape.
     */
    override fun onClickHeight(result: String?) {
        requireView().heightEdt.setText(result)
    }

    /**
     * The weight text is stored exactly as the dialog returns it; getResponse expects it to end in
     * a three-character suffix such as " kg", with an optional comma decimal.
     */
    override fun onClickWeight(result: String?) {
        requireView().weightEdt.setText(result)
    }
}
