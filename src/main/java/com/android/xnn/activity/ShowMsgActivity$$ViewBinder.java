/*
 * Connects a ShowMsgActivity to its layout. bind looks up the refresh layout, the list and the
 * empty-state view by id and stores them in the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.android.xnn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class ShowMsgActivity$$ViewBinder<T extends ShowMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error that is raised when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'srlRefresh'");
        target.srlRefresh = finder.castView(view, R.id.swipeLayout, "field 'srlRefresh'");
        view = finder.findRequiredView(source, R.id.data_list, "field 'rvInfoList'");
        target.rvInfoList = finder.castView(view, R.id.data_list, "field 'rvInfoList'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'llNoDataLayout'");
        target.llNoDataLayout = finder.castView(view, R.id.no_data, "field 'llNoDataLayout'");
    }

    @Override
    public void unbind(T target) {
        target.srlRefresh = null;
        target.rvInfoList = null;
        target.llNoDataLayout = null;
    }
}
