/*
 * Runs the account-safety screen: linking and unlinking third-party accounts and turning the
 * gesture pattern lock on or off. A row click records which platform is in play in mThirdType,
 * then either starts a third-party login or asks whether to unlink. Login results and server
 * replies come back as RxBus events to the subscriber methods, which send the link request or
 * refresh ThirdStatus. The switch and the change-pattern link both go through
 * CreateGestureActivity, and onActivityResult stores the pattern setting from the switch's final
 * state.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.account.ThirdAccount;
import com.android.xnn.account.ThirdStatus;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.databinding.ActivityAccountSafeBinding;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.req.RelatedRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.util.ACache;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sharesdk.ShareAction;
import com.selberix.sharesdk.TaobaoSession;
import com.selberix.sharesdk.ThirdPartLogin;
import com.selberix.sloth.widget.dialog.YesNoDialog;
import com.selberix.sloth.widget.switchview.SwitchButton;

public class AccountSafeActivity extends BaseActivity {

    private ActivityAccountSafeBinding mBinding;
    private ThirdStatus mThirdStatus;
    SwitchButton mSwitchButton;
    /**
     * Set by bindClick before any login or dialog starts, and read later by loginBack,
     * loginTaobaoBack and unrelated, so it always holds the platform of the last click.
     */
    private int mThirdType;
    private String mOpenid;
    /**
     * Dialog message built in bindClick just before showDialog reads it.
     */
    private String mMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_safe);
        // Hooks up the @OnClick handler; the layout must already be set through DataBindingUtil so
        // the views exist.
        ButterKnife.bind(this);

        // Built after the layout so its flags and strings reach the views once it is set on the
        // binding.
        mThirdStatus = new ThirdStatus(this);
        mBinding.setThirdStatus(mThirdStatus);

        initToolBar();
        setActionBackVisible(true);

        // Without this registration the @Subscribe methods below receive no login or link events.
        registerRxBus(this);

        mSwitchButton = (SwitchButton) findViewById(R.id.sb_pattern_pass);
        // Shows the stored pattern setting before the listener is attached, so this first
        // setChecked does not reach onCheckedChanged.
        mSwitchButton.setChecked(AccountManager.get().isPatternSet());
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The gesture password is cached per account under the key GesturePassword
                // followed by the account id, for example GesturePassword42 for account 42.
                byte[] gesturePws = ACache.get(AccountSafeActivity.this).getAsBinary("GesturePassword" + AccountManager.get().getAccountId());
                if (gesturePws == null) {
                    // no gesture password saved yet, create one first
                    startActivityForResult(new Intent(AccountSafeActivity.this, CreateGestureActivity.class), 1001);
                } else {
                    AccountManager.get().setPattern(isChecked);
                }
            }
        });
    }

    @OnClick({R.id.layout_qq, R.id.layout_weixin, R.id.layout_taobao, R.id.layout_weibo, R.id.tv_mod_pattern})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.layout_qq:
                mThirdType = ConstantsX.ThirdType.QQ;
                if (!mThirdStatus.isBindQQ()) {
                    // Not linked yet: start the platform login, whose result arrives later in
                    // loginBack or loginTaobaoBack.
                    ThirdPartLogin.get().login(ShareAction.QQ, this);
                } else {
                    // Already linked: the platform name fills both placeholders of bindout_msg,
                    // and the dialog decides whether to unlink.
                    mMsg = getString(R.string.bindout_msg, getString(R.string.qq), getString(R.string.qq));
                    showDialog();
                }
                break;
            case R.id.layout_weixin:
                mThirdType = ConstantsX.ThirdType.WEIXIN;
                if (!mThirdStatus.isBindWeixin()) {
                    ThirdPartLogin.get().login(ShareAction.WEIXIN, this);
                } else {
                    mMsg = getString(R.string.bindout_msg, getString(R.string.wechat), getString(R.string.wechat));

                    showDialog();
                }
                break;
            case R.id.layout_taobao:
                mThirdType = ConstantsX.ThirdType.TAOBAO;
                if (!mThirdStatus.isBindTaobao()) {
                    ThirdPartLogin.get().login(ShareAction.TAOBAO, this);
                } else {
                    mMsg = getString(R.string.bindout_msg, getString(R.string.taobao), getString(R.string.taobao));

                    showDialog();
                }
                break;
            case R.id.layout_weibo:
                mThirdType = ConstantsX.ThirdType.WEIBO;
                if (!mThirdStatus.isBindWeibo()) {
                    ThirdPartLogin.get().login(ShareAction.SINA_WEIBO, this);
                } else {
                    mMsg = getString(R.string.bindout_msg, getString(R.string.weibo), getString(R.string.weibo));

                    showDialog();
                }
                break;
            case R.id.tv_mod_pattern:
                // Its own request code 1002: its result saves the state the switch shows, but a
                // cancelled change does not turn the switch back.
                startActivityForResult(new Intent(this, CreateGestureActivity.class), 1002);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 || requestCode == 1002) {
            // A cancelled or failed creation from the switch turns the switch back, and then the
            // state the switch now shows is saved.
            if (resultCode != RESULT_OK && requestCode == 1001)
                mSwitchButton.setChecked(!mSwitchButton.isChecked());
            // Example: the switch is off, the user turns it on, and creation under 1001 is
            // cancelled, so the switch is set back to off and setPattern(false) runs. With
            // RESULT_OK it stays on and setPattern(true) runs.
            AccountManager.get().setPattern(mSwitchButton.isChecked());
        }
    }

    @Subscribe(tags = {@Tag("related")}, thread = EventThread.IMMEDIATE)
    public void relatedBack(BaseResponse rsp) {
        // Progress closes first so it ends on failure as well as success; on success init re-reads
        // the linked list from AccountManager and refreshes every row.
        dismissProgress();
        if (ErrorCode.isSuccess(rsp.error_code)) {
            mThirdStatus.init();
        } else {
            handleToast(rsp.error_code, rsp.error_msg);
        }
    }

    @Subscribe(tags = {@Tag("unrelated")}, thread = EventThread.IMMEDIATE)
    public void unRelatedBack(BaseResponse rsp) {
        dismissProgress();
        if (ErrorCode.isSuccess(rsp.error_code)) {
            mThirdStatus.init();
        } else {
            handleToast(rsp.error_code, rsp.error_msg);
        }
    }

    @Subscribe(tags = {@Tag}, thread = EventThread.IMMEDIATE)
    public void loginBack(Platform platform) {
        // Ignores a login with no platform data; an empty user id is also dropped below without
        // showing progress.
        if (platform == null || platform.getDb() == null) {
            return;
        }
        mOpenid = platform.getDb().getUserId();
        if (mOpenid != null && !"".equals(mOpenid)) {
            showProgress();
            // Pairs the returned user id with mThirdType from the last click.
            RelatedRequest param = new RelatedRequest(mOpenid, mThirdType, 1);
            addRxSubscription(AccountManager.get().related(param));
        }
    }

    @Subscribe(tags = {@Tag}, thread = EventThread.IMMEDIATE)
    public void loginTaobaoBack(TaobaoSession session) {
        if (session == null) {
            return;
        }
        // Taobao logins arrive as a TaobaoSession instead of a Platform, so the user id comes from
        // session.userId; the rest matches loginBack.
        mOpenid = session.userId;
        if (mOpenid != null && !"".equals(mOpenid)) {
            showProgress();
            RelatedRequest param = new RelatedRequest(mOpenid, mThirdType, 1);
            addRxSubscription(AccountManager.get().related(param));
        }
    }

    /**
     * Public with a View argument, the signature an android:onClick attribute needs.
     */
    public void onChangePasswordClick(View view) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    public void unrelated() {
        // Finds the stored entry for the platform of the last click; if there is none, nothing is
        // sent and no progress appears.
        ThirdAccount third = mThirdStatus.getThirdAccout(mThirdType);
        if (third != null) {
            showProgress();
            mOpenid = third.getThirdOpenId();
            // Sends the stored open id rather than a fresh login id, so unlinking needs no new
            // sign-in.
            RelatedRequest param = new RelatedRequest(mOpenid, mThirdType, 1);
            addRxSubscription(AccountManager.get().unrelated(param));
        }
    }

    public void showDialog() {
        String title = getString(R.string.bindout_title);
        String yseBtn = getString(R.string.bindout_title);
        String noBtn = getString(R.string.cancel_dialog);
        // Yes runs unrelated and then closes the dialog; No only closes it.
        YesNoDialog yesNoDialog = YesNoDialog.newInstance(title, mMsg, yseBtn, noBtn, new YesNoDialog.Listener() {
            @Override
            public boolean onYes(YesNoDialog dialog) {
                unrelated();
                dialog.dismiss();
                return true;
            }

            @Override
            public boolean onNo(YesNoDialog dialog) {
                dialog.dismiss();
                return true;
            }
        });
        yesNoDialog.show(getFragmentManager(), "loginout Dialog");
    }
}
