/*
 * Connects BindPhoneView's annotated fields and click handlers to its child views. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target, and unbind clears those fields again.
 */
package com.android.xnn.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class BindPhoneView$$ViewBinder<T extends com.android.xnn.view.BindPhoneView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
    // This view backs both a field and a click handler, so the single lookup is cast into the
    // field and also given a debounced listener that forwards clicks to getCode.
    view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCodeBtn' and method 'getCode'");
    target.mSendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code, "field 'mSendVerifyCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // The confirm button is handled the same way, with its clicks forwarded to register.
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'register'");
    target.mOkBtn = finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.mNickName = null;
    target.mPhone = null;
    target.mVerifyCode = null;
    target.mSendVerifyCodeBtn = null;
    target.mOkBtn = null;
  }
}
