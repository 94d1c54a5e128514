/*
 * Gson model of one collected item. Several field names differ from their JSON keys: authorname
 * comes from nick_name, headurl from avatar_url, url from herf_url, imgurl from imgs_url and time
 * from created_at. contentid and id are separate keys.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class Collection {
    /**
     * A lookup by field name instead of JSON key will miss these renamed fields.
     */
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
