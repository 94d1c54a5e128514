package com.android.xnn.account;

import com.android.xnn.entity.GroupRight;
import com.google.gson.annotations.SerializedName;

/**
 * The user's group, from the login reply; its right names the category the user may publish in.
 */
public class UserGroup {
    @SerializedName("group_right")
    GroupRight groupRight;

    public GroupRight getGroupRight() {
        return groupRight;
    }
}
