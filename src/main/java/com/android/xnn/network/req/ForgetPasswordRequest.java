/*
 * Body for resetting a forgotten password with an SMS code and key, the new password and the
 * phone. It extends BaseRequest, so no token or account id is sent.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordRequest extends BaseRequest {
    @SerializedName("sms_code")
    public  String smsCode;
    @SerializedName("sms_key")
    public  String smsKey;

    public  ForgetPasswordRequest( String smsCode, String smsKey, String password, String phone) {
        this.smsCode = smsCode;
        this.smsKey = smsKey;
        this.password = password;
        this.phone =phone;
    }

    public String password;
    public String phone;

}
