/*
 * Gson model of a VIP entry read from the keys vip_img_url and vip_level; only the image URL has
 * accessors.
 */
package com.android.xnn.account;

import com.google.gson.annotations.SerializedName;

public class Vip {

    /**
     * "vip_img_url":"",
     "vip_level":1
     */
    @SerializedName("vip_img_url")
    private String vipImgUrl;
    @SerializedName("vip_level")
    private Integer vipLevel;

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }
}
