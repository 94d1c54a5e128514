/*
 * Holds the sign-up fields sent for a new account, each mapped by Gson to the key in its
 * annotation.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest extends BaseRequest {
    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("sms_code")
    public String smsCode;

    @SerializedName("sms_key")
    public String smsKey;

    @SerializedName("password")
    public String password;

    @SerializedName("phone")
    public String phone;

    @SerializedName("type")
    public Integer type;

    /**
     * The parameters put phone before password, unlike the field order, so callers must pass phone
     * fourth and password fifth; the int type is boxed, so type is never null.
     */
    public RegisterRequest(String nickName, String smsCode, String smsKey, String phone, String password, int type) {
        this.nickName = nickName;
        this.smsCode = smsCode;
        this.smsKey = smsKey;
        this.password = password;
        this.phone = phone;
        this.type = type;
    }
}
