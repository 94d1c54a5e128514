/*
 * Connects Group1Activity's four view fields to views in its layout: bind looks each one up by id
 * and stores it in the field, and unbind clears them again. bind needs the layout holding these
 * ids to be in place already, which is why the activity binds right after setContentView.
 */
package com.android.xnn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.xnn.R;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

public class Group1Activity$$ViewBinder<T extends Group1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent, so a layout missing any of these views stops binding.
    view = finder.findRequiredView(source, R.id.no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.data_list, "field 'rvDataList'");
    target.rvDataList = finder.castView(view, R.id.data_list, "field 'rvDataList'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_ind_frame, "field 'mLoadIndicatorFrame'");
    target.mLoadIndicatorFrame = finder.castView(view, R.id.load_ind_frame, "field 'mLoadIndicatorFrame'");
  }

  /**
   * Sets each bound field back to null so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tvNoData = null;
    target.rvDataList = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadIndicatorFrame = null;
  }
}
