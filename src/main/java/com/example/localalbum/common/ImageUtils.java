package com.example.localalbum.common;

import android.os.Environment;

import java.io.File;

/**
 * Paths for the pictures the album works on.
 */
public class ImageUtils {

    /**
     * The project's working folder on the external storage, where compressed copies are written.
     * It is created when missing.
     */
    public static String genProjectPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), ExtraKey.WORKPLACE_SDCARD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything under it.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
