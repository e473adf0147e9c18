/*
 * Shows one stored body-measurement entry for editing and hands the outcome back to the caller.
 * onCreate reads the entry from the launching intent, wires the view listeners, subscribes to the
 * view model's save and delete streams, then fills the fields. The weight field and the three
 * circumference fields cannot be typed into. Tapping or focusing one opens a number-picker dialog,
 * and its callback (onClick or onClickWeight) writes the chosen value into both the field and the
 * shared measurements object. Save and delete send that object through the view model, and on
 * success the activity returns it with RESULT_OK and finishes.
 */
package gartetor.com.br.kotlinbaseapp.ui.progress

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.utils.DialogNPV
import gartetor.com.br.kotlinbaseapp.utils.DialogNPVHeight
import gartetor.com.br.kotlinbaseapp.utils.DialogNPVWeight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import kotlinx.android.synthetic.main.activity_edit_progress.*

class EditProgressActivity : AppCompatActivity(), DialogNPV.ClickListener, DialogNPVWeight.ClickListener {

    private lateinit var viewModel: EditProgressViewModel

    // Each dialog is created on first use and then reused, so each picker keeps one instance for
    // the activity's lifetime.
    private var mDialogNPV : DialogNPV? = null
    private var mDialogNPVHeight : DialogNPVHeight? = null
    private var mDialogNPVWeight : DialogNPVWeight? = null

    // Type keys passed into DialogNPV and echoed back to onClick, which uses them to pick the
    // field and the measurements property that receive the chosen value.
    val TYPE_CINTURA = "cintura"
    val TYPE_ABDOMEN = "abdomen"
    val TYPE_QUADRIL = "quadril"

