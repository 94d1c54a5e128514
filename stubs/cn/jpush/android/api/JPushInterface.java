// A plain stand-in for the push service's client (the service cannot be had): no key, no network.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The calls the app makes at start and on the message tab; with no push service there is nothing to set up.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
