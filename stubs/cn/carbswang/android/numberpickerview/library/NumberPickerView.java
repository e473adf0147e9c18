// Stand-in for carbswang NumberPickerView (cn.carbswang.android.numberpickerview.library), which the registry
// does not serve: a View that draws the selected displayed value (with its neighbours above and below) and
// moves the value one step per row on a vertical drag, or on a tap above or below the middle row.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * Only idle and touch-scroll states exist in this stub, and a drag stops dead on release; the
     * library also has a fling state (SCROLL_STATE_FLING) and keeps scrolling after a fast drag.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private static final int SHOWN_ROWS = 3;

    private String[] mDisplayedValues;
    private int mMinValue = 0;
    private int mMaxValue = 0;
    private int mValue = 0;

    private OnValueChangeListener mOnValueChangeListener;
    private OnScrollListener mOnScrollListener;

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNeighbourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    private float mDownY;
    private float mLastStepY;
    private boolean mDragging;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are handed only to View here, so XML settings have no effect: always three rows
     * and fixed 18sp black and grey text, unlike the library, which reads its npv_ attributes such
     * as shown count, text colours and sizes.
     */
    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mSelectedPaint.setTextSize(textSize);
        mSelectedPaint.setColor(Color.BLACK);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mNeighbourPaint.setTextSize(textSize * 0.8f);
        mNeighbourPaint.setColor(Color.GRAY);
        mNeighbourPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Shows newValues, one per value from 0 to newValues.length - 1; the value is kept inside that range. */
    public void refreshByNewDisplayedValues(String[] newValues) {
        mDisplayedValues = newValues;
        mMinValue = 0;
        mMaxValue = newValues == null ? 0 : Math.max(0, newValues.length - 1);
        mValue = clamp(mValue);
        requestLayout();
        invalidate();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        invalidate();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        mValue = clamp(mValue);
        invalidate();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mValue = clamp(mValue);
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    /** Sets the value (kept between min and max) without calling the listener. */
    public void setValue(int value) {
        mValue = clamp(value);
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(mMinValue, Math.min(mMaxValue, value));
    }

    private String textFor(int value) {
        if (value < mMinValue || value > mMaxValue) return null;
        int index = value - mMinValue;
        if (mDisplayedValues != null) {
            return index < mDisplayedValues.length ? mDisplayedValues[index] : null;
        }
        return String.valueOf(value);
    }

    private float rowHeight() {
        return getHeight() / (float) SHOWN_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mSelectedPaint.getFontMetrics();
        int wantedHeight = (int) Math.ceil((metrics.bottom - metrics.top) * 1.6f * SHOWN_ROWS) + getPaddingTop() + getPaddingBottom();
        float widest = 0;
        if (mDisplayedValues != null) {
            for (String text : mDisplayedValues) {
                if (text != null) widest = Math.max(widest, mSelectedPaint.measureText(text));
            }
        }
        int wantedWidth = (int) Math.ceil(widest) * 2 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float rowHeight = rowHeight();
        for (int row = 0; row < SHOWN_ROWS; row++) {
            int offset = row - SHOWN_ROWS / 2;
            String text = textFor(mValue + offset);
            if (text == null) continue;
            Paint paint = offset == 0 ? mSelectedPaint : mNeighbourPaint;
            float baseline = rowHeight * row + rowHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastStepY = mDownY;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    notifyScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (mDragging && rowHeight() > 0) {
                    // Dragging up by one row shows the next value, dragging down the previous one.
                    int steps = (int) ((mLastStepY - event.getY()) / rowHeight());
                    if (steps != 0) {
                        mLastStepY -= steps * rowHeight();
                        changeValueBy(steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    notifyScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                } else {
                    // A tap on the upper row selects the previous value, on the lower row the next one.
                    float rowHeight = rowHeight();
                    if (event.getY() < rowHeight) changeValueBy(-1);
                    else if (event.getY() > rowHeight * (SHOWN_ROWS - 1)) changeValueBy(1);
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) notifyScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeValueBy(int steps) {
        int oldValue = mValue;
        int newValue = clamp(mValue + steps);
        if (newValue == oldValue) return;
        mValue = newValue;
        invalidate();
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    private void notifyScrollState(int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChange(this, scrollState);
        }
    }
}
