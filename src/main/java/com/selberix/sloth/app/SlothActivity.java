package com.selberix.sloth.app;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.pelroza.core.R;
import com.selberix.sloth.app.ui.executer.SlothRxExecutor;
import com.selberix.sloth.util.Slog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Activity base: toasts, a modal loading indicator, and Rx subscriptions and bus registrations
 * that are released in onDestroy.
 */
public class SlothActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    private final SlothRxExecutor mRxExecutor = new SlothRxExecutor();
    private final List<Object> mBusTargets = new ArrayList<>();
    private ProgressDialog mProgress;

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hook for a server error code and message; subclasses toast them.
     */
    public void handleToast(int errorCode, String msg) {
        Slog.d(TAG, "handleToast " + errorCode + " " + msg);
    }

    /** Shows a modal loading indicator until dismissProgress. */
    public void showProgress() {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage(getString(R.string.loading));
            mProgress.setCancelable(false);
        }
        if (!isFinishing() && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void addRxSubscription(Subscription subscription) {
        mRxExecutor.addRxSubscription(subscription);
    }

    /** Registers the target on RxBus until this activity is destroyed. */
    public void registerRxBus(Object target) {
        RxBus.get().register(target);
        mBusTargets.add(target);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        mRxExecutor.unSubscribe();
        for (Object target : mBusTargets) {
            RxBus.get().unregister(target);
        }
        mBusTargets.clear();
        super.onDestroy();
    }
}
