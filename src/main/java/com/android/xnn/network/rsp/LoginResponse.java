/*
 * Holds a login reply whose account, profile, group, vip and badge data sit at the top level of
 * the JSON rather than under "extra".
 */
package com.android.xnn.network.rsp;

import com.android.xnn.account.Account;
import com.android.xnn.account.Badges;
import com.android.xnn.account.Profile;
import com.android.xnn.account.ThirdAccount;
import com.android.xnn.account.UserGroup;
import com.android.xnn.account.Vip;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse extends BaseResponse {
    @SerializedName("account")
    public Account account;

    /**
     * Mapped to the plural key "third_accounts" but typed as one ThirdAccount, so Gson expects a
     * JSON object there, not an array.
     */
    @SerializedName("third_accounts")
    public ThirdAccount thirdAccount;

    @SerializedName("profile")
    public Profile profile;

    /**
     * Holds one UserGroup object, not a list.
     */
    @SerializedName("usergroup")
    public UserGroup userGroup;

    @SerializedName("vip")
    public Vip vip;

    @SerializedName("badges")
    public List<Badges> badgesList;
}
