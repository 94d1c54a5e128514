/*
 * Reads the "extra" object of an SMS reply into SmsData.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.SmsData;
import com.google.gson.annotations.SerializedName;

public class GetSmsResponse extends BaseResponse {
    @SerializedName("extra")
    public SmsData data;
}
