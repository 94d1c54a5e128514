/*
 * Binds InfoFragment's refresh layout, message list and empty-state layout from a root view by
 * resource id, and clears those three fields again on unbind. Each lookup is required, so a layout
 * lacking one of these ids fails during bind instead of leaving a null field.
 */
package com.android.xnn.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.swipeLayout, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.data_list, "field 'rvInfoList'");
    target.rvInfoList = finder.castView(view, R.id.data_list, "field 'rvInfoList'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'llNoDataLayout'");
    target.llNoDataLayout = finder.castView(view, R.id.no_data, "field 'llNoDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set.
    target.srlRefresh = null;
    target.rvInfoList = null;
    target.llNoDataLayout = null;
  }
}
