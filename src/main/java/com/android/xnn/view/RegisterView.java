/*
 * Drives a sign-up form with nickname, phone, verification code and password fields. init must be
 * called first: it keeps the controller, binds the widgets and attaches change listeners that
 * recompute button states. The send button requests a code through the controller and flags that a
 * code was asked for, which the OK button's state requires. The OK tap validates the phone and
 * code, hashes the password and passes all four values to the controller's register. The
 * controller can lock the send button with setVerifyBtEnable, and phone edits respect that lock.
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
import com.android.xnn.controller.RegisterController;
import com.selberix.sloth.app.SlothActivity;
import com.selberix.sloth.util.EncryptionUtil;
import com.selberix.sloth.widget.edittext.IconEditText;

public class RegisterView extends LinearLayout {

	RegisterController mController;

	@Bind(R.id.nick_name)
	IconEditText mNickName;
	@Bind(R.id.phone)
	IconEditText mPhone;
	@Bind(R.id.verify_code)
	IconEditText mVerifyCode;
	@Bind(R.id.password)
	IconEditText mPassword;
	@Bind(R.id.send_verify_code)
	Button mSendVerifyCodeBtn;
	@Bind(R.id.ok_btn)
	Button mOkBtn;
	/**
	 * While false, phone edits keep the send button disabled; only setVerifyBtEnable changes it.
	 */
	private boolean mSendVerifCodeBtnStatus = true;
	/**
	 * Turned on by the first send-code tap and never reset here, so OK stays disabled before any
	 * code request.
	 */
	private boolean mReadyGetSms = false;

	public RegisterView(Context context) {
		super(context);
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RegisterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(RegisterController controller) {
		this.mController = controller;
		// Must precede the listener setup, because the bound fields are null until this call.
		ButterKnife.bind(this);
		// Nickname edits trigger a recompute, but resetOkBtnStatus does not read the nickname, so
		// an empty nickname does not block OK.
		mNickName.setOnEditTextChangeListener(mEditTextWatch);
		mPassword.setOnEditTextChangeListener(mEditTextWatch);
		mVerifyCode.setOnEditTextChangeListener(mEditTextWatch);
		mPhone.setOnEditTextChangeListener(mPhoneWatch);
		mNickName.onClick(mNickName);
	}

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

	@OnClick(R.id.send_verify_code)
	public void requestVerifyCode(View v) {
		mController.requestVerifyCode(mPhone.getText());
		mReadyGetSms = true;
		resetOkBtnStatus();
	}

	@OnClick(R.id.ok_btn)
	public void register(View v) {
		closeKeybord();
		final SlothActivity context = (SlothActivity) getContext();

		final String nickName = mNickName.getText();

		final String phone = mPhone.getText();
		if (!isPhoneNumber(phone)) {
			showInvalidPhone();
			return;
		}

		final String verifyCode = mVerifyCode.getText();
		// Accepts only 4- or 6-character codes; a 5-character code returns silently.
		if (verifyCode.length() != 4 && verifyCode.length() != 6) {
			return;
		}

		String password = mPassword.getText();
		// The controller gets only the hashed string, not the typed password.
		password = EncryptionUtil.stringToMD5String(password);

		mController.register(nickName, phone, verifyCode, password);
	}

	private void showInvalidPhone() {
	}

	/**
	 * reset button status according to phone number edit text input status.
	 */
	private void resetSendVerifyCodeStatus() {
		final String phoneNumber = mPhone.getText();
		// Checks length alone, so an 11-character entry with a letter enables sending, while
		// isPhoneNumber rejects it at register time.
		if ((!TextUtils.isEmpty(phoneNumber)) && phoneNumber.length() == 11 && mSendVerifCodeBtnStatus) {
			mSendVerifyCodeBtn.setEnabled(true);
		} else {
			mSendVerifyCodeBtn.setEnabled(false);
		}
	}

	/**
	 * check if phone number format is right.
	 */
	public boolean isPhoneNumber(String str) {
		if (str == null) {
			return false;
		}
		// Trimming lets " 13800138000 " pass; the match demands exactly 11 digits 0-9.
		return str.trim().matches("^\\d{11}$");
	}

	public void setVerifyBtEnable(boolean status) {
		mSendVerifCodeBtnStatus = status;
		// Passing true enables the button regardless of the phone text, for example when the field
		// is still empty.
		if (status != mSendVerifyCodeBtn.isEnabled()) {
			if (!status) {
				mSendVerifyCodeBtn.setEnabled(false);
			} else {
				mSendVerifyCodeBtn.setEnabled(true);
			}
		}
	}

	private void resetOkBtnStatus() {
		final String phoneNumber = mPhone.getText();
		final String verifyCode = mVerifyCode.getText();
		final String password = mPassword.getText();
		// Requires phone, code and password to be non-empty and a code to have been requested.
		if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password) || !mReadyGetSms) {
			mOkBtn.setEnabled(false);
		} else {
			// A 6 to 16 character password enables OK; 17 characters disables it.
			if (password.length() < 6 || password.length() > 16) {
				mOkBtn.setEnabled(false);
			} else {
				mOkBtn.setEnabled(true);
			}
		}
	}

	public void closeKeybord() {
		mNickName.closeKeybord();
		mPhone.closeKeybord();
		mPassword.closeKeybord();
		mVerifyCode.closeKeybord();
	}
}
