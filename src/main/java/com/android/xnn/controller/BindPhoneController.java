package com.android.xnn.controller;

/**
 * Two steps: request a code for the number, then call bindphone with the number, session id and
 * that code.
 */
public interface BindPhoneController {
    void requestVerifyCode(String phoneNum);

    void bindphone(String phoneNum,String sessionId,String verifyCode);
}
