package com.android.xnn.controller;

/**
 * Two steps: request a code, then submit the new password with it. Unlike the other flows, no
 * nick name is passed.
 */
public interface ForgetPasswordController {

    void requestVerifyCode(String phoneNum);

    void submitPassword(String phoneNum, String verifyCode,String password);

}
