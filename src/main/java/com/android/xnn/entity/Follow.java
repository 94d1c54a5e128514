/*
 * Gson model with the same keys and field names as Collection. authorname, headurl, url, imgurl
 * and time are read from nick_name, avatar_url, herf_url, imgs_url and created_at. Changing one
 * class does not change the other.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class Follow {
    @SerializedName("nick_name")
    public String authorname;
    @SerializedName("avatar_url")
    public String headurl;
    @SerializedName("id")
    public int id;
    @SerializedName("herf_url")
    public String url;
    @SerializedName("overview")
    public String overview;
    @SerializedName("imgs_url")
    public String imgurl;
    @SerializedName("created_at")
    public long time;
    @SerializedName("title")
    public String title;
    @SerializedName("vip_img_url")
    public String vipimgurl;
    @SerializedName("content_id")
    public int contentid;
}
