/*
 * Reads the reply's "extra" object into one Sign value.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.Sign;
import com.google.gson.annotations.SerializedName;

public class SignResponse extends BaseResponse {
    @SerializedName("extra")
    public Sign sign;
}
