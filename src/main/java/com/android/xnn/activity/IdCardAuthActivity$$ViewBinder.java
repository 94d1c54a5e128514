/*
 * Wires up the activity's views and click handling. bind looks up each view by id in source, casts
 * it into the matching field of target, and gives the three photo views, the submit button and
 * both date fields a listener that forwards the click to target.onClick. unbind clears the same
 * eight fields so the target no longer holds the views. bind must run before the target touches
 * any of these fields, which is why the activity binds right after setting its layout.
 */
package com.android.xnn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

public class IdCardAuthActivity$$ViewBinder<T extends IdCardAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here instead of leaving a
   * null field. The string only names the field or method in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idcard_face_img, "field 'mIdcardFaceImg' and method 'onClick'");
    target.mIdcardFaceImg = finder.castView(view, R.id.idcard_face_img, "field 'mIdcardFaceImg'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it resets, so a quick
    // double tap on a photo does not open the album twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_back_img, "field 'mIdcardBackImg' and method 'onClick'");
    target.mIdcardBackImg = finder.castView(view, R.id.idcard_back_img, "field 'mIdcardBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_hand_img, "field 'mIdcardHandImg' and method 'onClick'");
    target.mIdcardHandImg = finder.castView(view, R.id.idcard_hand_img, "field 'mIdcardHandImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_submit_btn, "field 'mIdcardSubmitBtn' and method 'onClick'");
    target.mIdcardSubmitBtn = finder.castView(view, R.id.idcard_submit_btn, "field 'mIdcardSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The number and name fields get no click listener. Their edits reach the activity through the
    // text-change listener it registers itself.
    view = finder.findRequiredView(source, R.id.idcard_number_edit, "field 'mIdcardNumberEdit'");
    target.mIdcardNumberEdit = finder.castView(view, R.id.idcard_number_edit, "field 'mIdcardNumberEdit'");
    view = finder.findRequiredView(source, R.id.idcard_name_edit, "field 'mIdcardNameEdit'");
    target.mIdcardNameEdit = finder.castView(view, R.id.idcard_name_edit, "field 'mIdcardNameEdit'");
    view = finder.findRequiredView(source, R.id.idcard_start_time, "field 'tvIdcardStartTime' and method 'onClick'");
    target.tvIdcardStartTime = finder.castView(view, R.id.idcard_start_time, "field 'tvIdcardStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_end_time, "field 'tvIdcardEndTime' and method 'onClick'");
    target.tvIdcardEndTime = finder.castView(view, R.id.idcard_end_time, "field 'tvIdcardEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIdcardFaceImg = null;
    target.mIdcardBackImg = null;
    target.mIdcardHandImg = null;
    target.mIdcardSubmitBtn = null;
    target.mIdcardNumberEdit = null;
    target.mIdcardNameEdit = null;
    target.tvIdcardStartTime = null;
    target.tvIdcardEndTime = null;
  }
}
