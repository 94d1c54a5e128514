/*
 * Feedback body with the text under "suggest", plus a type and a contact. An instance initializer
 * fills account id and token from AccountManager before the constructor body runs.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.google.gson.annotations.SerializedName;

public class OpinionRequest {

    @SerializedName("master_key")
    public String masterKey;

    public  OpinionRequest(String opinion,String type,String contact){
        this.contact =contact;
        this.type =type;
        this.suggest =opinion;
    }

    /**
     * Sent under the key "id", not "account_id" as in the other request bodies.
     */
    @SerializedName("id")
    public Integer accountId;

    public String token;

    public String contact;
    public  String type;
    public String suggest;

    {
      accountId = AccountManager.get().getAccountId();
      token = AccountManager.get().getToken();
    }
}
