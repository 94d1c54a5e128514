/*
 * Fills PartnerActivity's swipe-refresh and recycler fields from their layout ids through
 * ButterKnife. bind throws if either view is missing, and unbind sets both fields back to null.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class PartnerActivity$$ViewBinder<T extends com.android.xnn.activity.PartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mPartnerRecycler'");
    target.mPartnerRecycler = finder.castView(view, R.id.recycler_view, "field 'mPartnerRecycler'");
  }

  /**
   * Clears the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mPartnerRecycler = null;
  }
}
