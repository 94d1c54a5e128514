package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The categories under one category code, with the layout their pages use.
 */
public class CategoryList {
    @SerializedName("layout")
    String layout;
    @SerializedName("data")
    List<CategoryData> categoryDataList;

    public String getLayout() {
        return layout;
    }

    public List<CategoryData> getCategoryDataList() {
        return categoryDataList;
    }
}
