/*
 * Connects LoginActivity's bound fields and click handlers to the views in its layout. bind looks
 * up each required view by id in source, casts it into the matching target field, and attaches a
 * debouncing click listener that forwards the tap to the target's handler. unbind clears the
 * stored view fields. The four third-party buttons share one handler, loginByThree, which tells
 * them apart by view id. bind needs the layout already set, because every lookup is required.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassworde'");
    target.mPassworde = finder.castView(view, R.id.password, "field 'mPassworde'");
    // login_btn is both stored and clickable, so the same view gets a field and a listener.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'loginClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.byQQ, "field 'mByQQ' and method 'loginByThree'");
    target.mByQQ = finder.castView(view, R.id.byQQ, "field 'mByQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginByThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.byweixin, "field 'mByWeixin' and method 'loginByThree'");
    target.mByWeixin = finder.castView(view, R.id.byweixin, "field 'mByWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginByThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.byweibo, "field 'mByWeibo' and method 'loginByThree'");
    target.mByWeibo = finder.castView(view, R.id.byweibo, "field 'mByWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginByThree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bytaobao, "field 'mByTaobao' and method 'loginByThree'");
    target.mByTaobao = finder.castView(view, R.id.bytaobao, "field 'mByTaobao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginByThree(p0);
      }
    });
    // The register, close and forget-password views only get listeners and no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register_btn, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_btn, "method 'closeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the seven stored view fields are nulled here; the click listeners stay attached to the
    // views themselves.
    target.mPhone = null;
    target.mPassworde = null;
    target.mLoginBtn = null;
    target.mByQQ = null;
    target.mByWeixin = null;
    target.mByWeibo = null;
    target.mByTaobao = null;
  }
}
