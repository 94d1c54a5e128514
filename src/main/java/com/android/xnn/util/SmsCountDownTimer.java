/*
 * Counts down on the SMS code button. Each tick writes the remaining whole seconds into the button
 * label, and onFinish restores the request label and enables the button again; nothing here
 * disables it.
 */
package com.android.xnn.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.android.xnn.R;

public class SmsCountDownTimer extends CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private Button mSmsBtn;
    private Context mContext;
    private int mSendTimes = 0;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button smsBtn, Context context) {
        super(millisInFuture, countDownInterval);

        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.mSmsBtn = smsBtn;
        this.mContext = context;
    }

    @Override
    public void onFinish() {
        mSmsBtn.setText(mContext.getString(R.string.get_SMS_verification_code));
        mSmsBtn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so with 59500 ms left the label shows 59.
        mSmsBtn.setText(mContext.getString(R.string.seconds_later_send, millisUntilFinished / 1000));
    }
}
