/*
 * Connects five views of the account-safety layout (the QQ, Weibo, WeChat and Taobao rows and the
 * change-pattern text) to the target's bindClick. It passes the clicked view on so bindClick can
 * branch on its id. Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error mentioning the given description when the id is missing
    // from the layout, rather than returning null.
    view = finder.findRequiredView(source, R.id.layout_qq, "method 'bindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_weibo, "method 'bindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_weixin, "method 'bindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_taobao, "method 'bindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mod_pattern, "method 'bindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindClick(p0);
        }
      });
  }

  /**
   * Empty because bind keeps no references to views in the target that would need clearing.
   */
  @Override public void unbind(T target) {
  }
}
