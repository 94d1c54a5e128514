package com.android.xnn.model;

import com.google.gson.annotations.SerializedName;

/**
 * Identity card certification state: 0 none, 1 in review, 2 failed, 3 certified.
 */
public class IdCardStatus {
    @SerializedName("status")
    public int status;
}