    // The single copy that the pickers change and that save, delete and the returned result all
    // use.
    var measurements = Measurements()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_progress)
        viewModel = ViewModelProvider(this).get(EditProgressViewModel::class.java)

        // The caller must put a parcelable under "Measurements"; if it is missing, the !! throws
        // and the activity fails on start.
        measurements = intent.getParcelableExtra("Measurements")!!

        // Observers are attached here in onCreate, before any click can trigger save or delete.
        setListeners()
        setObservers()
        setData()
    }

    // Both streams follow one pattern: LOADING shows progressLayout, ERROR hides it so the user
    // can try again, and SUCCESS returns the current measurements to the caller with RESULT_OK and
    // closes.
    fun setObservers(){
        viewModel.observeDelete().observe(this, Observer {
            if (it.status == Resource.Status.SUCCESS){
                val intent = Intent()
                // The isDeleted flag lets the caller tell a deletion from an edit, since both
                // results carry the same Measurements extra.
                intent.putExtra("isDeleted", true)
                intent.putExtra("Measurements", measurements)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else if(it.status == Resource.Status.LOADING){
                progressLayout.visibility = View.VISIBLE
            }
            else if (it.status == Resource.Status.ERROR){
                progressLayout.visibility = View.GONE
            }
        })

        viewModel.observeSave().observe(this, Observer {
            if (it.status == Resource.Status.SUCCESS){
                val intent = Intent()
                intent.putExtra("Measurements", measurements)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else if(it.status == Resource.Status.LOADING){
                progressLayout.visibility = View.VISIBLE
            }
            else if (it.status == Resource.Status.ERROR){
                progressLayout.visibility = View.GONE
            }
        })
    }

    fun setData(){
        progressTitle.setText(measurements.desc)
        // Weight is shown with a decimal comma, e.g. 72.5 becomes "72,5 kg"; the circumferences
        // are shown as stored, followed by " cm".
        weightEdt.setText("${measurements.weight.toString().replace(".", ",")} kg")
        cinturaEdt.setText("${measurements.waist} cm")
        abdomenEdt.setText("${measurements.abdomen} cm")
        quadrilEdt.setText("${measurements.hip} cm")
    }

    fun setListeners(){
        deleteBtn.setOnClickListener {
            // Deletion runs only after the user confirms; Cancel just closes the dialog.
            AlertDialog.Builder(this)
                .setTitle("Excluir avaliação")
                .setMessage("Você tem certeza que deseja excluir esta avaliação?")
                .setPositiveButton("Excluir") { _, _ ->
                    viewModel.delete(measurements)
                }
                .setNegativeButton("Cancelar") { _, _ -> }
                .show()
        }

        saveBtn.setOnClickListener {
            viewModel.save(measurements)
        }

        // Focus and click both open the picker: the first tap on an unfocused field gives it
        // focus, and later taps on the focused field arrive as clicks.
        weightEdt.setOnFocusChangeListener( object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    showNPVDialogWeight()
                }
            }
        })
        weightEdt.setOnClickListener {
            showNPVDialogWeight()
        }
        // Removing the key listener blocks keyboard input, so the picker is the only way to change
        // the value.
        weightEdt.keyListener = null
        cinturaEdt.setOnFocusChangeListener( object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    showNPVDialog(TYPE_CINTURA)
                }
            }
        })
        cinturaEdt.setOnClickListener {
            showNPVDialog(TYPE_CINTURA)
        }
        cinturaEdt.keyListener = null
        quadrilEdt.setOnFocusChangeListener( object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    showNPVDialog(TYPE_QUADRIL)
                }
            }
        })
        quadrilEdt.setOnClickListener {
            showNPVDialog(TYPE_QUADRIL)
        }
        quadrilEdt.keyListener = null
        abdomenEdt.setOnFocusChangeListener( object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    showNPVDialog(TYPE_ABDOMEN)
                }
            }
        })
        abdomenEdt.setOnClickListener {
            showNPVDialog(TYPE_ABDOMEN)
        }
        abdomenEdt.keyListener = null

        backBtn.setOnClickListener {
            finish()
        }
    }

    private fun showNPVDialog(type : String) {
        if (mDialogNPV == null) {
            mDialogNPV = DialogNPV(this)
        }
        // Calling this while the dialog is already up closes it instead of reopening it, so it
        // acts as a toggle.
        if (mDialogNPV!!.isShowing) {
            mDialogNPV!!.dismiss()
        } else {
            // Back presses and outside touches cannot close the dialog.
            mDialogNPV!!.setCancelable(false)
            mDialogNPV!!.setCanceledOnTouchOutside(false)
            mDialogNPV!!.show()
            val valoresString = ArrayList<String>()
            // Offers 30 to 250 cm inclusive, because until excludes 251.
            for(index in 30 until 251)
                valoresString.add("${index}")
            // Any other type falls back to the waist field.
            val tvName = if (type == TYPE_CINTURA) cinturaEdt else if (type == TYPE_ABDOMEN) abdomenEdt else if (type == TYPE_QUADRIL) quadrilEdt else cinturaEdt
            val selectedValue = tvName.text.toString()

            // The field's current text, such as "85 cm", is passed as the preselected value; an
            // empty field passes "80 cm".
            mDialogNPV!!.initNPV(valoresString.toTypedArray(), "cm", type, this, if (selectedValue.isEmpty()) "80 cm" else tvName.text.toString())
        }
    }

    private fun showNPVDialogWeight() {
        if (mDialogNPVWeight == null) {
            mDialogNPVWeight = DialogNPVWeight(this)
        }
        if (mDialogNPVWeight!!.isShowing) {
            mDialogNPVWeight!!.dismiss()
        } else {
            mDialogNPVWeight!!.setCancelable(false)
            mDialogNPVWeight!!.setCanceledOnTouchOutside(false)
            mDialogNPVWeight!!.show()
            val valoresKg = ArrayList<String>()
            // Weight choices cover 30 to 200 kg inclusive.
            for(index in 30 until 201)
                valoresKg.add("${index}")
            val selectedValue = weightEdt.text.toString()
            // An empty weight field passes "60,0 kg" as the preselected value.
            mDialogNPVWeight!!.initNPV(valoresKg.toTypedArray(), this, if (selectedValue.isEmpty()) "60,0 kg" else weightEdt.text.toString())
        }
    }

    // Here result is a bare number such as "85": the field shows "85 cm" and waist becomes 85.
    // Text that is not an integer stores null, and a type matching none of the three keys changes
    // nothing.
    override fun onClick(result: String?, type: String?) {
        if (type == TYPE_CINTURA) {
            cinturaEdt.setText(result + " cm")
            measurements.waist = result?.toIntOrNull()
        } else if (type == TYPE_ABDOMEN){
            abdomenEdt.setText(result + " cm")
            measurements.abdomen = result?.toIntOrNull()
        } else if (type == TYPE_QUADRIL){
            quadrilEdt.setText(result + " cm")
            measurements.hip = result?.toIntOrNull()
        }
    }

    // E.g. "72,5 kg" goes into the field as is and is stored as 72.5f.
    override fun onClickWeight(result: String?) {
        weightEdt.setText(result)
        // Drops the " kg" suffix and turns the decimal comma into a dot before parsing
        measurements.weight = result?.substring(0, weightEdt.text.toString().length - 3)?.replace(",",".")?.toFloatOrNull()
    }
}
