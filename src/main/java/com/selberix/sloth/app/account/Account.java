/*
 * Login states with fixed codes: negatives for failed or logged-out, 0 for visitor, positives for
 * signed in.
 */
package com.selberix.sloth.app.account;

public enum Account {
    LOGIN_FAIL(-3),
    TOKEN_ERROR(-2),
    LOGOUT(-1),
    VISITOR(0),
    LOGIN_OFFLINE(1),
    LOGIN(2);
    int value;

    Account(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
