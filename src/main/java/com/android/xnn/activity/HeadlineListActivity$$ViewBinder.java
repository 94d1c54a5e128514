/*
 * Looks up the recycler view and refresh layout by id, casts them and stores them on the
 * HeadlineListActivity target, failing with the field description if either is missing; unbind
 * sets both fields back to null.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class HeadlineListActivity$$ViewBinder<T extends HeadlineListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshlayout'");
    target.mRefreshlayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshlayout = null;
  }
}
