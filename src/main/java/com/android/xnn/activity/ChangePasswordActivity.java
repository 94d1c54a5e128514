/*
 * Lets the user change the password from an old, a new and a confirm field. Edits in any field go
 * to onEditTextChanged, which enables the submit button only while all three fields are filled. A
 * tap first checks that new and confirm match, then checks the length range in submit, and only
 * then shows progress and starts AccountManager.changePassword. The result comes back as the
 * "change_pwd" RxBus event, which closes the screen on success or shows the error.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BaseResponse;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.widget.edittext.IconEditText;

public class ChangePasswordActivity extends BaseActivity implements IconEditText.OnEditTextChangeListener {
    @Bind(R.id.old_psd_edit)
    IconEditText mOldPsdEdit;
    @Bind(R.id.new_psd_edit)
    IconEditText mNewPsdEdit;
    @Bind(R.id.sure_psd_edit)
    IconEditText mSurePsdEdit;
    @Bind(R.id.submit_change_btn)
    Button mSubmitChangeBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        registerRxBus(this);
        mOldPsdEdit.onClick(mOldPsdEdit);
        mOldPsdEdit.setOnEditTextChangeListener(this);
        mNewPsdEdit.setOnEditTextChangeListener(this);
        mSurePsdEdit.setOnEditTextChangeListener(this);
    }

    /**
     * With IMMEDIATE delivery, the handler runs on the posting thread. The progress shown in
     * submit is dismissed on both success and failure.
     */
    @Subscribe(
            tags = {
                    @Tag("change_pwd")
            },
            thread = EventThread.IMMEDIATE
    )
    public void callback(BaseResponse response) {
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) {
            finish();
        } else handleToast(response.error_code, response.error_msg);
    }

    @OnClick(R.id.submit_change_btn)
    public void onSubmitClicked(View view){
        String newPsd = mNewPsdEdit.getText().toString();
        String surePsd = mSurePsdEdit.getText().toString();

        // TextUtils.equals compares the contents, so a mismatch stops here with its own toast and
        // the length rule is never checked for it.
        if (!TextUtils.equals(newPsd,surePsd)){
            showToast(getString(R.string.password_not_match_toast));
            return;
        }
        submit(newPsd,surePsd);
    }

    /**
     * New password length must be 6 to 16 inclusive: 5 or 17 characters are refused. The same
     * bounds fill the toast text. The old password is not checked here; the submit button is
     * enabled only while all three fields are filled.
     */
    private void submit(String newPsd ,String surePsd) {
        String oldPsd = mOldPsdEdit.getText().toString();
        if (TextUtils.isEmpty(newPsd)
                || newPsd.length() < ConstantsX.PASSWORD_LENGTH_MIN
                || newPsd.length() > ConstantsX.PASSWORD_LENGTH_MAX
                || TextUtils.isEmpty(surePsd)
                || surePsd.length() < ConstantsX.PASSWORD_LENGTH_MIN
                || surePsd.length() > ConstantsX.PASSWORD_LENGTH_MAX) {
            showToast(getString(R.string.password_length_not_correct_toast,
                    ConstantsX.PASSWORD_LENGTH_MIN,
                    ConstantsX.PASSWORD_LENGTH_MAX));
            return;
        }
        showProgress();
        // The old password is read but not checked here; it goes to the server as typed.
        addRxSubscription(AccountManager.get().changePassword(this, oldPsd, newPsd));
    }

    @Override
    public void onEditTextChanged() {
        if (!TextUtils.isEmpty(mOldPsdEdit.getText()) && !TextUtils.isEmpty(mNewPsdEdit.getText())
                && !TextUtils.isEmpty(mSurePsdEdit.getText())) {
            mSubmitChangeBtn.setEnabled(true);
        } else {
            mSubmitChangeBtn.setEnabled(false);
        }
    }
}
