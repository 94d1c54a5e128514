/*
 * Reads the reply's "extra" object into a Coins value.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.Coins;
import com.google.gson.annotations.SerializedName;

public class CoinsResponse extends BaseResponse {
    @SerializedName("extra")
    public Coins coins;
}
