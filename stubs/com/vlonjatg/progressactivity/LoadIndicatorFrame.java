// A working replacement for the progress-activity library, written from its callers: a frame with loading, empty and content states.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.xnn.R;

/**
 * The content is child 0; the loading and empty views are added after it when first shown. The empty view
 * takes no clicks of its own, so a tap on it reaches the frame's click listener.
 */
public class LoadIndicatorFrame extends FrameLayout {
    private ProgressBar mLoadingView;
    private TextView mEmptyView;

    public LoadIndicatorFrame(Context context) {
        this(context, null);
    }

    public LoadIndicatorFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        show(false, true, false);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setText(R.string.stub_load_empty);
            mEmptyView.setGravity(Gravity.CENTER);
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(false, false, true);
    }

    public void showContent() {
        show(true, false, false);
    }

    /** Hides the loading view and shows the content again, unless the empty view is showing. */
    public void hideLoadingView() {
        show(mEmptyView == null || mEmptyView.getVisibility() != VISIBLE, false,
                mEmptyView != null && mEmptyView.getVisibility() == VISIBLE);
    }

    public boolean isLoading() {
        return mLoadingView != null && mLoadingView.getVisibility() == VISIBLE;
    }

    private void show(boolean content, boolean loading, boolean empty) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLoadingView && child != mEmptyView) {
                child.setVisibility(content ? VISIBLE : INVISIBLE);
            }
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
