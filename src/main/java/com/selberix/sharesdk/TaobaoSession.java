/*
 * Carries the Taobao user id, nickname and login flag posted after a Taobao login.
 */
package com.selberix.sharesdk;

public class TaobaoSession {
    public String userId;
    public String nckName;
    public boolean loginStatus;

    public TaobaoSession(String userId, String nckName, boolean loginStatus) {
        this.userId = userId;
        this.nckName = nckName;
        this.loginStatus = loginStatus;
    }
}
