/*
 * Login-reply account that Gson fills by its serialized names and the kjframe database keeps in
 * table "account", keyed by account_id. The token and name come from the reply. loginStatus has a
 * column but no serialized name, so it is only ever set locally. thirdAccount has a serialized
 * name but no column, so it is read from the reply and never stored.
 */
package com.android.xnn.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

/**
 * The signed-in account from the login reply, kept in the database by its id. The login status is
 * local (ConstantsX.LoginStatus); the linked third accounts live in memory only.
 */
@Table(name = "account")
public class Account {
    /**
     * The key is the server's id (autoInc false), so saving the same account again uses the same
     * row key rather than a new generated one.
     */
    @SerializedName("account_id")
    @Id(autoInc = false, column = "account_id")
    private Integer id;
    @SerializedName("token")
    @Property(column = "token")
    private String token;
    @SerializedName("account_name")
    @Property(column = "account_name")
    private String accountName;
    @Property(column = "login_status")
    private int loginStatus;
    @SerializedName("third_accounts")
    private List<ThirdAccount> thirdAccount;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public List<ThirdAccount> getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(List<ThirdAccount> thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
