package com.android.xnn.entity.rx;

/**
 * 获取主类别
 */
public class RxCategoryList {
}
