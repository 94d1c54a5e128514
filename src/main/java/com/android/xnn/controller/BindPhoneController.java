package com.android.xnn.controller;

/**
 * Two steps: request a code for the number, then call bindphone with the nick name, number and
 * that code.
 */
public interface BindPhoneController {
    void requestVerifyCode(String phoneNum);

    void bindphone(String nickName,String phoneNum,String verifyCode);
}
