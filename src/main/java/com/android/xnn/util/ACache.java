package com.android.xnn.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A small file cache under the app's cache folder: one file per key.
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    /** Stores value under key; a null value removes the key. */
    public void put(String key, byte[] value) {
        File f = file(key);
        if (value == null) {
            f.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The bytes stored under key, or null. */
    public byte[] getAsBinary(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
