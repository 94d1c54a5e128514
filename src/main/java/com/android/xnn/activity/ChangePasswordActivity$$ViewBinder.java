/*
 * Binds the three password fields and the submit button of a ChangePasswordActivity to its fields.
 * Only the submit button gets a listener, which passes clicks on to onSubmitClicked. bind has to
 * run before the activity attaches its text-change listeners to those fields.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_psd_edit, "field 'mOldPsdEdit'");
    target.mOldPsdEdit = finder.castView(view, R.id.old_psd_edit, "field 'mOldPsdEdit'");
    view = finder.findRequiredView(source, R.id.new_psd_edit, "field 'mNewPsdEdit'");
    target.mNewPsdEdit = finder.castView(view, R.id.new_psd_edit, "field 'mNewPsdEdit'");
    view = finder.findRequiredView(source, R.id.sure_psd_edit, "field 'mSurePsdEdit'");
    target.mSurePsdEdit = finder.castView(view, R.id.sure_psd_edit, "field 'mSurePsdEdit'");
    // findRequiredView throws if the layout lacks the button. The debouncing listener drops clicks
    // that arrive while an earlier one is still being handled, so one tap sends one change
    // request.
    view = finder.findRequiredView(source, R.id.submit_change_btn, "field 'mSubmitChangeBtn' and method 'onSubmitClicked'");
    target.mSubmitChangeBtn = finder.castView(view, R.id.submit_change_btn, "field 'mSubmitChangeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  /**
   * Only the references are cleared; the listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mOldPsdEdit = null;
    target.mNewPsdEdit = null;
    target.mSurePsdEdit = null;
    target.mSubmitChangeBtn = null;
  }
}
