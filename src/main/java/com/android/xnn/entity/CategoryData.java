package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category: its code (the category_code of article lists) and name. Serializable, so a page
 * fragment keeps it in its arguments.
 */
public class CategoryData implements Serializable {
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
