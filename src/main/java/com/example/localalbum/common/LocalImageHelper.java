package com.example.localalbum.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the local album picked. The album fills the checked items and sets the result flag;
 * the screen that started it reads and clears both.
 */
public class LocalImageHelper {
    private static LocalImageHelper instance;

    /** Longest side of a compressed copy, in pixels. */
    private static final int COMPRESS_SIZE = 1280;

    private final List<LocalFile> checkedItems = new ArrayList<>();
    private boolean resultOk;

    public static synchronized LocalImageHelper getInstance() {
        if (instance == null) {
            instance = new LocalImageHelper();
        }
        return instance;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean ok) {
        resultOk = ok;
    }

    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    /**
     * One picture on the device.
     */
    public static class LocalFile {
        private final String originalPath;

        public LocalFile(String originalPath) {
            this.originalPath = originalPath;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        public String getOriginalUri() {
            return Uri.fromFile(new File(originalPath)).toString();
        }

        public String getThumbnailUri() {
            return getOriginalUri();
        }

        /**
         * Writes a JPEG copy scaled down to COMPRESS_SIZE under ImageUtils.genProjectPath() and
         * gives its path; the original path when the picture cannot be decoded or written.
         */
        public String getCompressPath(String name) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(originalPath, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > COMPRESS_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(originalPath, options);
            if (bitmap == null) {
                return originalPath;
            }
            File file = new File(ImageUtils.genProjectPath(), name + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                return originalPath;
            }
            return file.getAbsolutePath();
        }
    }
}
