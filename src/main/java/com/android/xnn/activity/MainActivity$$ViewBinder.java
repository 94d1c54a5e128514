/*
 * Connects MainActivity's bottom tab layout field to main_bottom_tab and forwards debounced taps
 * on publish_img to onPublishClicked. unbind clears only the tab field, because no field stores
 * the publish view.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_bottom_tab, "field 'mMainBottomTab'");
    target.mMainBottomTab = finder.castView(view, R.id.main_bottom_tab, "field 'mMainBottomTab'");
    // bind fails if publish_img is missing from the layout, because the view is required.
    view = finder.findRequiredView(source, R.id.publish_img, "method 'onPublishClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPublishClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMainBottomTab = null;
  }
}
