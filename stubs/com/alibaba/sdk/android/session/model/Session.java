// A plain stand-in for the e-commerce sign-in SDK (its service cannot be had): a signed-in session.
package com.alibaba.sdk.android.session.model;

/**
 * A signed-in session and its user.
 */
public class Session {
    private final User mUser;

    public Session(String id, String nick) {
        mUser = new User();
        mUser.id = id;
        mUser.nick = nick;
    }

    public User getUser() {
        return mUser;
    }

    public boolean isLogin() {
        return true;
    }

    /** The signed-in user. */
    public static class User {
        public String id;
        public String nick;
    }
}
