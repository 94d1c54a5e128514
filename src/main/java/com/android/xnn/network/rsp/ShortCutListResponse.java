/*
 * Parses the "extra" array into ShortCut items behind a getter and setter; the list is null rather
 * than empty when the key is missing.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.ShortCut;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortCutListResponse extends BaseResponse {
    @SerializedName("extra")
    List<ShortCut> mShortCutList;

    public List<ShortCut> getShortCutList() {
        return mShortCutList;
    }

    public void setShortCutList(List<ShortCut> shortCutList) {
        mShortCutList = shortCutList;
    }
}
