/*
 * Turns the current account's list of linked third-party accounts into observable state for the
 * account-safety screen: one bound flag and one display string per platform (QQ, WeChat, Weibo,
 * Taobao), plus the phone number. init reads the profile and the list from AccountManager, resets
 * every flag, then sets each flag from the list. Each setBind* setter also picks the bound or
 * unbound resource string for its show* field. getThirdAccout looks up the raw entry for one
 * platform so the screen can send its open id.
 */
package com.android.xnn.account;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.android.xnn.BR;
import com.android.xnn.R;

import java.util.List;

public class ThirdStatus extends BaseObservable {

    @Bindable
    private boolean bindTaobao;
    @Bindable
    private boolean bindQQ;
    @Bindable
    private boolean bindWeixin;
    @Bindable
    private boolean bindWeibo;
    @Bindable
    private String showTaobao;
    @Bindable
    private String showQQ;
    @Bindable
    private String showWeixin;
    @Bindable
    private String showWeibo;
    @Bindable
    private String phone;

    /**
     * Held as given by AccountManager and re-read on every init call, which the activity repeats
     * after each link or unlink reply.
     */
    private List<ThirdAccount> thirdAccount;
    private String binded;
    private String nobind;
    private Context context;

    /**
     * init runs right away, so context must be non-null and AccountManager must already hold a
     * profile, or the constructor throws.
     */
    public ThirdStatus(Context context) {
        this.context = context;
        init();
    }

    public void init() {
        phone = AccountManager.get().getProfile().getPhone();
        thirdAccount = AccountManager.get().getThirdAccount();
        // Loaded before the setBind*(false) calls below, because those copy binded or nobind into
        // the show* fields.
        binded = context.getResources().getString(R.string.binded);
        nobind = context.getResources().getString(R.string.nobind);
        // Clearing all four first means a platform missing from a fresh list shows as unbound
        // after a re-run, for example after unlinking QQ.
        setBindQQ(false);
        setBindWeixin(false);
        setBindWeibo(false);
        setBindTaobao(false);
        // If one type appears more than once, the last entry wins. An entry without a type counts
        // for no platform.
        if (thirdAccount != null && thirdAccount.size() > 0) {
            for (ThirdAccount third : thirdAccount) {
                // Mapping a null type to -1 avoids unboxing null in the switch.
                switch (third.getThirdType() != null ? third.getThirdType() : -1) {
                    case 0:// WECHAT
                        // An entry with a null or empty open id counts as unbound; for example,
                        // type 1 with open id "" leaves bindQQ false and showQQ set to nobind.
                        if (TextUtils.isEmpty(third.getThirdOpenId())) {
                            setBindWeixin(false);
                        } else {
                            setBindWeixin(true);
                        }
                        break;
                    case 1:// QQ
                        if (TextUtils.isEmpty(third.getThirdOpenId())) {
                            setBindQQ(false);
                        } else {
                            setBindQQ(true);
                        }
                        break;
                    case 2:// WEIBO
                        if (TextUtils.isEmpty(third.getThirdOpenId())) {
                            setBindWeibo(false);
                        } else {
                            setBindWeibo(true);
                        }
                        break;
                    case 3:// TAOBAO
                        if (TextUtils.isEmpty(third.getThirdOpenId())) {
                            setBindTaobao(false);
                        } else {
                            setBindTaobao(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the first entry of that type, while init lets the last one decide the flag. Gives
     * null when the list is null or holds no such type; entries with a null type are skipped.
     */
    public ThirdAccount getThirdAccout(int thirdType) {
        if (thirdAccount != null) {
            for (ThirdAccount third : thirdAccount) {
                if (third.getThirdType() != null && third.getThirdType() == thirdType) {
                    return third;
                }
            }
        }
        return null;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    /**
     * Keeps bindQQ and showQQ in step: true gives the binded string, false the nobind string, and
     * both properties are raised. The other three setBind* methods work the same way for their
     * platform.
     */
    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
        if (bindQQ) {
            setShowQQ(binded);
        } else {
            setShowQQ(nobind);
        }
        notifyPropertyChanged(BR.bindQQ);
    }

    public boolean isBindWeixin() {
        return bindWeixin;
    }

    public void setBindWeixin(boolean bindWeixin) {
        this.bindWeixin = bindWeixin;
        if (bindWeixin) {
            setShowWeixin(binded);
        } else {
            setShowWeixin(nobind);
        }
        notifyPropertyChanged(BR.bindWeixin);
    }

    public boolean isBindWeibo() {
        return bindWeibo;
    }

    public void setBindWeibo(boolean bindWeibo) {
        this.bindWeibo = bindWeibo;
        if (bindWeibo) {
            setShowWeibo(binded);
        } else {
            setShowWeibo(nobind);
        }
        notifyPropertyChanged(BR.bindWeibo);
    }

    public boolean isBindTaobao() {
        return bindTaobao;
    }

    public void setBindTaobao(boolean bindTaobao) {
        this.bindTaobao = bindTaobao;
        if (bindTaobao) {
            setShowTaobao(binded);
        } else {
            setShowTaobao(nobind);
        }
        notifyPropertyChanged(BR.bindTaobao);
    }

    public String getShowQQ() {
        return showQQ;

    }

    public void setShowQQ(String showQQ) {
        this.showQQ = showQQ;
        notifyPropertyChanged(BR.showQQ);
    }

    public String getShowWeixin() {
        return showWeixin;
    }

    public void setShowWeixin(String showWeixin) {
        this.showWeixin = showWeixin;
        notifyPropertyChanged(BR.showWeixin);
    }

    public String getShowWeibo() {
        return showWeibo;
    }

    public void setShowWeibo(String showWeibo) {
        this.showWeibo = showWeibo;
        notifyPropertyChanged(BR.showWeibo);
    }

    public String getShowTaobao() {
        return showTaobao;
    }

    public void setShowTaobao(String showTaobao) {
        this.showTaobao = showTaobao;
        notifyPropertyChanged(BR.showTaobao);
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Unlike the show* setters this raises no property change, so views bound to phone keep the
     * value read in init.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
