/*
 * Gson model of one linked third-party account: open id, token and type, read from the JSON keys
 * shown below. ThirdStatus treats a non-empty open id as linked and uses the type to pick the
 * platform.
 */
package com.android.xnn.account;

import com.google.gson.annotations.SerializedName;

public class ThirdAccount {

    /**
     * third_open_id (string, optional): 第三方的openid 或者 appkey ,
     third_token (string, optional): 第三方的token 或者 appSecret ,
     third_type (integer, optional): 第三方账号类型 0-微信,1-qq，2-微博 ,3-taobao
     */

    @SerializedName("third_open_id")
    private String thirdOpenId;
    @SerializedName("third_token")
    private String thirdToken;
    /**
     * Boxed so a missing key leaves it null; callers check for null before unboxing.
     */
    @SerializedName("third_type")
    private Integer thirdType;

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public Integer getThirdType() {
        return thirdType;
    }

    public void setThirdType(Integer thirdType) {
        this.thirdType = thirdType;
    }

}
