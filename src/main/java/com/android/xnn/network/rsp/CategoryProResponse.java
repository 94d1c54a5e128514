/*
 * Parses the "extra" array into CategoryPro items; the list is null, not empty, when the key is
 * missing, so callers of getCategoryPro must check.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.CategoryPro;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryProResponse extends BaseResponse {
    @SerializedName("extra")
    List<CategoryPro> mCategoryPro;

    public List<CategoryPro> getCategoryPro() {
        return mCategoryPro;
    }

    public void setCategoryPro(List<CategoryPro> categoryPro) {
        mCategoryPro = categoryPro;
    }
}
