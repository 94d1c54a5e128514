/*
 * Starts third-party login through ShareSDK for WeChat, QQ and Sina Weibo, and through the Alibaba
 * SDK's login service for Taobao, then hands the outcomes to subscribers over RxBus. A single
 * shared instance from get() acts as the ShareSDK listener, and login picks the platform from a
 * ShareAction. Each ShareSDK callback posts the Platform object itself, so subscribers receive the
 * same type for success, error and cancel. A Taobao success posts a TaobaoSession instead, and a
 * Taobao failure is only logged. init starts the Alibaba SDK's asynchronous initialization and
 * only logs its result.
 */
package com.selberix.sharesdk;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.hwangjr.rxbus.RxBus;
import com.selberix.sloth.util.Slog;

import java.util.HashMap;

/**
 * Description: 第三方登录
 */
public class ThirdPartLogin implements PlatformActionListener {

    public static final String TAG = "ThirdPartLogin";
    static ThirdPartLogin mThirdPartLogin;

    public static ThirdPartLogin get() {

        // The instance is created on the first call and reused afterwards.
        if (mThirdPartLogin == null) {
            mThirdPartLogin = new ThirdPartLogin();
        }
        return mThirdPartLogin;
    }

    /**
     * 淘宝登录 初始化
     */
    public static void init(final Context context) {

        // Returns before initialization ends; success or failure is only logged, so callers are
        // not told the outcome.
        AlibabaSDK.asyncInit(context, new InitResultCallback() {
            @Override
            public void onSuccess() {
                Slog.d(TAG, "onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                Slog.d(TAG, "onFailure code message " + code + " " + message);
            }
        });
    }

    public void login(ShareAction action, Activity activity) {
        Slog.d(TAG, "action:" + action);

        Platform platform;
        // Only WEIXIN, QQ, SINA_WEIBO and TAOBAO start a login; any other action does nothing.
        switch (action) {
            case WEIXIN:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                // Removes any stored account first, so authorize starts without a saved login for
                // the platform.
                platform.removeAccount();
                platform.setPlatformActionListener(this);
                platform.authorize();
                break;
            case QQ:
                platform = ShareSDK.getPlatform(QQ.NAME);
                platform.removeAccount();
                platform.setPlatformActionListener(this);
                platform.authorize();
                break;
            case SINA_WEIBO:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                platform.removeAccount();
                platform.setPlatformActionListener(this);
                platform.authorize();
                break;
            case TAOBAO:
                accreditAlibaba(activity);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        // Posts the Platform rather than the result map, so subscribers read account data from the
        // Platform.
        RxBus.get().post(platform);

        Slog.d(TAG, "onComplete");

        if (platform.getDb() != null) {
            Slog.d(TAG, "qq.getDb() != null");

            Slog.d(TAG, "userID :" + platform.getDb().getUserId());
        } else {
            Slog.d(TAG, "qq.getDb() == null");
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

        // Posts the same Platform type as on success, so subscribers cannot tell failure from
        // success by type alone.
        RxBus.get().post(platform);
        Slog.d(TAG, "onError");
    }

    @Override
    public void onCancel(Platform platform, int action) {

        RxBus.get().post(platform);
        Slog.d(TAG, "onCancel");
    }

    public void accreditAlibaba(Activity activity) {

        LoginService loginService = AlibabaSDK.getService(LoginService.class);

        loginService.showLogin(activity, new LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                // Copies the user id, nickname and login flag into a TaobaoSession, which is the
                // type that Taobao subscribers receive.
                TaobaoSession taobaoSession = new TaobaoSession(session.getUser().id, session.getUser().nick, session.isLogin());
                RxBus.get().post(taobaoSession);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure posts nothing, so subscribers waiting for a TaobaoSession receive no
                // event.
                Slog.i(TAG, "c onFailure ");
            }
        });

    }
}
