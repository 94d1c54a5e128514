/*
 * Body for category calls. It extends MasterKeyRequest rather than CommonTokenRequest, so it
 * declares its own token and account id and fills them from AccountManager in both constructors.
 * The factories return requests preset to ConstantsX category codes.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.android.xnn.common.ConstantsX;
import com.google.gson.annotations.SerializedName;

public class CategoryListRequest extends MasterKeyRequest {

    @SerializedName("account_id")
    public Integer accountId;

    @SerializedName("category_code")
    public String categoryCode;


    @SerializedName("token")
    public String token;


    /**
     * Leaves categoryCode null; the static factories below assign it right after construction.
     */
    public CategoryListRequest() {
        this.accountId = AccountManager.get().getAccountId();
        this.token = AccountManager.get().getToken();
    }

    public CategoryListRequest(String categoryCode) {
        this.categoryCode = categoryCode;
        this.accountId = AccountManager.get().getAccountId();
        this.token = AccountManager.get().getToken();
    }

    public static CategoryListRequest getRecommend() {
        CategoryListRequest request = new CategoryListRequest();
        request.categoryCode = ConstantsX.Catergory.RECOMMEND;
        return request;
    }

    public static CategoryListRequest getCircleFriend() {
        CategoryListRequest request = new CategoryListRequest();
        request.categoryCode = ConstantsX.Catergory.CIRCLE_FRIEND;
        return request;
    }
}
