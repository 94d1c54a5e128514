/*
 * Gson model holding one string, read from the JSON key publish_code and exposed as categoryCode.
 */
package com.android.xnn.account;

import com.google.gson.annotations.SerializedName;

public class GroupRight {

    @SerializedName("publish_code")
    String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
