/*
 * Shows a dialog with two wheel pickers, one filled from a caller-supplied array and one from the
 * gramas string array, and reports the chosen pair as a text weight. The caller must show the
 * dialog first, because onCreate looks up the pickers, and only then call initNPV to fill them and
 * register the ClickListener. Tapping the info button reads both pickers, formats them as kg text,
 * passes it to that listener and dismisses the dialog.
 */
package gartetor.com.br.kotlinbaseapp.utils;

import gartetor.com.br.kotlinbaseapp.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public class DialogNPVWeight extends Dialog implements View.OnClickListener, NumberPickerView.OnScrollListener,
        NumberPickerView.OnValueChangeListener {

    private static final String TAG = "picker";
    private TextView mButtonGetInfo;
    private NumberPickerView pickerkg;
    private NumberPickerView pickerG;

    private ClickListener listener;
    public String type;

    private Context mContext;
    private String[] mDisplayValues;


    public DialogNPVWeight(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext= context;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_npv_wheight);

        pickerkg = (NumberPickerView) findViewById(R.id.kgpicker);
        pickerG = (NumberPickerView) findViewById(R.id.gpicker);
        pickerkg.setOnScrollListener(this);
        pickerkg.setOnValueChangedListener(this);

        mDisplayValues = mContext.getResources().getStringArray(R.array.gramas);

        mButtonGetInfo = (TextView) findViewById(R.id.button_get_info);
        mButtonGetInfo.setOnClickListener(this);

    }

    /**
     * currentWeight must hold digits, a comma and at least one digit after it; without a comma
     * indexOf yields -1 and substring throws. Only the first character after the comma is read, so
     * "80,5" gives kg 80 and gramas 5, and the kg picker is set to 80 - 30 = 50.
     */
    public void initNPV(String[] kgArray, ClickListener criterialistener, String currentWeight){
        // KG
        this.listener = criterialistener;
        this.type = type;
        pickerkg.refreshByNewDisplayedValues(kgArray);
        // GRAMAS
        pickerG.refreshByNewDisplayedValues(mContext.getResources().getStringArray(R.array.gramas));



        int delimiter = currentWeight.indexOf(",");
        Integer kg = Integer.valueOf(currentWeight.substring(0,delimiter));
        Integer gramas = Integer.valueOf(currentWeight.substring(delimiter + 1, delimiter + 2));

        pickerkg.setValue(kg - 30);
        pickerG.setValue(gramas);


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

        final String[] displayedKG = pickerkg.getDisplayedValues();
        if (null == displayedKG) {
            return;
        }

        // Picker values start at getMinValue, so subtracting it turns the current value into an
        // index into the displayed strings.
        String kgs = displayedKG[pickerkg.getValue() - pickerkg.getMinValue()];

        final String[] displayedG = pickerG.getDisplayedValues();
        if (null == displayedG) {
            return;
        }

        Integer grams = Integer.valueOf(displayedG[pickerG.getValue() - pickerG.getMinValue()]);
        // Integer division by 100: a displayed "500" becomes 5, so the listener receives text like
        // "80,5 kg".
        grams = grams/100;
        listener.onClickWeight(kgs + "," + grams + " kg");

    }


    public interface ClickListener {
        void onClickWeight(String weight);
    }


}
