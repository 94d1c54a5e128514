/*
 * Gson model of a coin total plus today's coin count.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class Coins {
    @SerializedName("coins")
    public Integer coins;
    @SerializedName("coins_today")
    public Integer coinstoday;
}
