/*
 * Drives sign-up in three steps. requestVerifyCode asks AccountManager for an SMS or voice code
 * and starts a resend countdown. register sends the form with the key from that reply, and a
 * successful registration logs in with the same phone and password. The login result arrives over
 * RxBus under tag "login" and closes the screen, while the timer, send counter and code type are
 * shared between the callbacks.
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
import com.android.xnn.controller.RegisterController;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.LoginRequest;
import com.android.xnn.network.req.RegisterRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.GetSmsResponse;
import com.android.xnn.view.RegisterView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.widget.edittext.IconEditText;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity implements RegisterController {

    @Bind(R.id.register_view)
    RegisterView mView;
    @Bind(R.id.verify_code)
    IconEditText mVerifyCode;
    @Bind(R.id.send_verify_code)
    Button mVerifyBtn;

    /**
     * mPhone and mPassword are saved by register so the success callback can log in with them.
     */
    private String mPhone;

    private String mPassword;

    /**
     * Set only by a successful code request, and register does nothing while it is null.
     */
    private String mSmsKey;

    private MyCountDownTimer myCountDownTimer;

    /**
     * Counts countdowns that ran to the end; the second one switches later requests to a voice
     * code.
     */
    private int mSendTimes = 0;
    private int mSmsType = ConstantsX.SmsType.TEXT;//默认是短信验证码，0的时候为短信验证码，1的时候为语音验证码
    private int mExpiration = 120;//默认两分钟失效，这个数据可以从requestverifycode中得到

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mView.init(this);
        setTitle(getTitle());
        initToolBar();
        setActionBackVisible(true);
        // Without this registration, the @Subscribe callback below is never called.
        registerRxBus(this);
    }

    @Override
    public void requestVerifyCode(String phoneNumber) {
        addRxSubscription(AccountManager.get().requestVerifyCode(
                "reg",mSmsType, phoneNumber, mRequestVerifyCodeCallBack));
        // The countdown starts before the server answers, so the button is disabled at once; the
        // reply callback later restarts or cancels it.
        verifyCodeSended();
    }

    private void verifyCodeSended() {
        View bt = mView.findViewById(R.id.send_verify_code);
        mView.setVerifyBtEnable(false);
        // An existing timer is reused with its old duration, which is why the success callback
        // clears it first. For example, the default 120 gives a 120000 ms timer ticking every 1000
        // ms.
        if(myCountDownTimer == null){
            myCountDownTimer =  new MyCountDownTimer(mExpiration*1000, 1000);
            myCountDownTimer.setView(bt);
        }
        myCountDownTimer.start();
    }

    @Override
    public void register(String nickName,String phone, String verifyCode,String password) {
        mPhone = phone;
        mPassword = password;
        if(mSmsKey != null){
            showProgress();
            RegisterRequest request =
                    new RegisterRequest(nickName,verifyCode, mSmsKey, phone, password, 0);
            // The request runs on a new thread and is observed on the main thread, because
            // mRegisterCallBack updates the UI.
            Subscription subscription = Api.getApi (UserApi.class).register (request)
                    .subscribeOn (Schedulers.newThread ())
                    .observeOn (AndroidSchedulers.mainThread ())
                    .subscribe (new BaseRspObserver (BaseResponse.class, mRegisterCallBack));
            addRxSubscription (subscription);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("login")
            },
            thread = EventThread.IMMEDIATE
    )
    public void callback(BaseResponse baseResponse) {
        dismissProgress();
        finish();
    }

    Action1<GetSmsResponse> mRequestVerifyCodeCallBack = new Action1<GetSmsResponse>() {
        @Override
        public void call(GetSmsResponse getSmsResponse) {
            if (ErrorCode.isSuccess(getSmsResponse.error_code)) {
                mSmsKey = getSmsResponse.data.getKey();
                mVerifyCode.setText(getSmsResponse.data.getCode());
                mExpiration = getSmsResponse.data.getExpiration();
                // The countdown restarts with the server's expiration instead of the default.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
                verifyCodeSended();
            } else {
                // On failure the countdown stops and the button gets its normal label back and is
                // enabled, so the user can retry.
                myCountDownTimer.cancel();
                mVerifyBtn.setText(getString(R.string.send_verify_code));
                mView.setVerifyBtEnable(true);
                handleToast(getSmsResponse.error_code,getSmsResponse.error_msg);
            }
        }
    };

    Action1<BaseResponse> mRegisterCallBack = new Action1<BaseResponse>() {
        @Override
        public void call(BaseResponse baseResponse) {
            if (ErrorCode.isSuccess(baseResponse.error_code)) {
                // Progress stays visible until the "login" event arrives.
                LoginRequest param = LoginRequest.getSysRequest(mPhone,mPassword);
                addRxSubscription(AccountManager.get ().login(param));
            } else {
                dismissProgress();
                handleToast(baseResponse.error_code,baseResponse.error_msg);
            }
        }
    };


    /**
     * Updates the send button each second and re-enables it when time runs out; cancel does not
     * lead to onFinish.
     */
    class MyCountDownTimer extends CountDownTimer {
        private final long millisInFuture;
        private final long countDownInterval;
        private Button bt;

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
        }

        public void setView(View bt){
            this.bt = (Button) bt;
        }

        @Override
        public void onFinish() {
            // Post-increment means the first expiry sees 0 and keeps the SMS label. The second
            // sees 1 and switches both the label and mSmsType to voice for later requests.
            if(mSendTimes++ >= 1){
                bt.setText(getString(R.string.send_verify_code_voice));
                mSmsType = ConstantsX.SmsType.VOICE;
            }else{
                bt.setText(getString(R.string.send_verify_code));
            }
            mView.setVerifyBtEnable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: 119500 ms remaining gives 119.
            bt.setText(getString(R.string.seconds_later_send, millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating the button after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
