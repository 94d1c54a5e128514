/*
 * Address editor: onCreate fills the field from the current profile. onSaveClick sends a changed
 * copy of the profile through AccountManager.modifyPersonInfo. The reply comes back on the bus tag
 * "modify_person_info" to callback, which closes the screen on success or shows the server error
 * otherwise.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.account.Profile;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.BaseResponse;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * Edits the address the profile keeps and saves it with the profile.
 */
public class AddAdressActivity extends BaseActivity {
    private EditText mAddressEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adress);
        initToolBar();
        setActionBackVisible(true);
        // Registering here, before any save can happen, is what lets the reply of modifyPersonInfo
        // reach callback.
        registerRxBus(this);
        mAddressEdit = (EditText) findViewById(R.id.address_detail);
        mAddressEdit.setText(AccountManager.get().getProfile().getAddress());
    }

    public void onSaveClick(View view) {
        String address = mAddressEdit.getText().toString().trim();
        // The text is trimmed first, so an address of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.address_incomplete));
            return;
        }
        // A clone is edited, so the profile AccountManager holds is not changed by this screen
        // itself.
        Profile profile = AccountManager.get().getProfile().clone();
        profile.setAddress(address);
        // The progress shown here is dismissed in callback, on success and failure alike.
        showProgress();
        addRxSubscription(AccountManager.get().modifyPersonInfo(this, profile));
    }

    @Subscribe(tags = {@Tag("modify_person_info")}, thread = EventThread.MAIN_THREAD)
    public void callback(BaseResponse response) {
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) {
            finish();
        } else {
            handleToast(response.error_code, response.error_msg);
        }
    }
}
