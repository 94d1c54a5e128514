/*
 * Base for bodies that identify the user. Token and account id are read from AccountManager once,
 * at construction, so a later login does not reach an existing object.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.google.gson.annotations.SerializedName;

public class CommonTokenRequest {

  public String token;

  @SerializedName("account_id")
  public Integer accountId;

  public CommonTokenRequest(){
      token = AccountManager.get().getToken();
      accountId = AccountManager.get().getAccountId();
  }
}
