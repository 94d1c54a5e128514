package com.selberix.sharesdk;

import android.content.Context;

import com.android.xnn.network.update.util.NetWorkUtils;

/**
 * Network check for the share sheet, on the app's NetWorkUtils.
 */
public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        return new NetWorkUtils(context).isConnected();
    }
}
