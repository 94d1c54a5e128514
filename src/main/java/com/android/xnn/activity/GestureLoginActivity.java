/*
 * Gesture unlock: pressing OK runs check, which reads the stored bytes for the current account
 * from ACache and compares them with the pad's pattern. A match starts MainActivity and closes
 * this screen. Otherwise a wrong-pattern tip is shown and the pad cleared.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.util.ACache;
import com.android.xnn.view.GesturePadView;

import java.util.Arrays;

/**
 * Gesture unlock at start: the pattern CreateGestureActivity saved for the current account opens
 * MainActivity; a wrong one shows a message and clears the pad.
 */
public class GestureLoginActivity extends BaseActivity {

    private GesturePadView mPad;
    private TextView mTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        initToolBar();
        mTip = (TextView) findViewById(R.id.gesture_tip);
        mPad = (GesturePadView) findViewById(R.id.gesture_pad);
        findViewById(R.id.gesture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
    }

    private void check() {
        byte[] saved = ACache.get(this).getAsBinary(ConstantsX.GESTURE_PASSWORD + AccountManager.get().getAccountId());
        // With no stored pattern, saved is null and the entry counts as wrong. Arrays.equals
        // compares byte by byte against the same getBytes encoding used when the pattern was
        // saved.
        if (saved != null && Arrays.equals(saved, mPad.getPattern().getBytes())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            mTip.setText(R.string.account_gesture_wrong);
            mPad.clear();
        }
    }
}
