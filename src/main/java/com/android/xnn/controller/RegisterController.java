package com.android.xnn.controller;

/**
 * Two steps: request a code, then register with the password, session id and that code.
 */
public interface RegisterController {

    void requestVerifyCode(String phoneNum);

    void register(String phoneNum, String password,String sessionId, String verifyCode);

}
