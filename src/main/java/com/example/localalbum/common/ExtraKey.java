/*
 * Shared constants: an SD-card folder path, an extra key and request codes.
 */
package com.example.localalbum.common;

public class ExtraKey {
    public final static String WORKPLACE_SDCARD_PATH = "/MY_PHOTO/";

    public static final String LOCAL_FOLDER_NAME = "local_folder_name";
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;// 拍照
    /**
     * Derived from the camera code, so it equals 2 and never collides with it.
     */
    public static final int REQUEST_CODE_GETIMAGE_BYCROP   = REQUEST_CODE_GETIMAGE_BYCAMERA+1;// 裁切
}
