package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One category: its code (the category_code of article lists) and name.
 */
public class CategoryData {
    @SerializedName("category_code")
    String categoryCode;
    @SerializedName("category_name")
    String categoryName;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
