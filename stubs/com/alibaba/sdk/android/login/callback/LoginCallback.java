// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): told how a login ended.
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.session.model.Session;

public interface LoginCallback {
    void onSuccess(Session session);

    void onFailure(int code, String message);
}
