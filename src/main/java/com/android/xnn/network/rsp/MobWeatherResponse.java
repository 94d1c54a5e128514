/*
 * Does not extend BaseResponse: retCode and msg are read by their field names, and the "result"
 * array fills data.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.mob.weather.MobWeatherAttributes;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobWeatherResponse {
    public int retCode;
    public String msg;
    @SerializedName("result")
    public List<MobWeatherAttributes> data;
}
