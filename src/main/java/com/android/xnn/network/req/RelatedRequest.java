/*
 * Builds a request that links a third-party identity to the current account, taking the account id
 * and token from AccountManager.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.google.gson.annotations.SerializedName;

public class RelatedRequest extends BaseRequest {
    @SerializedName("account_id")
    public Integer accountId;

    @SerializedName("third_type")
    public Integer thirdType;

    @SerializedName("third_open_id")
    public String thirdOpenId;

    @SerializedName("third_token")
    public String thirdToken;

    @SerializedName("type")
    public Integer type;

    public String token;

    /**
     * The AccountManager values are read once here, so a request built before a login change keeps
     * the earlier id and token.
     */
    public RelatedRequest(String openId, Integer thirdType, Integer type) {
        this.accountId = AccountManager.get().getAccountId();
        this.thirdOpenId = openId;
        // thirdToken takes the same openId value as thirdOpenId.
        this.thirdToken = openId;
        this.thirdType = thirdType;
        this.token = AccountManager.get().getToken();
        this.type = type;
    }
}
