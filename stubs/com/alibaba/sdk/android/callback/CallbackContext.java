// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): hands on activity results.
package com.alibaba.sdk.android.callback;

import android.content.Intent;

/**
 * The stand-in's login answers without starting an activity, so there is no result to hand on.
 */
public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
