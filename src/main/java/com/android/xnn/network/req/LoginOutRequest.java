/*
 * Logout body with account id and token read from AccountManager when it is built. Its superclass
 * is BaseResponse, so any fields declared there are serialized as well.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.android.xnn.network.rsp.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class LoginOutRequest extends BaseResponse {
  @SerializedName("account_id")
  public Integer accountId;

  public String token;

  public LoginOutRequest(){
    accountId = AccountManager.get().getAccountId();
    token= AccountManager.get().getToken();
  }
}
