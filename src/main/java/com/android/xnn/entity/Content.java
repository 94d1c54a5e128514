package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a content list (category_list, search). thumb is a path on the image host; time is
 * in seconds.
 */
public class Content {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("thumb")
    String thumb;
    @SerializedName("url")
    String url;
    @SerializedName("time")
    public long time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
