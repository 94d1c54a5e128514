/*
 * Body for paging through favourites. The no-argument constructor copies token and account id from
 * AccountManager, and the paging constructor chains to it before setting since_id and count.
 */
package com.android.xnn.network.req;

import com.android.xnn.account.AccountManager;
import com.google.gson.annotations.SerializedName;

public class CollectionRequest {

  public String token;

  @SerializedName("account_id")
  public Integer accountId;

  @SerializedName("since_id")
  public Integer sinceid;

 @SerializedName("count")
  public Integer count;

  /** Text the favourites must contain; empty or null asks for all of them. */
  @SerializedName("search_text")
  public String searchText;
  public CollectionRequest(){
      token = AccountManager.get().getToken();
      accountId = AccountManager.get().getAccountId();
  }

  public CollectionRequest(int since_id,int count){
      this();
      sinceid = since_id;
      this.count = count;
  }
}
