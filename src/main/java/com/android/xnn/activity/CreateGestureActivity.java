/*
 * Gesture-password setup: each press of the OK button runs next, which takes the pad's pattern and
 * clears the pad. The first non-empty pattern is held in mFirst. A matching second one is stored
 * as bytes in ACache, the pattern flag is set on AccountManager and RESULT_OK is returned. A
 * mismatch drops the first entry so the user starts over.
 */
package com.android.xnn.activity;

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

/**
 * Creates the gesture password: the pattern is entered twice, then saved to ACache under
 * "GesturePassword" + account id, the pattern flag is set and RESULT_OK returned.
 */
public class CreateGestureActivity extends BaseActivity {

    private GesturePadView mPad;
    private TextView mTip;
    /**
     * Null until the first pattern is drawn, and reset to null after a mismatch.
     */
    private String mFirst;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        initToolBar();
        setActionBackVisible(true);
        mTip = (TextView) findViewById(R.id.gesture_tip);
        mPad = (GesturePadView) findViewById(R.id.gesture_pad);
        findViewById(R.id.gesture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        String pattern = mPad.getPattern();
        // The pad is cleared before checking, so it is empty for the next entry whichever branch
        // runs.
        mPad.clear();
        // An empty pattern is ignored and leaves mFirst as it was.
        if (pattern.length() == 0) {
            return;
        }
        if (mFirst == null) {
            mFirst = pattern;
            mTip.setText(R.string.account_gesture_again);
        } else if (mFirst.equals(pattern)) {
            // The key is GESTURE_PASSWORD followed by the account id, the same key
            // GestureLoginActivity reads, so each account keeps its own pattern.
            ACache.get(this).put(ConstantsX.GESTURE_PASSWORD + AccountManager.get().getAccountId(), pattern.getBytes());
            AccountManager.get().setPattern(true);
            setResult(RESULT_OK);
            finish();
        } else {
            mFirst = null;
            mTip.setText(R.string.account_gesture_not_match);
        }
    }
}
