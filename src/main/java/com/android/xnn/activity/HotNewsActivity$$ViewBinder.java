/*
 * Fills HotNewsActivity's two view fields and clears them again. bind looks up each required view
 * by id in the source and casts it into its field. unbind sets both fields back to null. The
 * activity's ButterKnife.bind(this) call reaches this binder.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class HotNewsActivity$$ViewBinder<T extends com.android.xnn.activity.HotNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mNewsRecycler'");
    target.mNewsRecycler = finder.castView(view, R.id.recycler_view, "field 'mNewsRecycler'");
  }

  /**
   * Nulling both fields drops the target's references to the views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mNewsRecycler = null;
  }
}
