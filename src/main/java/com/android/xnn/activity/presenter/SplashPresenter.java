/*
 * Decides where the app goes after the splash screen. On a first run it opens the guide page at
 * once and passes on the launch intent's data. Otherwise it shows the ad image and skip button,
 * and after two seconds it takes the same path as the skip button. The shared mBackPressed flag
 * lets a back press or an earlier skip stop that delayed step, so the timer cannot start a second
 * screen.
 */
package com.android.xnn.activity.presenter;

import android.content.Intent;

import com.android.xnn.account.AccountManager;
import com.android.xnn.activity.GestureLoginActivity;
import com.android.xnn.activity.GuideWebActivity;
import com.android.xnn.activity.MainActivity;
import com.android.xnn.activity.SplashActivity;
import com.android.xnn.util.Utility;
import com.selberix.sloth.nucleus.presenter.Presenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SplashPresenter extends Presenter<SplashActivity> {

    /**
     * Set by a back press or by skip; once true, the two-second timer does nothing. Only ever set
     * to true here.
     */
    private boolean mBackPressed;

    public void intoMainPage() {
        boolean isFirstRun = Utility.isFirstRun(getView());
        if (isFirstRun) {
            Intent intent = new Intent(getView(), GuideWebActivity.class);
            intent.setData(getView().getIntent().getData());
            getView().startActivity(intent);
            // Finished right away, so the splash is not left behind the guide page.
            getView().finish();
        } else {
            sendAdRequest();
            // Observed on the main thread, where skip and back set the flag, so the flag is not
            // checked while a skip tap is navigating.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (!mBackPressed) {
                    onSkipAdBtnClicked();
                }
            });
        }
    }

    /**
     * 设置广告图和跳过按钮
     */
    private void sendAdRequest() {
        getView().setAdImg("");
        getView().setSkipAdBtn();
    }


    public void onAdImgClicked() {
    }

    public void setBackPressedTrue() {
        mBackPressed = true;
    }

    public void onSkipAdBtnClicked() {
        // Set before navigating, so a two-second timer that has not fired yet will not open the
        // next screen a second time.
        mBackPressed = true;
        if (AccountManager.get().isPatternSet()) {
            // Gesture login is started without the launch intent's data, unlike the main page
            // branch below.
            Intent intent = new Intent(getView(), GestureLoginActivity.class);
            getView().startActivity(intent);
        } else {
            Intent intent = new Intent(getView(), MainActivity.class);
            intent.setData(getView().getIntent().getData());
            getView().startActivity(intent);
        }
        // The splash view is finished 350 ms after the next screen is started, not at once.
        Observable.timer(350, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> getView().finish());
    }
}
