/*
 * Binds TestFragment's explorerR field to the view with id explorer_r when ButterKnife.bind runs,
 * and sets it back to null in unbind; findRequiredView fails when that view is missing.
 */
package com.android.xnn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.xnn.R;

// Generated code from Butter Knife. Do not modify!
public class TestFragment$$ViewBinder<T extends TestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explorer_r, "field 'explorerR'");
    target.explorerR = finder.castView(view, R.id.explorer_r, "field 'explorerR'");
  }

  @Override public void unbind(T target) {
    target.explorerR = null;
  }
}
