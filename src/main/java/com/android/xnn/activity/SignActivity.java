/*
 * Signs the user in for the day as soon as the screen opens and again on each tap of the sign
 * layout. sign shows a progress indicator and asks ContentModel to sign. On a successful reply
 * that carries sign data, it shows the reply's message, spreads signduration across the four day
 * labels and shows the coins gained.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.rsp.SignResponse;

import rx.functions.Action1;

public class SignActivity extends BaseActivity {

    @Bind(R.id.sign_day1)
    TextView tvSignDay1;
    @Bind(R.id.sign_day2)
    TextView tvSignDay2;
    @Bind(R.id.sign_day3)
    TextView tvSignDay3;
    @Bind(R.id.sign_day4)
    TextView tvSignDay4;
    @Bind(R.id.coins_add)
    TextView tvCoinsAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initToolBar();
        sign();
    }

    @OnClick({R.id.sign_layout})
    public void onClick(View v) {
        if (v.getId() == R.id.sign_layout) {
            sign();
        }
    }

    public void sign() {
        showProgress();
        ContentModel.get().sign(new Action1<SignResponse>() {
            @Override
            public void call(SignResponse rsp) {
                // Both checks must pass. A failed code or a missing sign object leaves the labels
                // as they were.
                if (ErrorCode.isSuccess(rsp.error_code) && rsp.sign != null) {
                    showToast(rsp.sign.signmsg);
                    tvSignDay1.setText(""+ (rsp.sign.signduration/1000)%10000);
                    tvSignDay2.setText(""+ (rsp.sign.signduration/100)%1000);
                    tvSignDay3.setText(""+ (rsp.sign.signduration/10)%100);
                    tvSignDay4.setText(""+ (rsp.sign.signduration%10));
                    tvCoinsAdd.setText("+"+rsp.sign.coins);
                }
                // This sits outside the if, so the indicator goes away whether or not the sign
                // succeeded.
                dismissProgress();
            }
        });
    }
}
