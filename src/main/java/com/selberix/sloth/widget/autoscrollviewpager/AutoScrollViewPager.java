/*
 * Advances a ViewPager one page per interval by posting a self-repeating Runnable on the view's
 * own message queue. startAutoScroll arms the chain, detaching from the window cancels it, and
 * attaching again re-arms it if it was started before.
 */
package com.selberix.sloth.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every interval ms once startAutoScroll is called, and
 * from the last page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 3000;
    private boolean mAutoScroll;

    /**
     * Reposts itself after each run, even when the adapter has one page or none, so paging resumes
     * by itself once more pages appear.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages, on page 2 this gives (2 + 1) % 3 = 0, so the pager goes back to
                // the first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The field is read at each repost, so a new value applies from the next scheduled step.
     */
    public void setInterval(long interval) {
        this.mInterval = interval;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing first keeps a repeated call from queuing a second chain, which would double the
        // paging speed.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, mInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // mAutoScroll stays true here, which is what lets onAttachedToWindow restart the chain.
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
