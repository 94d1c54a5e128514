/*
 * Carries a nickname, third-party open id and two type codes for third-party sign-up; it extends
 * no base class, so only these four keys are sent.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class ThirdRegisterRequest {
    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("third_open_id")
    public String thirdOpenid;

    @SerializedName("third_type")
    public Integer thirdType;

    @SerializedName("type")
    public Integer type;

    public ThirdRegisterRequest(String nickName, String thirdOpenid, int thirdType, int type) {
        this.nickName = nickName;
        this.thirdOpenid = thirdOpenid;
        this.thirdType = thirdType;
        this.type = type;

    }
}
