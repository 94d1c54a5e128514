/*
 * Binds ServiceActivity's recyclerView field to the required service_list view in bind, failing
 * during bind if that view is missing, and clears the field in unbind.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class ServiceActivity$$ViewBinder<T extends com.android.xnn.activity.ServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.service_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
