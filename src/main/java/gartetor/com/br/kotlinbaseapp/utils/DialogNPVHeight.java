/*
 * Shows the two height wheels once onCreate has inflated the binding; initNPV must come after,
 * since it fills both wheels and moves them to the given height. On a confirm tap, the value at
 * each wheel's position is read back and joined into one string for the listener, then the dialog
 * closes. Only the metres wheel is given scroll and value listeners: scrolls are logged, and value
 * changes do nothing.
 */
package gartetor.com.br.kotlinbaseapp.utils;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.databinding.DialogNpvHeightBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Height picker dialog with one wheel for metres (0 to 2) and one for centimetres (00 to 99); the
 * chosen height is sent to the ClickListener as e.g. "1m50cm" when the confirm button is tapped.
 */
public class DialogNPVHeight extends Dialog implements View.OnClickListener, NumberPickerView.OnScrollListener,
        NumberPickerView.OnValueChangeListener {

    private static final String TAG = "picker";
    /**
     * Each entry's index equals its number of metres, so initNPV can use the parsed metres
     * directly as the offset from the wheel's minimum value.
     */
    private static final String[] METERS = {"0", "1", "2"};
    private DialogNpvHeightBinding binding;

    private ClickListener listener;

    private Context mContext;


    public DialogNPVHeight(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext= context;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogNpvHeightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.pickerMeters.setOnScrollListener(this);
        binding.pickerMeters.setOnValueChangedListener(this);

        binding.buttonGetInfo.setOnClickListener(this);

    }

    /**
     * Must run after onCreate, which first runs when the dialog is shown. currentHeight is in the
     * form "1m50cm".
     */
    public void initNPV(ClickListener criterialistener, String currentHeight){
        this.listener = criterialistener;
        String[] centimeters = new String[100];
        for (int i = 0; i < 100; i++) {
            // The leading zero keeps two digits, so 5 shows as "05" and confirms as e.g. "1m05cm";
            // entry i still stands for i centimetres.
            centimeters[i] = String.format("%02d", i);
        }
        binding.pickerMeters.refreshByNewDisplayedValues(METERS);
        binding.pickerCentimeters.refreshByNewDisplayedValues(centimeters);

        // "1m50cm" gives metres 1 and centimetres 50.
        int delimiter = currentHeight.indexOf("m");
        // The first "m" is taken as the delimiter: in "1m50cm" it is at 1 and "cm" at 4, giving
        // "1" and "50". Text without an "m" or "cm", or with non-digits, makes substring or
        // valueOf throw.
        Integer meters = Integer.valueOf(currentHeight.substring(0, delimiter));
        Integer cm = Integer.valueOf(currentHeight.substring(delimiter + 1, currentHeight.indexOf("cm")));

        binding.pickerMeters.setValue(binding.pickerMeters.getMinValue() + meters);
        binding.pickerCentimeters.setValue(binding.pickerCentimeters.getMinValue() + cm);
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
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

        final String[] displayedMeters = binding.pickerMeters.getDisplayedValues();
        final String[] displayedCentimeters = binding.pickerCentimeters.getDisplayedValues();
        // With no displayed values the listener is not called, though onClick still dismisses the
        // dialog.
        if (null == displayedMeters || null == displayedCentimeters) {
            return;
        }

        // The value minus the minimum is the index into the displayed values; e.g. minimum 0 and
        // value 1 give "1".
        String meters = displayedMeters[binding.pickerMeters.getValue() - binding.pickerMeters.getMinValue()];
        String cm = displayedCentimeters[binding.pickerCentimeters.getValue() - binding.pickerCentimeters.getMinValue()];
        listener.onClickHeight(meters + "m" + cm + "cm");

    }


    public interface ClickListener {
        void onClickHeight(String result);
    }


}
