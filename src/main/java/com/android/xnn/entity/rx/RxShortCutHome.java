package com.android.xnn.entity.rx;

/**
 * 首页快捷方式
 */
public class RxShortCutHome {
}
