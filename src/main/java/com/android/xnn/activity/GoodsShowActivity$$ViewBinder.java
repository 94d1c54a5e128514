/*
 * Connects the goods list screen's pull-to-refresh container, list and loading indicator to the
 * activity. bind looks up each required view by id and casts it to the field's type, so a layout
 * without one of these ids fails at bind time. unbind nulls all three fields so the activity
 * releases them.
 */
package com.android.xnn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

public class GoodsShowActivity$$ViewBinder<T extends GoodsShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_refresh, "field 'mShowRefresh'");
        target.mShowRefresh = finder.castView(view, R.id.show_refresh, "field 'mShowRefresh'");
        view = finder.findRequiredView(source, R.id.show_recycler, "field 'mShowRecycler'");
        target.mShowRecycler = finder.castView(view, R.id.show_recycler, "field 'mShowRecycler'");
        view = finder.findRequiredView(source, R.id.load_ind_frame, "field 'mLoadIndicatorFrame'");
        target.mLoadIndicatorFrame = finder.castView(view, R.id.load_ind_frame, "field 'mLoadIndicatorFrame'");
    }

    @Override
    public void unbind(T target) {
        target.mShowRefresh = null;
        target.mShowRecycler = null;
        target.mLoadIndicatorFrame = null;
    }
}
