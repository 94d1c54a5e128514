/*
 * Like ThirdRegisterRequest, but adds a master_key and fixes the account type instead of taking it
 * as an argument; it extends no base class either.
 */
package com.android.xnn.network.req;

import com.android.xnn.common.ConstantsX;
import com.google.gson.annotations.SerializedName;

public class ThreeRegisterRequest {
    @SerializedName("master_key")
    public String masterKey;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("third_open_id")
    public String thirdOpenid;

    @SerializedName("third_type")
    public Integer thirdType;

    /**
     * The initializer runs before the constructor body, which never assigns type, so each instance
     * sends ConstantsX.AccountType.THIRD unless a caller overwrites the public field.
     */
    @SerializedName("type")
    public Integer type = ConstantsX.AccountType.THIRD;

    public ThreeRegisterRequest(String masterKey, String nickName, String thirdOpenid, int thirdType) {
        this.masterKey = masterKey;
        this.nickName = nickName;
        this.thirdType = thirdType;
        this.thirdOpenid = thirdOpenid;
    }
}
