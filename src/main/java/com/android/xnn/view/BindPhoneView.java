/*
 * Form that binds a phone number to a nickname using an SMS verification code. init must run after
 * inflation to bind the child views and attach text watchers. The watchers enable the send-code
 * and confirm buttons from the field contents, and the two click handlers check the input before
 * calling the controller. The send button also depends on a flag the owner sets through
 * setVerifyBtEnable.
 */
package com.android.xnn.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.R;
import com.android.xnn.controller.BindPhoneController;
import com.selberix.sloth.app.SlothActivity;
import com.selberix.sloth.widget.edittext.IconEditText;

public class BindPhoneView extends LinearLayout {

    /**
     * Receives the bind and verify-code requests; it stays null until init runs.
     */
    BindPhoneController mController;

    @Bind(R.id.nick_name)
    IconEditText mNickName;
    @Bind(R.id.phone)
    IconEditText mPhone;
    @Bind(R.id.verify_code)
    IconEditText mVerifyCode;
    @Bind(R.id.send_verify_code)
    Button mSendVerifyCodeBtn;
    @Bind(R.id.ok_btn)
    Button mOkBtn;

    /**
     * Holds the last value given to setVerifyBtEnable; while it is false, editing the phone cannot
     * re-enable the send button.
     */
    private boolean mSendVerifCodeBtnStatus = true;

    private boolean mReadyGetSms = false;

    public BindPhoneView(Context context) {
        super(context);
    }

    public BindPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any other method here, because the bound fields stay null until
     * ButterKnife.bind.
     */
    public void init(BindPhoneController controller) {
        this.mController = controller;
        ButterKnife.bind(this);

        mVerifyCode.setOnEditTextChangeListener(mEditTextWatch);
        mPhone.setOnEditTextChangeListener(mPhoneWatch);
        mNickName.onClick(mNickName);
    }

    @OnClick(R.id.send_verify_code)
    public void getCode(View v) {
        requestVerifyCode();
    }

    @OnClick(R.id.ok_btn)
    public void register(View v) {
        closeKeybord();

        SlothActivity context = (SlothActivity) getContext();
        String nickName = mNickName.getText();
        String phone = mPhone.getText();
        if (!isPhoneNumber(phone)) {
            showInvalidPhone();
            return;
        }
        String verifyCode = mVerifyCode.getText();
        // Only 4- or 6-character codes reach the controller; any other length, such as 5, returns
        // without any action.
        if (verifyCode.length() == 4 || verifyCode.length() == 6) {
            mController.bindphone(nickName, phone, verifyCode);
        }
    }

    private void showInvalidPhone() {
    }

    /**
     * Phone edits update both buttons in this order, because resetOkBtnStatus reads the send
     * button state that resetSendVerifyCodeStatus has just set.
     */
    private final IconEditText.OnEditTextChangeListener mPhoneWatch = new IconEditText.OnEditTextChangeListener() {
        @Override
        public void onEditTextChanged() {
            resetSendVerifyCodeStatus();
            resetOkBtnStatus();
        }
    };

    private final IconEditText.OnEditTextChangeListener mEditTextWatch = new IconEditText.OnEditTextChangeListener() {
        @Override
        public void onEditTextChanged() {
            resetOkBtnStatus();
        }
    };

    private void resetSendVerifyCodeStatus() {
        String phone = mPhone.getText();
        // Enables the button only for exactly 11 characters while the flag is set; a 10-character
        // phone disables it.
        if (!TextUtils.isEmpty(phone) && (phone.length() == 11 && mSendVerifCodeBtnStatus)) {
            mSendVerifyCodeBtn.setEnabled(true);
        } else {
            mSendVerifyCodeBtn.setEnabled(false);
        }
    }

    public boolean isPhoneNumber(String nember) {
        // Surrounding whitespace is ignored, but only exactly 11 digits pass, so " 12345678901 "
        // matches and "+12345678901" does not.
        if (nember != null && nember.trim().matches("^\\d{11}$")) {
            return true;
        }
        return false;
    }

    private void requestVerifyCode() {
        String phoneNumber = mPhone.getText();
        if (isPhoneNumber(phoneNumber)) {
            mController.requestVerifyCode(phoneNumber);
            mReadyGetSms = true;
        } else {
            showInvalidPhone();
        }
    }

    public void setVerifyBtEnable(boolean enable) {
        mSendVerifCodeBtnStatus = enable;
        // The flag is stored before this comparison, so it still takes effect when the button
        // already shows the requested state.
        if (enable != mSendVerifyCodeBtn.isEnabled()) {
            if (!enable) {
                mSendVerifyCodeBtn.setEnabled(false);
            } else {
                mSendVerifyCodeBtn.setEnabled(true);
            }
        }
    }

    private void resetOkBtnStatus() {
        String phone = mPhone.getText();
        String smsCode = mVerifyCode.getText();
        // Confirm is enabled only when both fields have text and the send button is disabled, so
        // while a code can still be requested, confirm stays off.
        if ((!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode)) &&
                !mSendVerifyCodeBtn.isEnabled()) {
            mOkBtn.setEnabled(true);
        } else {
            mOkBtn.setEnabled(false);
        }
    }

    public void closeKeybord() {
        mPhone.closeKeybord();
        mNickName.closeKeybord();
        mVerifyCode.closeKeybord();
    }
}
