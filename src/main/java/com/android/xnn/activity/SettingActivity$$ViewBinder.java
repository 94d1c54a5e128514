/*
 * Binds SettingActivity's logout button and version row, and sends taps on those two views and on
 * the suggest view to click(View). The clicked view is passed through, so click can tell the three
 * apart by id. unbind clears only the two fields.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class SettingActivity$$ViewBinder<T extends com.android.xnn.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginout_btn, "field 'mLogoutButton' and method 'click'");
    target.mLogoutButton = finder.castView(view, R.id.loginout_btn, "field 'mLogoutButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_update, "field 'mVersionItem' and method 'click'");
    target.mVersionItem = finder.castView(view, R.id.version_update, "field 'mVersionItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The suggest view gets a click listener but no field, so unbind has nothing of its own to
    // clear.
    view = finder.findRequiredView(source, R.id.suggest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLogoutButton = null;
    target.mVersionItem = null;
  }
}
