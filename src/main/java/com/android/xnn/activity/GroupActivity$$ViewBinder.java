/*
 * Wires GroupActivity's layout to its fields. bind finds each required view by id in the source,
 * casts it to the field's type and stores it on the target. The two tab views also get click
 * listeners that forward to target.tabClick. unbind clears the same eight fields, so bind must run
 * before the activity touches them or expects tab clicks.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent from the
    // source. The description names both the field and the click method because this one view
    // feeds both.
    view = finder.findRequiredView(source, R.id.group_tab1, "field 'mGroupTab1' and method 'tabClick'");
    target.mGroupTab1 = finder.castView(view, R.id.group_tab1, "field 'mGroupTab1'");
    // DebouncingOnClickListener drops repeat clicks delivered before the UI thread's next pass, so
    // a rapid double tap on a tab calls tabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_tab2, "field 'mGroupTab2' and method 'tabClick'");
    target.mGroupTab2 = finder.castView(view, R.id.group_tab2, "field 'mGroupTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_addr, "field 'mGroupAddr'");
    target.mGroupAddr = finder.castView(view, R.id.group_addr, "field 'mGroupAddr'");
    view = finder.findRequiredView(source, R.id.group_product, "field 'mGroupProduct'");
    target.mGroupProduct = finder.castView(view, R.id.group_product, "field 'mGroupProduct'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'mProductLayout'");
    target.mProductLayout = finder.castView(view, R.id.product_layout, "field 'mProductLayout'");
    view = finder.findRequiredView(source, R.id.addr_layout, "field 'mAddrLayout'");
    target.mAddrLayout = finder.castView(view, R.id.addr_layout, "field 'mAddrLayout'");
    view = finder.findRequiredView(source, R.id.sc_second_content, "field 'sc_second_content'");
    target.sc_second_content = finder.castView(view, R.id.sc_second_content, "field 'sc_second_content'");
    view = finder.findRequiredView(source, R.id.sgv_second_content, "field 'sgv_second_content'");
    target.sgv_second_content = finder.castView(view, R.id.sgv_second_content, "field 'sgv_second_content'");
  }

  /**
   * Nulling the fields lets the views go with the layout; any activity code that reads them after
   * this sees null.
   */
  @Override public void unbind(T target) {
    target.mGroupTab1 = null;
    target.mGroupTab2 = null;
    target.mGroupAddr = null;
    target.mGroupProduct = null;
    target.mProductLayout = null;
    target.mAddrLayout = null;
    target.sc_second_content = null;
    target.sgv_second_content = null;
  }
}
