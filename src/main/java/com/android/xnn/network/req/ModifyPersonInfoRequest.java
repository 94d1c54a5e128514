/*
 * Profile update body: account id and token from AccountManager, plus the given Profile serialized
 * as a nested object under "profile".
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.android.xnn.account.Profile;
import com.google.gson.annotations.SerializedName;

public class ModifyPersonInfoRequest extends BaseRequest {
    @SerializedName("account_id")
    public Integer accountId;

    public String token;

    @SerializedName("profile")
    public Profile profile;

    public ModifyPersonInfoRequest(Profile profile) {
        this.accountId = AccountManager.get().getAccountId();
        this.token = AccountManager.get().getToken();
        this.profile = profile;
    }
}
