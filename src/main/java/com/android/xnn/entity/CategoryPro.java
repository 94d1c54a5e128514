package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A product category; its id is the catid of its children and contents.
 */
public class CategoryPro {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("image_url")
    String imageUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
