/*
 * Shows the launch screen with an ad image and hands navigation to SplashPresenter. On a fresh
 * start it sets the layout, starts fetching the main interface data in the background and calls
 * loginIncomlp on the account manager. If the launch only brought an existing task to the front,
 * it finishes at once. Each resume asks the presenter to move on to the main page.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.AppConfig;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.activity.presenter.SplashPresenter;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.MainInterfaceApi;
import com.android.xnn.network.req.MasterKeyRequest;
import com.android.xnn.network.rsp.MainInterfaceResponse;
import com.bumptech.glide.Glide;
import com.selberix.sloth.nucleus.factory.RequiresPresenter;
import com.selberix.sloth.nucleus.view.NucleusActivity;
import com.selberix.sloth.util.Slog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@RequiresPresenter(SplashPresenter.class)
public class SplashActivity extends NucleusActivity<SplashPresenter> {

    @Bind(R.id.ad_img)
    ImageView mAdImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // an existing task was only brought to the front: close the splash right away
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            // super.onCreate still runs before finish, so the activity's setup is complete when it
            // closes.
            super.onCreate(savedInstanceState);
            finish();
        } else {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);

            ButterKnife.bind(this);

            loadInitData();
            AccountManager.get().loginIncomlp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to this screen also starts
        // the move to the main page.
        getPresenter().intoMainPage();
        isNeedFinished = true;
    }

    /**
     * Glide shows the welcome image until the bitmap loads, and taps on the image go to the
     * presenter.
     */
    public void setAdImg(String imgUrl) {
        Glide.with(this).load(imgUrl).asBitmap().placeholder(R.mipmap.ic_welcome_home).into(mAdImg);
        mAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().onAdImgClicked();
            }
        });
    }

    public void setSkipAdBtn(){

    }

    @Override
    public void onBackPressed() {
        // The presenter hears of the back press before super closes the activity.
        getPresenter().setBackPressedTrue();
        super.onBackPressed();
    }

    private void loadInitData() {
        Slog.d(TAG, "loadInitData");
        MasterKeyRequest req = new MasterKeyRequest();
        // The request runs on a new thread and its reply is handled on the main thread. Only a
        // successful code stores rsp.data, so a failed reply leaves the stored main interface
        // unchanged.
        Api.getMainApi(MainInterfaceApi.class).getMainInterface(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(MainInterfaceResponse.class, new Action1<MainInterfaceResponse>() {
                    @Override
                    public void call(MainInterfaceResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            AppConfig.setMainInterface(rsp.data);
                        }
                    }
                }));
    }
}
