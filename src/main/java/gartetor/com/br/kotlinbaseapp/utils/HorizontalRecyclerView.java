/*
 * Horizontal RecyclerView that leaves mainly vertical drags unclaimed, so an enclosing scroll
 * container can handle them. Every constructor calls init, which sets a horizontal
 * LinearLayoutManager and a gesture detector whose scroll callback compares the vertical and
 * horizontal distances.
 */
package gartetor.com.br.kotlinbaseapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {

    private GestureDetector mGestureDetector;

    public HorizontalRecyclerView(Context context) {
        super(context);
        init();
    }
    public HorizontalRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLayoutManager);

        mGestureDetector = new GestureDetector(getContext(), new VerticalScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move whose vertical distance exceeds the horizontal one, such as dx 3 and dy 10, makes
        // the detector return true, so the event is not intercepted; any other event goes through
        // normal RecyclerView interception.
        if (mGestureDetector.onTouchEvent(ev))
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }//Class checking if a scroll moves more vertically than horizontally

    public class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
