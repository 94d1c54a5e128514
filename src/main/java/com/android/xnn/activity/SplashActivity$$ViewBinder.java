/*
 * Connects a SplashActivity to its ad image view: bind stores the view in mAdImg and unbind clears
 * that field.
 */
package com.android.xnn.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.xnn.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the layout has no ad_img view.
    view = finder.findRequiredView(source, R.id.ad_img, "field 'mAdImg'");
    target.mAdImg = finder.castView(view, R.id.ad_img, "field 'mAdImg'");
  }

  @Override
  public void unbind(T target) {
    target.mAdImg = null;
  }
}
