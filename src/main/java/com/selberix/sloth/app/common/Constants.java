package com.selberix.sloth.app.common;

/**
 * 静态常量
 */

public class Constants {

    /**
     * 是否第一次运行
     */
    public static final String PREF_KEY_IS_FIRST_RUN = "is_first_run";

}
