package gartetor.com.br.kotlinbaseapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that always lays items out vertically and leaves mostly horizontal drags alone,
 * the counterpart of HorizontalRecyclerView.
 */
public class VerticalRecyclerView extends RecyclerView {

    private GestureDetector mGestureDetector;

    public VerticalRecyclerView(Context context) {
        super(context);
        init();
    }
    public VerticalRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
    /**
     * Every constructor calls this; a layout manager set later replaces the vertical one.
     */
    private void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(mLayoutManager);

        mGestureDetector = new GestureDetector(getContext(), new HorizontalScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A drag that moves more horizontally than vertically is not intercepted here, so it stays
        // with the children, e.g. a HorizontalRecyclerView row.
        if (mGestureDetector.onTouchEvent(ev))
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }//Class checking if a scroll moves more horizontally than vertically

    public class HorizontalScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
