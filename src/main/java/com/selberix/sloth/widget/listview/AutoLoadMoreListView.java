/*
 * Adds a footer to a ListView and watches scrolling. When the footer row comes into view, it calls
 * the AutoLoadMoreListener once. mLoading blocks further calls until loadMoreComplete, and
 * mShowLoadMore both shows the footer and allows the calls.
 */
package com.selberix.sloth.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelroza.core.R;

/**
 * A ListView that asks its AutoLoadMoreListener for more rows when the "loading" footer scrolls
 * into view. The footer shows while setShowLoadMore(true); loadMoreComplete allows the next ask.
 */
public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView mFooter;
    private AutoLoadMoreListener mLoadMoreListener;
    private boolean mShowLoadMore;
    private boolean mLoading;

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text sits inside a frame, so hiding the text collapses the footer's height while the
        // footer itself stays in the list.
        FrameLayout footerFrame = new FrameLayout(context);
        mFooter = new TextView(context);
        mFooter.setText(R.string.sloth_loading_more);
        mFooter.setGravity(Gravity.CENTER);
        // 12 dp of padding, worked out from the screen density.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setVisibility(GONE);
        footerFrame.addView(mFooter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The footer cannot be selected. Added as a footer, it is the last item in the count that
        // onScroll receives.
        addFooterView(footerFrame, null, false);
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(AutoLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setShowLoadMore(boolean show) {
        this.mShowLoadMore = show;
        mFooter.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideShowLoadMore() {
        setShowLoadMore(false);
    }

    /**
     * This is the only place that clears mLoading. Without a call to it, no further load is
     * requested.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The check passes when the last item, the footer, is at least partly visible. For
        // example, with 20 rows plus the footer, the total is 21, so showing items 15 to 20 gives
        // 15 + 6 = 21 and a load starts. With no data rows, the footer alone makes the total 1.
        if (mShowLoadMore && !mLoading && mLoadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The flag is set before the listener is called, so scroll events that arrive during
            // the load do not start a second one.
            mLoading = true;
            mLoadMoreListener.onLoadMoreBegin(this);
        }
    }
}
