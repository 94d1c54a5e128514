/*
 * Gson model of a service entry. imgurl and imgtag are ints, and url is read from the key utl.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class Service {
    @SerializedName("img_url")
    public int imgurl;
    @SerializedName("tag")
    public int imgtag;
    @SerializedName("title")
    public String title;
    @SerializedName("utl")
    public String url;
}
