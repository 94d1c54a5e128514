/*
 * Binds the eleven certificate rows of a CertRegistrationActivity to its sivCert0 to sivCert10
 * fields and sends every row's click to the activity's single onClick. bind takes the rows in id
 * order. For each id it looks up the view in source, casts it into the matching field and attaches
 * a click listener that passes the clicked view on to target.onClick. unbind only nulls the same
 * fields. Because the activity reads the fields in initView, bind has to run first, which the
 * activity's onCreate does through ButterKnife.bind(this).
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class CertRegistrationActivity$$ViewBinder<T extends CertRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout has no view with the id, so a layout missing any cert
   * row fails here rather than later in initView. The quoted text only labels that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cert0, "field 'sivCert0' and method 'onClick'");
    target.sivCert0 = finder.castView(view, R.id.cert0, "field 'sivCert0'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap starts InformationRegistrationActivity once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert1, "field 'sivCert1' and method 'onClick'");
    target.sivCert1 = finder.castView(view, R.id.cert1, "field 'sivCert1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert2, "field 'sivCert2' and method 'onClick'");
    target.sivCert2 = finder.castView(view, R.id.cert2, "field 'sivCert2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert3, "field 'sivCert3' and method 'onClick'");
    target.sivCert3 = finder.castView(view, R.id.cert3, "field 'sivCert3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert4, "field 'sivCert4' and method 'onClick'");
    target.sivCert4 = finder.castView(view, R.id.cert4, "field 'sivCert4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert5, "field 'sivCert5' and method 'onClick'");
    target.sivCert5 = finder.castView(view, R.id.cert5, "field 'sivCert5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert6, "field 'sivCert6' and method 'onClick'");
    target.sivCert6 = finder.castView(view, R.id.cert6, "field 'sivCert6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert7, "field 'sivCert7' and method 'onClick'");
    target.sivCert7 = finder.castView(view, R.id.cert7, "field 'sivCert7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert8, "field 'sivCert8' and method 'onClick'");
    target.sivCert8 = finder.castView(view, R.id.cert8, "field 'sivCert8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cert9, "field 'sivCert9' and method 'onClick'");
    target.sivCert9 = finder.castView(view, R.id.cert9, "field 'sivCert9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cert10 is the info row; the activity maps it to tag 10 rather than to a certificate type.
    view = finder.findRequiredView(source, R.id.cert10, "field 'sivCert10' and method 'onClick'");
    target.sivCert10 = finder.castView(view, R.id.cert10, "field 'sivCert10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay on the views and still hold target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.sivCert0 = null;
    target.sivCert1 = null;
    target.sivCert2 = null;
    target.sivCert3 = null;
    target.sivCert4 = null;
    target.sivCert5 = null;
    target.sivCert6 = null;
    target.sivCert7 = null;
    target.sivCert8 = null;
    target.sivCert9 = null;
    target.sivCert10 = null;
  }
}
