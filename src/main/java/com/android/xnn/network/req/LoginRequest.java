/*
 * Login body whose three factories fill different sets of fields and leave the rest null. os
 * starts set to the Android constant through its initializer, so every request built here carries
 * it unless a caller clears it.
 */
package com.android.xnn.network.req;

import com.android.xnn.common.ConstantsX;
import com.google.gson.annotations.SerializedName;

public class LoginRequest extends BaseRequest {
    @SerializedName("type")
    public Integer type;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("password")
    public String password;

    @SerializedName("third_open_id")
    public String thirdOpenId;

    @SerializedName("third_type")
    public Integer thirdType;

    @SerializedName("info")
    public String info;


    @SerializedName("token")
    public String token;

    @SerializedName("account_id")
    public Integer accountId;

    @SerializedName("os")
    public Integer os = ConstantsX.OsType.ANDROID;

    /**
     * Third-party form: sets type to AccountType.THIRD plus the open id and third type, leaving
     * user name, password, token and account id null.
     */
    public static LoginRequest getThirdRequest(String thirdOpenID, int thirdType) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.type = ConstantsX.AccountType.THIRD;
        loginRequest.thirdOpenId = thirdOpenID;
        loginRequest.thirdType = thirdType;
        return loginRequest;
    }

    /**
     * Phone-and-password form: the phone number goes into user_name, and type is AccountType.SYS.
     */
    public static LoginRequest getSysRequest(String phoneNumber, String psw) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.password = psw;
        loginRequest.userName = phoneNumber;
        loginRequest.type = ConstantsX.AccountType.SYS;
        return loginRequest;
    }



    /**
     * Builds a body from an existing account id and token; type comes from the caller instead of a
     * fixed constant.
     */
    public static LoginRequest getImplicitRequest(Integer accountId, String token, int type) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.accountId = accountId;
        loginRequest.token = token;
        loginRequest.type = type;
        return loginRequest;
    }
}
