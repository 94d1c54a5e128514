/*
 * Wires InformationRegistrationActivity's inflated layout into its fields and its click handler.
 * bind looks up each required view by resource id in the source, casts it to the field's declared
 * type and stores it on the target. For the five clickable views it also attaches a debounced
 * listener that forwards to the target's single onClick. unbind undoes the field side by setting
 * every field that bind assigned back to null. bind must run after the layout is inflated, because
 * every lookup is required; the activity does this by calling ButterKnife.bind right after
 * setContentView.
 */
package com.android.xnn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.xnn.R;

/**
 * T is bounded to the activity so this class can write its package-private fields and call onClick
 * directly; sharing the activity's package is what makes that access legal.
 */
public class InformationRegistrationActivity$$ViewBinder<T extends InformationRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife puts into the exception it throws
   * when the id is absent from the source, so a missing view names the field it was meant for. The
   * single local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.entry_edit, "field 'mEntryEdit'");
    target.mEntryEdit = finder.castView(view, R.id.entry_edit, "field 'mEntryEdit'");
    view = finder.findRequiredView(source, R.id.register_number_edit, "field 'mRegisterNumberEdit'");
    target.mRegisterNumberEdit = finder.castView(view, R.id.register_number_edit, "field 'mRegisterNumberEdit'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.start_time, "field 'tvStartTime'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All five listeners call the same onClick with the clicked view, and the activity tells
          // them apart by v.getId(); a listener added here for a new id does nothing until onClick
          // gets a case for it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.end_time, "field 'tvEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.upload_notice_img, "field 'mUploadNoticeImg' and method 'onClick'");
    target.mUploadNoticeImg = finder.castView(view, R.id.upload_notice_img, "field 'mUploadNoticeImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_edit, "field 'mPersonalEdit'");
    target.mPersonalEdit = finder.castView(view, R.id.personal_edit, "field 'mPersonalEdit'");
    view = finder.findRequiredView(source, R.id.personal_idcard_edit, "field 'mPersonalIDCardEdit'");
    target.mPersonalIDCardEdit = finder.castView(view, R.id.personal_idcard_edit, "field 'mPersonalIDCardEdit'");
    view = finder.findRequiredView(source, R.id.personal_phone_edit, "field 'mPersonalPhoneEdit'");
    target.mPersonalPhoneEdit = finder.castView(view, R.id.personal_phone_edit, "field 'mPersonalPhoneEdit'");
    view = finder.findRequiredView(source, R.id.verification_code_edit, "field 'mVerificationCodeEdit'");
    target.mVerificationCodeEdit = finder.castView(view, R.id.verification_code_edit, "field 'mVerificationCodeEdit'");
    // Clicks on the get-code and submit buttons reach onClick only while the activity has those
    // buttons enabled, and its text watcher toggles that state.
    view = finder.findRequiredView(source, R.id.get_verification_code_btn, "field 'mGetVerificationCodeBtn' and method 'onClick'");
    target.mGetVerificationCodeBtn = finder.castView(view, R.id.get_verification_code_btn, "field 'mGetVerificationCodeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registration_submit_btn, "field 'mRegistrationSubmitBtn' and method 'onClick'");
    target.mRegistrationSubmitBtn = finder.castView(view, R.id.registration_submit_btn, "field 'mRegistrationSubmitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.entry_name_txt, "field 'mEntryNameTxt'");
    target.mEntryNameTxt = finder.castView(view, R.id.entry_name_txt, "field 'mEntryNameTxt'");
    view = finder.findRequiredView(source, R.id.register_number_txt, "field 'mRegisterNumberTxt'");
    target.mRegisterNumberTxt = finder.castView(view, R.id.register_number_txt, "field 'mRegisterNumberTxt'");
    view = finder.findRequiredView(source, R.id.term_experience_txt, "field 'mTermExperienceTxt'");
    target.mTermExperienceTxt = finder.castView(view, R.id.term_experience_txt, "field 'mTermExperienceTxt'");
    view = finder.findRequiredView(source, R.id.upload_registration_txt, "field 'mUploadRegistrationTxt'");
    target.mUploadRegistrationTxt = finder.castView(view, R.id.upload_registration_txt, "field 'mUploadRegistrationTxt'");
    view = finder.findRequiredView(source, R.id.registration_notice_txt, "field 'mRegistrationNoticeTxt'");
    target.mRegistrationNoticeTxt = finder.castView(view, R.id.registration_notice_txt, "field 'mRegistrationNoticeTxt'");
    view = finder.findRequiredView(source, R.id.top_divider_view, "field 'mTopDividerView'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    target.mTopDividerView = view;
    view = finder.findRequiredView(source, R.id.cert_container, "field 'mCertContainer'");
    target.mCertContainer = finder.castView(view, R.id.cert_container, "field 'mCertContainer'");
    view = finder.findRequiredView(source, R.id.message_container, "field 'mMessageContainer'");
    target.mMessageContainer = finder.castView(view, R.id.message_container, "field 'mMessageContainer'");
    view = finder.findRequiredView(source, R.id.time_limit_container, "field 'mTimeLimitContainer'");
    target.mTimeLimitContainer = finder.castView(view, R.id.time_limit_container, "field 'mTimeLimitContainer'");
    view = finder.findRequiredView(source, R.id.operator_message_txt, "field 'mOperatorMessageTxt'");
    target.mOperatorMessageTxt = finder.castView(view, R.id.operator_message_txt, "field 'mOperatorMessageTxt'");
  }

  /**
   * Nulls exactly the 21 fields that bind assigned, releasing the view references; any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mEntryEdit = null;
    target.mRegisterNumberEdit = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mUploadNoticeImg = null;
    target.mPersonalEdit = null;
    target.mPersonalIDCardEdit = null;
    target.mPersonalPhoneEdit = null;
    target.mVerificationCodeEdit = null;
    target.mGetVerificationCodeBtn = null;
    target.mRegistrationSubmitBtn = null;
    target.mEntryNameTxt = null;
    target.mRegisterNumberTxt = null;
    target.mTermExperienceTxt = null;
    target.mUploadRegistrationTxt = null;
    target.mRegistrationNoticeTxt = null;
    target.mTopDividerView = null;
    target.mCertContainer = null;
    target.mMessageContainer = null;
    target.mTimeLimitContainer = null;
    target.mOperatorMessageTxt = null;
  }
}
