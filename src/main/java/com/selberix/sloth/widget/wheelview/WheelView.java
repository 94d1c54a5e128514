/*
 * Draws a vertical picker of text rows from an AbstractWheelTextAdapter, with the selected row
 * centred between two divider lines, and turns it by whole rows as the finger drags. onTouchEvent
 * adds the drag to mOffset and turns each full row height into a new mCurrentItem through
 * setCurrentItem. The remainder stays in mOffset so that onDraw shifts the text with the finger,
 * and lifting or cancelling drops it. setCurrentItem tells every listener added through
 * addChangingListener, but setViewAdapter resets to row 0 without telling them.
 */
package com.selberix.sloth.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelroza.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing five rows of an AbstractWheelTextAdapter, the current one in the
 * middle. Dragging turns it row by row and tells each OnWheelChangedListener.
 */
public class WheelView extends View {

    /**
     * Odd, so the loop in onDraw runs from -2 to 2 around the current row; onMeasure asks for this
     * many row heights.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();
    /**
     * Fixed at 36 dp per row, so at density 2 a row is 72 px and the view asks for 360 px of
     * height.
     */
    private final float mItemHeight;
    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    private float mLastY;
    /**
     * Drag in pixels not yet turned into whole rows; after each move its magnitude is below one
     * row height, and onDraw adds it to every row's baseline.
     */
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 36 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows adapter from its first row.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.mAdapter = adapter;
        // Listeners are not called for this reset to the first row.
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range and unchanged indexes are ignored, so listeners never get an oldValue equal
        // to newValue.
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : mListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag once it has started
                // on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Truncates toward zero: with 72 px rows an offset of 150 gives 2 rows and leaves
                // 6 px, while -70 gives 0 and waits for more movement.
                int rows = (int) (mOffset / mItemHeight);
                if (rows != 0) {
                    mOffset -= rows * mItemHeight;
                    int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
                    // A downward drag (positive offset) moves to earlier rows, clamped to the
                    // first and last row; with no adapter count is 0, min gives -1, max gives 0,
                    // and setCurrentItem ignores it.
                    setCurrentItem(Math.max(0, Math.min(count - 1, mCurrentItem - rows)));
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action drop the partial drag, so the wheel snaps back
                // to the current row.
                mOffset = 0;
                invalidate();
                break;
        }
        // Claims every event, ACTION_DOWN included, so the following move events come to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two 2-pixel lines mark the top and bottom of the middle row and are drawn even with
        // no adapter.
        mPaint.setColor(getResources().getColor(R.color.sloth_divider));
        canvas.drawRect(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2 + 2, mPaint);
        canvas.drawRect(0, centerY + mItemHeight / 2 - 2, getWidth(), centerY + mItemHeight / 2, mPaint);
        if (mAdapter == null) {
            return;
        }
        // Ascent is negative, so subtracting half of descent plus ascent centres the text on the
        // middle row; mOffset then moves all rows with the finger.
        float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2 + mOffset;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = mCurrentItem + i;
            // Rows before the first or after the last item stay blank instead of wrapping.
            CharSequence text = index >= 0 && index < mAdapter.getItemsCount() ? mAdapter.getItemText(index) : null;
            if (text != null) {
                mPaint.setColor(getResources().getColor(i == 0 ? R.color.sloth_text_dark : R.color.sloth_text_light));
                canvas.drawText(text.toString(), getWidth() / 2f, baseline + i * mItemHeight, mPaint);
            }
        }
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
