package com.android.xnn.controller;

/**
 * Two steps: request a code, then submit the new password with it. Unlike the other flows, no
 * session id is passed.
 */
public interface ForgetPasswordController {

    void requestVerifyCode(String phoneNum);

    void submitPassword(String phoneNum, String password,String verifyCode);

}
