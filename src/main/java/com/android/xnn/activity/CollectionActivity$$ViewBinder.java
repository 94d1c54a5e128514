/*
 * Binds the search field and the list of a CollectionActivity to its fields. No click listeners
 * are attached here; the activity wires its own item clicks, load-more and search. bind must run
 * before initView, which uses both fields at once.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_input, "field 'etSearchInput'");
    target.etSearchInput = finder.castView(view, R.id.search_input, "field 'etSearchInput'");
    view = finder.findRequiredView(source, R.id.data_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.data_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.etSearchInput = null;
    target.recyclerView = null;
  }
}
