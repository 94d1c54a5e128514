package com.android.xnn.entity.rx;

/**
 * 新闻资讯
 */
public class RxHotNews {
}
