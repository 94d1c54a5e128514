/*
 * Gson model of a sign-in result. It holds the coins, the sign duration, a message and a status
 * code.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class Sign {
    @SerializedName("coins")
    public Integer coins;
    @SerializedName("sign_duration")
    public Integer signduration;
    @SerializedName("sign_msg")
    public String signmsg;
    @SerializedName("status")
    public Integer status;
}
