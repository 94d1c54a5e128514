package com.android.xnn.util;

import android.content.Context;

import com.selberix.sloth.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utility {

    private static final String PREF_KEY_FIRST_RUN = "first_run";

    /**
     * True on the first run only: the first call records that the app has run.
     */
    public static boolean isFirstRun(Context context) {
        boolean first = SPUtils.getInstance(context).get(PREF_KEY_FIRST_RUN, true);
        if (first) {
            SPUtils.getInstance(context).put(PREF_KEY_FIRST_RUN, false);
        }
        return first;
    }

    /**
     * The UTF-8 text of an asset, or null when it cannot be read.
     */
    public static String readAssert(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
