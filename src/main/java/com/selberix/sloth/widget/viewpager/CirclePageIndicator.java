/*
 * Draws one dot per adapter page, centred as a row in the view, with the dot for the current page
 * opaque. setViewPager subscribes to page changes and to the adapter's data changes, and removes
 * the old subscriptions first. Both callbacks only update state and invalidate, and onDraw reads
 * the page count at draw time.
 */
package com.selberix.sloth.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled white.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mCurrentPage;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 3 dp in pixels. The dot spacing and the view height are both derived
        // from it.
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The adapter is read once here, so the pager must already have its adapter when this is
        // called.
        mAdapter = viewPager.getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is two dot diameters plus vertical padding. At density 1 the radius is 3, so
        // the height is 12 plus the padding.
        int height = (int) (4 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no adapter, nothing is drawn. With 0 pages, the loop below does not run.
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        float gap = 4 * mRadius;
        // This centres the row of dots. For example, with radius 3, the gap is 12. With width 100
        // and 3 pages, x = (100 - 24) / 2 = 38, so the dots sit at 38, 50 and 62.
        float x = (getWidth() - gap * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The current page's dot is opaque white and the others are white with partial alpha.
            mPaint.setColor(i == mCurrentPage ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap, y, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
