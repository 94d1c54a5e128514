package com.android.xnn.controller;

/**
 * Two steps: request a code, then register with the nick name, number, that code and the password.
 */
public interface RegisterController {

    void requestVerifyCode(String phoneNum);

    void register(String nickName, String phoneNum,String verifyCode, String password);

}
