/*
 * Body for binding a phone number: the SMS key and code from verification plus the phone, with
 * token and account id copied from AccountManager at construction.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.google.gson.annotations.SerializedName;

public class BindPhoneRequest  extends BaseRequest{

    @SerializedName("account_id")
    public Integer accountId;

    @SerializedName("sms_code")
    public String smsCode;
    @SerializedName("sms_key")
    public String smsKey;
    @SerializedName("token")
    public String token;
    public String phone;

    /**
     * Takes the key first, then the code; ForgetPasswordRequest takes them the other way round.
     */
    public BindPhoneRequest(String smsKey, String smsCode, String phone) {
        this.accountId =AccountManager.get().getAccountId();
        this.smsKey = smsKey;
        this.smsCode = smsCode;
        this.phone = phone;
        this.token =AccountManager.get().getToken();
    }
}
