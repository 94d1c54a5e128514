/*
 * Drives the login screen, which offers phone-and-password login and third-party login through the
 * byQQ, byweixin, byweibo and bytaobao buttons. Password login hashes the password with MD5 and
 * hands a request to AccountManager. Third-party login starts authorization through
 * ThirdPartLogin, takes the platform user id and name in loginBack or loginTaobaoBack, registers
 * that id with the server, then logs in with it. Both paths end in callback, the RxBus "login"
 * handler, which closes the screen on success and re-enables the buttons on failure. mThirdLogin,
 * mThirdType, mOpenid and mUserMame carry state between these steps.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.LoginRequest;
import com.android.xnn.network.req.ThirdRegisterRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sharesdk.ShareAction;
import com.selberix.sharesdk.TaobaoSession;
import com.selberix.sharesdk.ThirdPartLogin;
import com.selberix.sloth.util.EncryptionUtil;
import com.selberix.sloth.util.SPUtils;
import com.selberix.sloth.widget.edittext.IconEditText;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.phone)
    IconEditText mPhone;
    @Bind(R.id.password)
    IconEditText mPassworde;
    /**
     * login sets this false and loginByThree sets it true; callback reads it to decide whether a
     * phone number still has to be bound.
     */
    private boolean mThirdLogin = false;
    /**
     * Preference key read in onCreate to prefill the phone field with the last account.
     */
    private static final String PREF_KEY_LAST_LOGIN_USERNAME = "last_login_account";

    @Bind(R.id.login_btn)
    Button mLoginBtn;

    @Bind(R.id.byQQ)
    LinearLayout mByQQ;
    @Bind(R.id.byweixin)
    LinearLayout mByWeixin;
    @Bind(R.id.byweibo)
    LinearLayout mByWeibo;
    @Bind(R.id.bytaobao)
    LinearLayout mByTaobao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.app_translucent_noTitle);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        registerRxBus(this);
        // A null or empty stored value leaves the phone field blank.
        String lastusername = SPUtils.getInstance(this).get(PREF_KEY_LAST_LOGIN_USERNAME);
        if (lastusername != null && !"".equals(lastusername)) {
            mPhone.setText(lastusername);
        }
        // Both listeners end in resetOkBtnStatus, so the login button is enabled only while both
        // fields are non-empty. The phone listener also moves to the password field once 11
        // characters are typed.
        mPassworde.setOnEditTextChangeListener(mEditTextWatch);
        mPhone.setOnEditTextChangeListener(mPhoneWatch);
        mPhone.onClick(mPhone);
    }


    /**
     * The password arrives already MD5-hashed from loginClick. The third-party buttons are
     * disabled so a second login path cannot start while this request runs, and callback
     * re-enables them only on failure.
     */
    public void login(String phone, String password) {
        mThirdLogin = false;
        mByQQ.setEnabled(false);
        mByWeixin.setEnabled(false);
        mByWeibo.setEnabled(false);
        mByTaobao.setEnabled(false);
        // The result of this request comes back through callback rather than through a return
        // value.
        addRxSubscription(AccountManager.get().login(LoginRequest.getSysRequest(phone, password)));
    }

    @OnClick(R.id.register_btn)
    public void register(View v) {
        closeKeybord();
        Intent i = new Intent(this, RegisterActivity.class);
        startActivity(i);
    }

    @OnClick({R.id.byQQ, R.id.byweixin, R.id.byweibo, R.id.bytaobao})
    public void loginByThree(View v) {
        // The password login button stays disabled until registration fails, the user id comes
        // back empty, or callback reports a failed login. mThirdType must be set before
        // authorization starts, because loginBack and loginTaobaoBack read it to build the
        // registration request.
        closeKeybord();
        mThirdLogin = true;
        mLoginBtn.setEnabled(false);
        switch (v.getId()) {
            case R.id.byQQ:
                mThirdType = ConstantsX.ThirdType.QQ;
                ThirdPartLogin.get().login(ShareAction.QQ, this);
                break;
            case R.id.byweixin:
                mThirdType = ConstantsX.ThirdType.WEIXIN;
                ThirdPartLogin.get().login(ShareAction.WEIXIN, this);
                break;
            case R.id.bytaobao:
                mThirdType = ConstantsX.ThirdType.TAOBAO;
                ThirdPartLogin.get().login(ShareAction.TAOBAO, this);
                break;
            case R.id.byweibo:
                mThirdType = ConstantsX.ThirdType.WEIBO;
                ThirdPartLogin.get().login(ShareAction.SINA_WEIBO, this);
                break;
            // Any other id leaves mThirdType as an earlier tap set it and starts no authorization.
            default:
                break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("login")
            }, thread = EventThread.IMMEDIATE
    )
    public void callback(BaseResponse response) {
        dismissProgress();
        if (ErrorCode.isSuccess(response.error_code)) { //登录成功
            String accountName = AccountManager.get().getAccountName();
            // A third-party account counts as bound only when its account name is exactly 11
            // digits. For example, "12345678901" skips BindPhoneActivity, while an empty name or
            // "qq_123" opens it with the platform nickname. In every success case the login screen
            // finishes.
            if (mThirdLogin && (accountName == null || "".equals(accountName) || !accountName.matches("^\\d{11}$"))) {
                Intent i = new Intent(this, BindPhoneActivity.class);
                i.putExtra("nickname", mUserMame);
                startActivity(i);
            }
            finish();
        } else {
            // On failure every login button is re-enabled, whichever path was used.
            handleToast(response.error_code, response.error_msg);
            mByQQ.setEnabled(true);
            mByWeixin.setEnabled(true);
            mByWeibo.setEnabled(true);
            mByTaobao.setEnabled(true);
            mLoginBtn.setEnabled(true);
        }
    }

    /**
     * loginBack or loginTaobaoBack fill these from the authorized platform. mRegisterCallBack
     * reuses mOpenid to log in after registering, and callback passes mUserMame to
     * BindPhoneActivity.
     */
    private String mOpenid;
    private String mUserMame;
    private int mThirdType;
    @Subscribe(
            tags = {
                    @Tag
            }, thread = EventThread.IMMEDIATE
    )
    public void loginBack(Platform platform) {
        // A null platform or a missing db returns without re-enabling mLoginBtn.
        if (platform != null && platform.getDb() != null) {
            mOpenid = platform.getDb().getUserId();
            mUserMame = platform.getDb().getUserName();

            // Only a non-empty user id leads to registration; the request combines the name, the
            // id, the type chosen in loginByThree and the constant 1.
            if (mOpenid != null && !"".equals(mOpenid)) {//第三方授权成功，注册用户
                ThirdRegisterRequest param = new ThirdRegisterRequest(mUserMame, mOpenid,
                        mThirdType, 1);
                // The request runs on a new thread and its result is observed on the main thread,
                // so mRegisterCallBack can touch views.
                Subscription sub = Api.getApi(UserApi.class)
                        .thirdregister(param)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRspObserver<>(BaseResponse.class, mRegisterCallBack));
                addRxSubscription(sub);
            } else {
                mLoginBtn.setEnabled(true);
            }
        }
    }

    /**
     * This is the second step of third-party login. After a successful registration it logs in
     * with the stored openid and type, so the final result reaches callback. A failed registration
     * shows the error and re-enables only mLoginBtn.
     */
    Action1<BaseResponse> mRegisterCallBack = new Action1 <BaseResponse>() {
        @Override
        public void call(BaseResponse baseResponse) {
            if (ErrorCode.isSuccess(baseResponse.error_code)) { //注册成功
                addRxSubscription(AccountManager.get().login(LoginRequest.getThirdRequest(mOpenid, mThirdType)));
            } else {
                handleToast(baseResponse.error_code, baseResponse.error_msg);
                mLoginBtn.setEnabled(true);
            }
        }
    };

    @Subscribe(
            tags = {
                    @Tag
            }, thread = EventThread.IMMEDIATE
    )
    public void loginTaobaoBack(TaobaoSession session) {
        // Follows the same steps as loginBack but reads the id and nickname from the session; a
        // null session is ignored.
        if (session != null) {
            mOpenid = session.userId;
            mUserMame = session.nckName;
            if (mOpenid != null && !"".equals(mOpenid)) {//第三方授权成功，注册用户
                ThirdRegisterRequest param = new ThirdRegisterRequest(mUserMame, mOpenid,
                        mThirdType, 1);
                Subscription sub = Api.getApi(UserApi.class)
                        .thirdregister(param)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRspObserver<>(BaseResponse.class, mRegisterCallBack));
                addRxSubscription(sub);
            } else {
                mLoginBtn.setEnabled(true);
            }
        }
    }


    @OnClick(R.id.close_btn)
    public void closeClick(View v) {
        closeKeybord();
        close();
    }

    @OnClick(R.id.forget_password)
    public void forgetPassword(View v) {
        closeKeybord();
        Intent i = new Intent(this, ForgetPasswordActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.login_btn)
    public void loginClick(View v) {
        closeKeybord();
        String phone = mPhone.getText();
        // Input that is not 11 digits after trimming makes the tap do nothing and shows no
        // message. A valid phone is sent trimmed, so " 12345678901 " goes out as "12345678901"
        // together with the MD5 hash of the password.
        if (isPhoneNumber(phone)) {
            String password = mPassworde.getText();
            password = EncryptionUtil.stringToMD5String(password);
            showProgress();
            login(phone.trim(), password);
        }
    }

    public void closeKeybord() {
        mPhone.closeKeybord();
        mPassworde.closeKeybord();
    }

    /**
     * Returns true only for a non-null value that is exactly eleven digits after trimming; a null
     * value returns false.
     */
    public boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber != null
                && phoneNumber.trim().matches("^\\d{11}$"))
            return true;
        return false;
    }

    private final IconEditText.OnEditTextChangeListener mPhoneWatch = new IconEditText.OnEditTextChangeListener() {
        @Override
        public void onEditTextChanged() {
            String phone = mPhone.getText();
            // This length check uses the untrimmed text, unlike isPhoneNumber.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                mPassworde.onClick(mPassworde);
            }
            resetOkBtnStatus();
        }
    };

    private final IconEditText.OnEditTextChangeListener mEditTextWatch = new IconEditText.OnEditTextChangeListener() {
        @Override
        public void onEditTextChanged() {
            resetOkBtnStatus();
        }
    };

    /**
     * 重置确定按钮为可用或者不可用状态
     */
    private void resetOkBtnStatus() {
        String phone = mPhone.getText();
        String password = mPassworde.getText();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            mLoginBtn.setEnabled(false);
        } else {
            mLoginBtn.setEnabled(true);
        }
    }

    /**
     * Back finishes the screen straight away instead of stepping through any other state.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    public void close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to the com.alibaba SDK's CallbackContext after the base
        // class has handled it.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

}
