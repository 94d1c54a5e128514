package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to an SMS request: the key to send back with the code, the code itself and its
 * lifetime in seconds.
 */
public class SmsData {
    @SerializedName("sms_key")
    String key;
    @SerializedName("sms_code")
    String code;
    @SerializedName("expiration")
    int expiration;

    public String getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }

    public int getExpiration() {
        return expiration;
    }
}
