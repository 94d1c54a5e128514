/*
 * Coins screen: onCreate asks ContentModel for the coin counts. In the reply callback it writes
 * the total and today's count to two text views, or shows the server error.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.ErrorCode;

/**
 * 我的积分: the coins the account holds and those earned today.
 */
public class CoinsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        initToolBar();
        final TextView tvCoins = (TextView) findViewById(R.id.coins_total);
        final TextView tvCoinsToday = (TextView) findViewById(R.id.coins_today);
        showProgress();
        ContentModel.get().getCoins(rsp -> {
            dismissProgress();
            // A success code with no coins object takes the error branch, so the views are filled
            // only when both hold, and handleToast then gets the reply's code and message.
            if (ErrorCode.isSuccess(rsp.error_code) && rsp.coins != null) {
                tvCoins.setText(String.valueOf(rsp.coins.coins));
                tvCoinsToday.setText(String.valueOf(rsp.coins.coinstoday));
            } else {
                handleToast(rsp.error_code, rsp.error_msg);
            }
        });
    }
}
