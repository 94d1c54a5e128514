/*
 * Holds the member's profile in three roles at once: Gson fills the fields from the JSON keys in
 * @SerializedName, the kjframe annotations map the same fields to columns of the profile table
 * keyed by account_id, and BaseObservable with @Bindable lets data-binding layouts observe them.
 * Each setter except setAccountId writes its field and then calls notifyPropertyChanged with the
 * matching BR id so bound views re-read the getter. clone gives a field-by-field copy, and
 * equals(Profile) compares a chosen subset of fields.
 */
package com.android.xnn.account;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.android.xnn.BR;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

/**
 * Profile
 * 资料相关 model
 */
@Table(name = "profile")
public class Profile extends BaseObservable implements Cloneable, Serializable {

    //会员us ID
    @Id(autoInc = false, column = "account_id")
    private Integer accountId;

    //会员住址
    @SerializedName("address")
    @Property(column = "address")
    @Bindable
    private String address;

    //个人头像
    @SerializedName("avatar_url")
    @Property(column = "avatar_url")
    @Bindable
    private String avatarUrl;

    //生日
    @SerializedName("birthday")
    @Property(column = "birthday")
    @Bindable
    private String birthday;

    //邮箱
    @SerializedName("email")
    @Property(column = "email")
    @Bindable
    private String email;

    //地域代码
    @SerializedName("locate")
    @Property(column = "locate")
    @Bindable
    private String locate;

    //地域名字
    @SerializedName("locate_name")
    @Property(column = "locate_name")
    @Bindable
    private String locateName;

    //会员昵称
    @SerializedName("nick_name")
    @Property(column = "nick_name")
    @Bindable
    private String nickName;

    //会员头像框
    @SerializedName("pendant_url")
    @Property(column = "pendant_url")
    @Bindable
    private String pendantUrl;

    //手机号
    @SerializedName("phone")
    @Property(column = "phone")
    @Bindable
    private String phone;

    //性别 0-男；1-女
    @SerializedName("sex")
    @Property(column = "sex")
    @Bindable
    private Integer sex;

    //性别
    @SerializedName("sex_name")
    @Property(column = "sex_name")
    @Bindable
    private String sexMame;

    //个人签名
    @SerializedName("signature")
    @Property(column = "signature")
    @Bindable
    private String signature;


    /**
     * Shallow copy from Object.clone: the Integer and String references are shared, which is
     * harmless because both types are immutable.
     */
    @Override
    public Profile clone() {
        Profile profile = null;
        try {
            // Cannot throw here because the class implements Cloneable, so the null fallback below
            // is not reached.
            profile = (Profile) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return profile;
    }

    /**
     * This overloads Object.equals rather than overriding it, so collections and equals(Object)
     * calls still compare identity. Only nickname, avatar, sex, birthday and locateName are compared,
     * and a null argument gives false.
     */
    public boolean equals(Profile profile) {
        if (profile == null) {
            return false;
        } else {
            return TextUtils.equals(nickName, profile.nickName)
                    && TextUtils.equals(avatarUrl, profile.avatarUrl)
                    && sex == profile.sex
                    && TextUtils.equals(birthday, profile.birthday)
                    && TextUtils.equals(locateName, profile.locateName);
        }
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        // The BR ids come from the @Bindable fields; each setter must pass its own id or views
        // bound to that property stay stale.
        notifyPropertyChanged(BR.address);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(BR.avatarUrl);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(BR.birthday);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
        notifyPropertyChanged(BR.locate);
    }

    public String getLocateName() {
        return locateName;
    }

    public void setLocateName(String locateName) {
        this.locateName = locateName;
        notifyPropertyChanged(BR.locateName);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }

    public String getPendantUrl() {
        return pendantUrl;
    }

    public void setPendantUrl(String pendantUrl) {
        this.pendantUrl = pendantUrl;
        notifyPropertyChanged(BR.pendantUrl);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
        // Also raises sexMame, the same id setSexMame raises, because getSexMame is computed from sex.
        notifyPropertyChanged(BR.sexMame);
        notifyPropertyChanged(BR.sex);
    }

    /**
     * Computed from sex, not from the stored sexMame field: sex 1 gives 女, 0 gives 男, and null or
     * any other number such as 2 gives an empty string.
     */
    public String getSexMame() {
        return sex != null
                ? sex == 1 ? "女" : sex == 0 ? "男" : "" : "";
    }

    /**
     * Stores the value and notifies, but getSexMame never reads this field, so what bound views
     * see still depends only on sex.
     */
    public void setSexMame(String sexMame) {
        this.sexMame = sexMame;
        notifyPropertyChanged(BR.sexMame);
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        notifyPropertyChanged(BR.signature);
    }

}
