/*
 * Wires a WeatherActivity's view fields and click handling to the views of its current layout.
 * bind looks up each id through the finder, casts the view into the matching field, and on three
 * of the views installs a debouncing click listener that forwards to target.onClick. unbind sets
 * the eight fields back to null. bind can only work once the layout holding these ids has been
 * set, because each lookup is a required one.
 */
package com.android.xnn.activity;

import android.view.View;

import com.android.xnn.R;

public class WeatherActivity$$ViewBinder<T extends com.android.xnn.activity.WeatherActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method bound to the id and is used in the error
    // ButterKnife raises when the view is missing.
    view = finder.findRequiredView(source, R.id.empty_tv_value, "field 'tvEmptyValue'");
    target.tvEmptyValue = finder.castView(view, R.id.empty_tv_value, "field 'tvEmptyValue'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_right, "field 'ivRightImg' and method 'onClick'");
    target.ivRightImg = finder.castView(view, R.id.custom_toolbar_right, "field 'ivRightImg'");
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // being handled, so a double tap runs onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyContent, "field 'llEmptyLayout' and method 'onClick'");
    target.llEmptyLayout = finder.castView(view, R.id.emptyContent, "field 'llEmptyLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_layout, "field 'llCityLayout'");
    target.llCityLayout = finder.castView(view, R.id.city_layout, "field 'llCityLayout'");
    view = finder.findRequiredView(source, R.id.fawc_rv, "field 'rvCities'");
    target.rvCities = finder.castView(view, R.id.fawc_rv, "field 'rvCities'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'ietSearchInput'");
    target.ietSearchInput = finder.castView(view, R.id.search_input, "field 'ietSearchInput'");
    view = finder.findRequiredView(source, R.id.home_ads_pager, "field 'mAdsPager'");
    target.mAdsPager = finder.castView(view, R.id.home_ads_pager, "field 'mAdsPager'");
    view = finder.findRequiredView(source, R.id.home_pager_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.home_pager_indicator, "field 'mIndicator'");
    // The back view is bound only for its click, so no field receives it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.custom_toolbar_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvEmptyValue = null;
    target.ivRightImg = null;
    target.llEmptyLayout = null;
    target.llCityLayout = null;
    target.rvCities = null;
    target.ietSearchInput = null;
    target.mAdsPager = null;
    target.mIndicator = null;
  }
}
