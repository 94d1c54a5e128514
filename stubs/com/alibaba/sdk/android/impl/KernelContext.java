// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): the context it keeps.
package com.alibaba.sdk.android.impl;

import android.content.Context;

/**
 * The application context, set by AlibabaSDK.asyncInit.
 */
public class KernelContext {
    public static Context context;
}
