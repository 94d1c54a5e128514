package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A home shortcut. href_url is a web address or an app:// action; img_url a path on the image host.
 */
public class ShortCut {
    @SerializedName("id")
    Integer id;
    @SerializedName("title")
    String title;
    @SerializedName("img_url")
    String img_url;
    @SerializedName("href_url")
    String href_url;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getHref_url() {
        return href_url;
    }
}
