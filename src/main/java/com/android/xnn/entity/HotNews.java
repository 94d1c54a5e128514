/*
 * Gson model of a hot-news entry, holding a title and a link. The link is read from the key
 * spelled herf_url.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class HotNews {
    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("herf_url")
    String herfUrl;

    public String getHerfUrl() {
        return herfUrl;
    }

    public void setHerfUrl(String herfUrl) {
        this.herfUrl = herfUrl;
    }
}
