package com.selberix.sloth.app.account;

public interface IAccount {

    /**
     * SlothAccountModel ignores the call when either argument is empty.
     */
    void login(String accountId, String token);

    void logout();

    /**
     * True while logged in, online or offline.
     */
    boolean session();

    /**
     * @return 当前token
     */
    String getToken();

    /**
     * 获取账号id
     *
     * @return accountId
     */
    String getAccountId();

    /**
     * 是否允许离线登录
     *
     * @param enable On/Off
     */
    void enableOfflineLogin(boolean enable);
}
