/*
 * Drives a password reset by SMS code, with the bound form view calling requestVerifyCode and
 * submitPassword through the controller interface. Requesting a code disables the send button and
 * starts a countdown at once. The server's reply then either stores the sms key and restarts the
 * countdown with its own expiration, or stops it and re-enables the button. A submit only goes out
 * once a key has arrived, and a successful reset closes the screen. From the second finished
 * countdown on, requests ask for a voice code instead of a text message.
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
import com.android.xnn.controller.ForgetPasswordController;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.ForgetPasswordRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.GetSmsResponse;
import com.android.xnn.view.ForgetPasswordView;
import com.selberix.sloth.widget.edittext.IconEditText;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * forget password
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordController {
    /**
     * Key from the server's code reply; submitPassword sends nothing while it is null.
     */
    private String mSmsKey;

    @Bind(R.id.forget_password_view)
    ForgetPasswordView mView;
    @Bind(R.id.verify_code)
    IconEditText mVerifyCode;
    @Bind(R.id.send_verify_code)
    Button mVerifyBtn;

    /**
     * Counts finished countdowns; onFinish switches to voice codes from the second one on.
     */
    private int mSendTimes = 0;
    //tts标识，0-普通短信验证码，1-tts语音验证码，默认为0
    private int mSmsType = ConstantsX.SmsType.TEXT;
    /**
     * Countdown length in seconds, replaced by the server's expiration once a code request
     * succeeds.
     */
    private int mExpiration = 120;
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mView.init(this);
        setTitle(getTitle());
        initToolBar();
        setActionBackVisible(true);
    }

    @Override
    public void requestVerifyCode(String phone) {
        // The countdown starts right after the request is sent, before any reply arrives.
        addRxSubscription(AccountManager.get().requestVerifyCode("forget", mSmsType, phone, mRequestVerifyCodeCallBack));
        verifyCodeSended();
    }

    Action1<GetSmsResponse> mRequestVerifyCodeCallBack = new Action1<GetSmsResponse>() {
        @Override
        public void call(GetSmsResponse response) {
            if (ErrorCode.isSuccess(response.error_code)) {
                // The code from the reply is also filled into the code field.
                mSmsKey = response.data.getKey();
                mVerifyCode.setText(response.data.getCode());
                mExpiration = response.data.getExpiration();
                // The countdown restarts with the server's expiration instead of the default.
                myCountDownTimer.cancel();
                // Nulling the timer makes verifyCodeSended build a new one with the new
                // mExpiration, since an existing timer keeps its original length.
                myCountDownTimer = null;
                verifyCodeSended();
            } else {
                // On failure the countdown stops and the button gets its normal label back and is
                // enabled, so the user can retry.
                myCountDownTimer.cancel();
                mVerifyBtn.setText(getString(R.string.send_verify_code));
                mView.setVerifyBtEnable(true);
                handleToast(response.error_code, response.error_msg);
            }
        }
    };

    @Override
    public void submitPassword(String phone, String code, String password) {
        // Without a key from a successful code request the call does nothing.
        if (mSmsKey != null) {
            ForgetPasswordRequest param = new ForgetPasswordRequest(code, mSmsKey, password, phone);
            Subscription sub = Api.getApi(UserApi.class).forgetpassword(param).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver(BaseResponse.class, mSubmitPasswordCallBack));
            addRxSubscription(sub);
        }
    }

    Action1<BaseResponse> mSubmitPasswordCallBack = new Action1<BaseResponse>() {
        @Override
        public void call(BaseResponse response) {
            if (ErrorCode.isSuccess(response.error_code)) {
                finish();
            } else {
                handleToast(response.error_code, response.error_msg);
            }
        }
    };

    /**
     * Disables the send button and starts the countdown, creating a timer only when none exists;
     * for example, mExpiration 120 gives 120000 ms with a tick every 1000 ms.
     */
    private void verifyCodeSended() {
        // The button is looked up inside the form view and handed to the timer, which rewrites its
        // label.
        View view = mView.findViewById(R.id.send_verify_code);

        mView.setVerifyBtEnable(false);
        if (myCountDownTimer == null) {
            myCountDownTimer = new MyCountDownTimer(mExpiration * 1000, 1000);
            myCountDownTimer.setView(view);
        }
        myCountDownTimer.start();
    }

    class MyCountDownTimer extends CountDownTimer {
        private final long millisInFuture;
        private final long countDownInterval;

        private Button bt;

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
        }

        public void setView(View view) {
            bt = (Button) view;
        }

        @Override
        public void onFinish() {
            // The post-increment compares the old count: the first finish (0) restores the normal
            // label, and the second (1) and later ones switch to voice codes.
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
            // Shows the remaining whole seconds; for example, 119500 ms left displays 119.
            bt.setText(getString(R.string.seconds_later_send, millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
