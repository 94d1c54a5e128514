package com.selberix.sloth.util;

import android.content.Context;

/**
 * Screen metrics.
 */
public class ScreenUtils {

    /** Height of the status bar in pixels; 0 when the platform names none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
