// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): the login service.
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;

public interface LoginService {
    void showLogin(Activity activity, LoginCallback callback);
}
