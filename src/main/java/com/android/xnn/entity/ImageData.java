/*
 * Gson model of a post picture with its description and URL. The empty constructor leaves both
 * fields null, the other sets both.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded picture of a post: its description and URL.
 */
public class ImageData {
    @SerializedName("img_desc")
    String imgDesc;
    @SerializedName("img_url")
    String imgUrl;

    public ImageData() {
    }

    public ImageData(String imgDesc, String imgUrl) {
        this.imgDesc = imgDesc;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
