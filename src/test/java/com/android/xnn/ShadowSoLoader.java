package com.android.xnn;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: the JVM loads no Android native code, so SoLoader has nothing to set up or load.
 */
@Implements(className = "com.facebook.soloader.SoLoader")
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static boolean loadLibrary(String shortName) {
        return false;
    }
}
