// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): no key, no network.
package com.alibaba.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.impl.KernelContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;

/**
 * asyncInit keeps the context and answers onSuccess; the login service answers onSuccess with a signed-in
 * session. Answers come on the main thread.
 */
public class AlibabaSDK {
    private static final LoginService sLoginService = new LoginService() {
        @Override
        public void showLogin(Activity activity, final LoginCallback callback) {
            onMain(() -> callback.onSuccess(new Session("taobao_user", "taobao user")));
        }
    };

    public static void asyncInit(Context context, final InitResultCallback callback) {
        KernelContext.context = context.getApplicationContext();
        onMain(callback::onSuccess);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == LoginService.class ? (T) sLoginService : null;
    }

    private static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
