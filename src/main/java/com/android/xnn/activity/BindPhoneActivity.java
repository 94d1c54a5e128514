/*
 * Binds a phone number to the current account using an SMS code. BindPhoneView calls
 * requestVerifyCode and bindphone through BindPhoneController. requestVerifyCode asks for a code
 * and starts a countdown on the send button; its callback stores the returned key and code and
 * restarts the countdown with the server's expiration. bindphone sends the key, code and phone,
 * and on success records the phone as the account name and closes the screen. Leaving without a
 * successful bind logs the account out in onDestroy.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.controller.BindPhoneController;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.BindPhoneRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.GetSmsResponse;
import com.android.xnn.view.BindPhoneView;
import com.selberix.sloth.widget.edittext.IconEditText;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 功能：绑定手机号页面
 */

public class BindPhoneActivity extends BaseActivity implements BindPhoneController {
    /**
     * Key from the latest successful code request. bindphone does nothing while this is null.
     */
    private String mSmsKey;
    /**
     * Counts finished countdowns. From the second finish on, the button offers a voice code.
     */
    private int mSendTimes = 0;
    private int mSmsType = ConstantsX.SmsType.TEXT; // 短信，语音验证码
    /**
     * Countdown length in seconds, replaced by the server's value after each successful request.
     */
    private int mExpiration = 120; // 短信时效
    /**
     * Set only by a successful bind. onDestroy logs out while it is still false.
     */
    private boolean mBindStatus = false;
    /**
     * Saved in bindphone so the success callback can record the phone that was actually bound.
     */
    private String mPhone;

    @Bind(R.id.bind_phone_view)
    BindPhoneView mView;
    @Bind(R.id.verify_code)
    IconEditText mVerifyCode;
    @Bind(R.id.send_verify_code)
    Button mVerifyBtn;
    @Bind(R.id.nick_name)
    IconEditText mNickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        ButterKnife.bind(this);
        // mView is only assigned by ButterKnife.bind, so init must come after it.
        mView.init(this);
        setTitle(getTitle());
        initToolBar();
        setActionBackVisible(true);
        String nickname = getIntent().getStringExtra("nickname");
        mNickName.setText(nickname);
    }

    @Override
    public void requestVerifyCode(String phone) {
        // The countdown starts immediately, before any response. The callback later either
        // restarts it or cancels it.
        addRxSubscription(AccountManager.get().requestVerifyCode("bindphone", mSmsType, phone, mRequestVerifyCodeCallBack));
        verifyCodeSended();
    }

    @Override
    public void bindphone(String nickName, String phone, String code) {
        mPhone = phone;
        // Without a key from a successful code request, the call returns silently and nothing is
        // sent.
        if (mSmsKey != null) {
            BindPhoneRequest param = new BindPhoneRequest(mSmsKey, code, phone);
            // The request runs on a new thread and the callback on the main thread, so
            // mBindPhoneCallBack can update views and finish the activity directly.
            Subscription sub = Api.getApi(UserApi.class).bindphone(param)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver(BaseResponse.class, mBindPhoneCallBack));
            addRxSubscription(sub);
        }
    }

    private void verifyCodeSended() {
        View bt = mView.findViewById(R.id.send_verify_code);
        mView.setVerifyBtEnable(false);
        // The timer is reused unless the callback has set it to null. Its length is fixed when it
        // is created, so a new mExpiration takes effect only through a new timer. With the default
        // of 120, the countdown lasts 120000 ms and ticks every 1000 ms.
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(mExpiration * 1000, 1000);
            myCountDownTimer.setView(bt);
        }
        myCountDownTimer.start();
    }

    /**
     * 发送验证码
     */
    Action1<GetSmsResponse> mRequestVerifyCodeCallBack = new Action1<GetSmsResponse>() {
        @Override
        public void call(GetSmsResponse response) {
            if (ErrorCode.isSuccess(response.error_code)) {
                mSmsKey = response.data.getKey();
                mVerifyCode.setText(response.data.getCode());
                mExpiration = response.data.getExpiration();
                // The countdown restarts with the server's expiration instead of the default.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
                verifyCodeSended();
            } else {
                // myCountDownTimer is non-null here because requestVerifyCode started it before
                // the response came back. Stopping it and resetting the button lets the user try
                // again at once.
                myCountDownTimer.cancel();
                mVerifyBtn.setText(getString(R.string.send_verify_code));
                mView.setVerifyBtEnable(true);
                handleToast(response.error_code, response.error_msg);
            }
        }
    };

    /**
     * 绑定手机回调
     */
    Action1<BaseResponse> mBindPhoneCallBack = new Action1<BaseResponse>() {
        @Override
        public void call(BaseResponse response) {
            if (ErrorCode.isSuccess(response.error_code)) {
                AccountManager.get().setAccountName(mPhone);
                mBindStatus = true;
                // mBindStatus is already true at this point, so onDestroy keeps the session.
                finish();
            } else {
                handleToast(response.error_code, response.error_msg);
            }
        }
    };

    private MyCountDownTimer myCountDownTimer;

    class MyCountDownTimer extends CountDownTimer {
        private Button bt;
        private final long millisInFuture;
        private final long countDownInterval;

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
        }

        public void setView(View view) {
            this.bt = (Button) view;
        }

        @Override
        public void onFinish() {
            // Post-increment means the first finish sees 0 and restores the normal label, and the
            // second sees 1 and switches to voice. mSmsType then stays VOICE for all later
            // requests.
            if (mSendTimes++ >= 1) {
                bt.setText(getString(R.string.send_verify_code_voice));
                mSmsType = ConstantsX.SmsType.VOICE;
            } else {
                bt.setText(getString(R.string.send_verify_code));
            }
            mView.setVerifyBtEnable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119500 ms remaining displays as 119.
            bt.setText(getString(R.string.seconds_later_send, millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Any exit without a successful bind, including the back button, logs the account out.
        if (!mBindStatus) {
            AccountManager.get().logout();
        }
    }
}
