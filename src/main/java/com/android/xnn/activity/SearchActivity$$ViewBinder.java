/*
 * Binds SearchActivity's seven view fields to the views with matching ids and routes taps on the
 * search button to search(). unbind clears those same fields. bind must run before the activity
 * uses any of these fields. Each lookup is a required one, so a missing id fails during bind
 * instead of leaving a null field for later. The click listener is ButterKnife's debouncing one,
 * so a burst of taps does not start several searches at once.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class SearchActivity$$ViewBinder<T extends com.android.xnn.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_input, "field 'mSearchInput'");
    target.mSearchInput = finder.castView(view, R.id.search_input, "field 'mSearchInput'");
    // The search button view gets both a field and a click listener. The `view` local is reused
    // for each lookup, so the listener must be attached before `view` is reassigned for the next
    // id.
    view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'search'");
    target.mSearchBtn = finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.promote_search, "field 'mPromoteSearch'");
    target.mPromoteSearch = finder.castView(view, R.id.promote_search, "field 'mPromoteSearch'");
    view = finder.findRequiredView(source, R.id.promote_layout, "field 'mPromoteLayout'");
    target.mPromoteLayout = finder.castView(view, R.id.promote_layout, "field 'mPromoteLayout'");
    view = finder.findRequiredView(source, R.id.show_refresh, "field 'mShowRefresh'");
    target.mShowRefresh = finder.castView(view, R.id.show_refresh, "field 'mShowRefresh'");
    view = finder.findRequiredView(source, R.id.show_recycler, "field 'mShowRecycler'");
    target.mShowRecycler = finder.castView(view, R.id.show_recycler, "field 'mShowRecycler'");
    view = finder.findRequiredView(source, R.id.load_ind_frame, "field 'mLoadIndicatorFrame'");
    target.mLoadIndicatorFrame = finder.castView(view, R.id.load_ind_frame, "field 'mLoadIndicatorFrame'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to the old view tree
   * after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mSearchInput = null;
    target.mSearchBtn = null;
    target.mPromoteSearch = null;
    target.mPromoteLayout = null;
    target.mShowRefresh = null;
    target.mShowRecycler = null;
    target.mLoadIndicatorFrame = null;
  }
}
