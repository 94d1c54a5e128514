/*
 * Gson wrapper that carries only the Account found under the key account.
 */
package com.android.xnn.entity;

import com.android.xnn.account.Account;
import com.google.gson.annotations.SerializedName;

public class ThirdRegisterData {
    @SerializedName("account")
    public Account account;
}
