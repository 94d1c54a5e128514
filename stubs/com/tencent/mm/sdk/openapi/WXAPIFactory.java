// A plain stand-in for the WeChat client API (the WeChat app and service cannot be had): no key, no network.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * AppRegister calls this on a broadcast and uses nothing it returns; without the WeChat client there is nothing
 * to register with.
 */
public class WXAPIFactory {

    public static void createWXAPI(Context context, String appId) {
    }
}
