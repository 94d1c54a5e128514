/*
 * Settings screen. click dispatches by view id to open feedback, confirm a logout through a
 * dialog, or run a version check. The logout button is enabled only while the session is valid.
 * Its state is set in onCreate and re-evaluated whenever an "out" event arrives on the RxBus. The
 * version row displays the installed version name.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.update.VersionUpdateHelper;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.util.AppUtils;
import com.selberix.sloth.widget.SettingItemView;
import com.selberix.sloth.widget.dialog.YesNoDialog;

/**
 * 设置首页
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.loginout_btn)
    Button mLogoutButton;

    @Bind(R.id.version_update)
    SettingItemView mVersionItem;

    /**
     * Switches on the id of the clicked view. Ids other than the three listed do nothing.
     */
    @OnClick({R.id.version_update, R.id.suggest, R.id.loginout_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.suggest: { // 反馈建议
                Intent intent = new Intent(this, SuggestActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.loginout_btn: // 退出
                String title = getString(R.string.logout_dlg_yes);
                String dMsg = getString(R.string.logout_dlg_msg);
                String yseBtn = getString(R.string.logout_dlg_yes);
                String noBtn = getString(R.string.cancel_dialog);
                YesNoDialog dialog = YesNoDialog.newInstance(title, dMsg, yseBtn, noBtn,
                        new YesNoDialog.Listener() {
                            @Override
                            public boolean onYes(YesNoDialog dialog) {
                                // The button is disabled first, so it cannot trigger a second
                                // logout. Then the logout subscription starts, the login screen
                                // opens and this activity finishes.
                                mLogoutButton.setEnabled(false);
                                addRxSubscription(AccountManager.get().logout());
                                AccountManager.get().startLoginActivity(SettingActivity.this);
                                finish();
                                return true;
                            }

                            @Override
                            public boolean onNo(YesNoDialog dialog) {
                                // On no, the dialog is dismissed explicitly and nothing else
                                // changes.
                                dialog.dismiss();
                                return true;
                            }
                        });
                dialog.show(getFragmentManager(), "loginout Dialog");
                break;
            case R.id.version_update:
                // Each tap of the version row starts a version check with a new helper.
                VersionUpdateHelper helper = new VersionUpdateHelper(this, true);
                helper.loadVersion(this, true);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        setTitle(getTitle());
        setActionBackVisible(true);

        // Needs the bound button, so it runs only after ButterKnife.bind.
        resetLoginOutBtnStatus();
        mVersionItem.setContent(AppUtils.getVersionName(this));
    }

    public void onPersonDataClick(View view) { // 个人资料
        Intent intent = new Intent(this, PersonInfoActivity.class);
        startActivity(intent);
    }

    public void onBlackListClick(View view) { // 黑名单
    }

    public void onPictureQualityClick(View view) { // 小视频画质
    }

    public void onAutoPlayVideoClick(View view) { // 自动播放视频。
    }

    public void onNotificationClick(View view) { // 消息提醒设置。
    }

    public void onReceiverModelClick(View view) { // 听筒模式设置。
    }

    public void onWipeCacheClick(View view) { // 清除缓存。
    }

    /**
     * Delivered on the thread that posts the event. The response's contents are ignored; the event
     * only triggers a fresh check of the session.
     */
    @Subscribe(tags = {@Tag("out")}, thread = EventThread.IMMEDIATE)
    public void callback(BaseResponse response) {
        resetLoginOutBtnStatus();
    }

    /**
     * The button is enabled exactly when AccountManager reports a valid session, and disabled
     * otherwise.
     */
    private void resetLoginOutBtnStatus() {
        if (AccountManager.get().isSessionValid()) {
            mLogoutButton.setEnabled(true);
        } else {
            mLogoutButton.setEnabled(false);
        }
    }
}
