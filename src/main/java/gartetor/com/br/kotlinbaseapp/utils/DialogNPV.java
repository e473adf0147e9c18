package gartetor.com.br.kotlinbaseapp.utils;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.databinding.DialogNpvBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Picker dialog with one wheel of values, e.g. weights in kg or measures in cm; the chosen value
 * and the type given to initNPV are sent to the ClickListener when the confirm button is tapped.
 */
public class DialogNPV extends Dialog implements View.OnClickListener, NumberPickerView.OnScrollListener,
        NumberPickerView.OnValueChangeListener {

    private static final String TAG = "picker";
    private DialogNpvBinding binding;

    private ClickListener listener;
    public String type;
    public String unit;

    private Context mContext;


    public DialogNPV(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext= context;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogNpvBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.picker.setOnScrollListener(this);
        binding.picker.setOnValueChangedListener(this);

        binding.buttonGetInfo.setOnClickListener(this);

    }

    /**
     * Must run after onCreate, which first runs when the dialog is shown. currentValue is one of
     * the values followed by the unit, e.g. "80 cm"; a value not in the list leaves the wheel on
     * the first one.
     */
    public void initNPV(String[] values, String unit, String type, ClickListener criterialistener, String currentValue){
        this.listener = criterialistener;
        this.type = type;
        this.unit = unit;
        binding.picker.refreshByNewDisplayedValues(values);

        String current = currentValue.replace(unit, "").trim();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(current)) {
                binding.picker.setValue(binding.picker.getMinValue() + i);
            }
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        if (id == R.id.button_get_info) {
            getCurrentContent();
            dismiss();
        }
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        Log.d(TAG, "onScrollStateChange : " + scrollState);
    }


    private void getCurrentContent() {

        final String[] displayed = binding.picker.getDisplayedValues();
        // With no displayed values the listener is not called, but the dialog still closes.
        if (null == displayed) {
            return;
        }

        listener.onClick(displayed[binding.picker.getValue() - binding.picker.getMinValue()], type);

    }


    public interface ClickListener {
        void onClick(String result, String type);
    }


}
