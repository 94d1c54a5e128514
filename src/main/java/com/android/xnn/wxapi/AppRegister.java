/*
 * Broadcast receiver that creates a WeChat API object with a null app id on each intent it
 * receives, then discards that object.
 */
package com.android.xnn.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        WXAPIFactory.createWXAPI(context, null);

    }

}
