/*
 * Body asking for an SMS code, with a reason, a type and a phone number, and no token or account
 * id.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class GetSmsRequest {
    @SerializedName("sms_reason")
    public String smsReason;
    @SerializedName("sms_type")
    public Integer smsType;
    @SerializedName("phone")
    public String phone;


    public GetSmsRequest( String smsReason, int smsType,String phone) {

        this.smsReason = smsReason;
        this.smsType = smsType;
        this.phone =phone;
    }

}
