// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): told how init ended.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
