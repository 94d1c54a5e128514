/*
 * Holds the account id and token in memory and in SPUtils storage, tracks a login status, and
 * posts an RXAccountEvent on the RxBus on login and logout. The constructor restores the saved id
 * and token. When both are non-empty, it logs in locally with them and then calls the subclass's
 * checkToken. Subclasses supply the network token check and the network logout.
 */
package com.selberix.sloth.app.account;

import android.content.Context;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.selberix.sloth.util.SPUtils;

/**
 * 网络可扩展添加 子类需实现
 */
public abstract class SlothAccountModel implements IAccount {

    private static final String ACCOUNT_ID = "SLOTH_ACCOUNT_ID";
    private static final String TOKEN = "SLOTH_TOKEN";

    private String mAccountId;
    private String mToken;

    /**
     * Login状态
     */
    private Account mStatus = Account.VISITOR;

    /**
     * 是否允许离线登录，默认是
     */
    private boolean enableOfflineLogin = true;

    private Context mContext;

    /**
     * init runs inside this constructor, so checkToken is called before any subclass constructor
     * body or subclass field initializer has run.
     */
    public SlothAccountModel(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        mAccountId = SPUtils.getInstance(mContext).get(ACCOUNT_ID);
        mToken = SPUtils.getInstance(mContext).get(TOKEN);
        if (!TextUtils.isEmpty(mAccountId) && !TextUtils.isEmpty(mToken)) {
            //初始化同时调用登入 (本地离线)
            login(mAccountId, mToken);
            //核实TOKEN是否过期（网络请求）
            checkToken(mAccountId, mToken);
        }
    }

    @Override
    public void login(String accountId, String token) {
        // A null or empty id or token is ignored entirely: no status change, nothing stored and no
        // event posted.
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(token)) {
            mStatus = Account.LOGIN;
            this.mAccountId = accountId;
            this.mToken = token;

            //是否允许离线登入，将最新登录信息 AccountId,Token 保存
            if (enableOfflineLogin) {
                SPUtils.getInstance(mContext).put(ACCOUNT_ID, mAccountId);
                SPUtils.getInstance(mContext).put(TOKEN, mToken);
            }
            RxBus.get().post(new RXAccountEvent(RXAccountEvent.Event.ACCOUNT_LOGIN));
        }
    }

    @Override
    public void logout() {
        // Logout always blanks the stored credentials, whatever the offline switch says, so the
        // next start does not restore them.
        mStatus = Account.LOGOUT;
        mAccountId = "";
        mToken = "";
        //清除避免影响下次启动 是否允许离线登入
        SPUtils.getInstance(mContext).put(ACCOUNT_ID, mAccountId);
        SPUtils.getInstance(mContext).put(TOKEN, mToken);

        //发送登出 Bus
        RxBus.get().post(new RXAccountEvent(RXAccountEvent.Event.ACCOUNT_LOGOUT));
    }

    /**
     * 本地半登入状态也算是session 所以要判断是否真登入
     */
    @Override
    public boolean session() {
        // True for LOGIN or LOGIN_OFFLINE; VISITOR, LOGOUT and the error states all count as no
        // session.
        return mStatus == Account.LOGIN || mStatus == Account.LOGIN_OFFLINE;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getAccountId() {
        return mAccountId;
    }

    @Override
    public void enableOfflineLogin(boolean enable) {
        this.enableOfflineLogin = enable;
        // Enabling with both values present writes them to storage; disabling, or an empty id or
        // token, blanks storage but leaves the in-memory values unchanged.
        if (enable && !TextUtils.isEmpty(mAccountId) && !TextUtils.isEmpty(mToken)) {
            SPUtils.getInstance(mContext).put(ACCOUNT_ID, mAccountId);
            SPUtils.getInstance(mContext).put(TOKEN, mToken);
        } else {
            SPUtils.getInstance(mContext).put(ACCOUNT_ID, "");
            SPUtils.getInstance(mContext).put(TOKEN, "");
        }
    }

    /**
     * 网络请求检查Token
     *
     * @param accountId 用户Id
     * @param token     用户TOKEN
     */
    public abstract void checkToken(String accountId, String token);

    /**
     * 网络请求登出
     */
    public abstract void logoutNet();

}
