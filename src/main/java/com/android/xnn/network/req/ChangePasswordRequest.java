/*
 * Body for changing the password: the old and new passwords go under old_passwd and new_passwd,
 * and the implicit CommonTokenRequest constructor supplies token and account id.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest extends CommonTokenRequest {
    @SerializedName("new_passwd")
    public String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @SerializedName("old_passwd")
    public String oldPassword;
}
