/*
 * Lists share and login targets plus the cancel and error outcomes.
 */
package com.selberix.sharesdk;

public enum ShareAction {
    WEIXIN,
    QQ,
    SINA_WEIBO,
    TAOBAO,
    WEIXIN_MOMENTS,
    QZONE,
    CANCEL,
    ERROR
}
