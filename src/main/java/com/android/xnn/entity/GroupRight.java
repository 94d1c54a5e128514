/*
 * Gson model of a publish permission. Each field name differs from its key.
 */
package com.android.xnn.entity;

import com.google.gson.annotations.SerializedName;

public class GroupRight {
    /**
     * categoryCode is read from the key publish_code, not from a category key, so renaming it
     * without the annotation breaks parsing.
     */
    @SerializedName("publish_code")
    String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @SerializedName("publish_button")
    String publishButton;

    public String getPublishButton() {
        return publishButton;
    }

    public void setPublishButton(String publishButton) {
        this.publishButton = publishButton;
    }
}
