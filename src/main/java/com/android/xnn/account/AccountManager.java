/*
 * Keeps one app-wide record of the signed-in user in memory and persists it, so that login state
 * survives restarts. init must run first, because the preferences and cache calls all use the
 * stored application context; loginIncomlp then rebuilds the last account from SharedPreferences
 * and the KJDB tables. login, logout and the profile, auth and third-party-link calls each send a
 * UserApi request on a new thread and handle the reply on the main thread. Replies update the
 * in-memory fields (mAccount, mProfile and the rest), may be written back to KJDB, and are
 * announced as RxBus events under string tags that other screens subscribe to.
 */
package com.android.xnn.account;

import android.content.Context;
import android.content.Intent;

import com.android.xnn.activity.LoginActivity;
import com.android.xnn.common.ConstantsX;
import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.ChangePasswordRequest;
import com.android.xnn.network.req.CommonTokenRequest;
import com.android.xnn.network.req.CompanyAuthRequest;
import com.android.xnn.network.req.GetSmsRequest;
import com.android.xnn.network.req.IdentityAuthRequest;
import com.android.xnn.network.req.LoginOutRequest;
import com.android.xnn.network.req.LoginRequest;
import com.android.xnn.network.req.ModifyPersonInfoRequest;
import com.android.xnn.network.req.OperatorAuthRequest;
import com.android.xnn.network.req.RelatedRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.CertStatusResponse;
import com.android.xnn.network.rsp.CompanyAuthResponse;
import com.android.xnn.network.rsp.GetSmsResponse;
import com.android.xnn.network.rsp.IdCardStatusResponse;
import com.android.xnn.network.rsp.LoginResponse;
import com.android.xnn.network.rsp.ModifyPersonInfoRespose;
import com.android.xnn.util.ACache;
import com.hwangjr.rxbus.RxBus;
import com.selberix.sloth.util.EncryptionUtil;
import com.selberix.sloth.util.SPUtils;
import com.selberix.sloth.util.Slog;

import java.util.List;

import org.kymjs.kjframe.KJDB;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 私有account类， 与系统去耦合
 */
public class AccountManager {

    private static final String TAG = AccountManager.class.getSimpleName();
    /**
     * Prefix of a per-account boolean preference; account id 42 gives the key "PATTERN_PASS_IS42".
     */
    private static final String PATTERN_PASS_IS = "PATTERN_PASS_IS";
    private static final String PREF_KEY_LAST_USERNAME = "last_account";
    /**
     * Holds 0 when nobody is remembered; loginIncomlp treats 0 as no last account.
     */
    private static final String PREF_KEY_LAST_ACCOUNT_ID = "last_account_id";
    /**
     * Holds -1 after a logout or failed login, which stops loginIncomlp from sending an implicit
     * login.
     */
    private static final String PREF_KEY_LAST_ACCOUNT_TYPE = "last_account_type";
    private static final String PREF_KEY_LAST_LOGIN_STATUS = "last_login_status";
    private static final String PREF_KEY_LAST_LOGIN_USERNAME = "last_login_account";

    /**
     * Type of the most recent login request; login sets it and setLoginStatus stores it under
     * PREF_KEY_LAST_ACCOUNT_TYPE while the session is valid.
     */
    private int accountType = 0;

    /**
     * Returns false when no account is loaded; otherwise reads the flag stored for the current
     * account id.
     */
    public boolean isPatternSet() {
        return mAccount!=null?SPUtils.getInstance(sAppContext).get(PATTERN_PASS_IS + mAccount.getId(), false):false;
    }

    /**
     * Stores the flag under the current account id, so mAccount must already be loaded.
     */
    public void setPattern(boolean set) {
        SPUtils.getInstance(sAppContext).put(PATTERN_PASS_IS + mAccount.getId(), set);
    }

    /**
     * Restores the last user at startup from the id saved by setLoginStatus. With id 0 both fields
     * are cleared and getLoginStatus reports VISITOR. With id 42 and a matching Account row, the
     * account becomes current as LOGIN_OFFLINE and its Profile is loaded by the same id.
     */
    public void loginIncomlp() {
        Integer accountId = SPUtils.getInstance(sAppContext).get(PREF_KEY_LAST_ACCOUNT_ID, 0);
        Slog.d(TAG,"loginIncomlp accountId:"+accountId);
        if(accountId != 0){
            Slog.d(TAG,"loginIncomlp accountId1:"+accountId);
            Account account = KJDB.getDefaultInstance().findById(accountId, Account.class);
            if(account != null){
                mAccount = account;
                // Sets the status on the object directly instead of through setLoginStatus, so no
                // preferences are rewritten and no account_change event is posted.
                mAccount.setLoginStatus(ConstantsX.LoginStatus.LOGIN_OFFLINE);
                mProfile = KJDB.getDefaultInstance().findById(accountId, Profile.class);
                // Lets listeners redraw profile data from the restored account even before the
                // server replies.
                RxBus.get().post("modify_person_info",new BaseResponse(ErrorCode.SUCCESS, ""));
                int type = SPUtils.getInstance(sAppContext).get(PREF_KEY_LAST_ACCOUNT_TYPE, -1);
                // A stored type of -1 (left by logout or a failed login) keeps the user offline.
                // Any other value re-logs in with the saved id and token, always as the SYS
                // account type, whatever type was stored.
                if(type != -1) {
                    login(LoginRequest.getImplicitRequest(account.getId(), account.getToken(), ConstantsX.AccountType.SYS));
                }
            }
        }else{
            Slog.d(TAG,"loginIncomlp accountId2:"+accountId);
            mAccount = null;
            mProfile = null;
        }
    }

    /**
     * With no account loaded the user counts as a visitor; otherwise the status last set on the
     * account is returned.
     */
    public int getLoginStatus() {
        return mAccount == null?ConstantsX.LoginStatus.VISITOR:mAccount.getLoginStatus();
    }


    /**
     * The given success callback gets the parsed GetSmsResponse through BaseRspObserver; unlike
     * most calls here, no RxBus event is posted.
     */
    public Subscription requestVerifyCode(final String operate, final int smsType, final String phoneNumber, rx.functions.Action1<GetSmsResponse> success) {
        final GetSmsRequest param = new GetSmsRequest(operate,smsType,phoneNumber);
        return Api.getApi(UserApi.class).requestSms(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(GetSmsResponse.class, success));
    }

    /**
     * 判断用户是否处于登录状态
     *
     * @return true 表示登录状态，false 表示退出登录状态
     */
    public boolean isSessionValid() {
        // Offline counts as a valid session, so a user restored by loginIncomlp passes this check
        // before the implicit login returns.
        return getLoginStatus()==ConstantsX.LoginStatus.LOGIN || ConstantsX.LoginStatus.LOGIN_OFFLINE==getLoginStatus();
    }

    /**
     * 判断用户是否处于登录状态
     * @return true 表示登录状态，false 表示退出登录状态
     */
    public boolean isSessionValid(Context context){
        // Side effect: an invalid session opens the login screen before false is returned.
        boolean isvalid=isSessionValid();
        if(isvalid!=true){
            startLoginActivity(context);
        }
        return isvalid;
    }

    public void startLoginActivity(Context context) {
        try{
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }catch (Exception e){

        }

    }

    /**
     * Central status change. It updates the loaded account, then persists or clears the "last
     * user" preferences, and always posts account_change with the new status.
     */
    private void setLoginStatus(int status) {
        if(mAccount != null) {
            mAccount.setLoginStatus(status);
        }
        // Valid session (LOGIN or LOGIN_OFFLINE): remembers phone, id, status and type. mProfile
        // must be non-null here, because its phone is read.
        if (isSessionValid()) {
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_LOGIN_USERNAME, mProfile.getPhone());
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_USERNAME, mProfile.getPhone());
            // A null account id is stored as 0, which loginIncomlp reads as no remembered account.
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_ACCOUNT_ID, mAccount.getId()!=null?mAccount.getId():0);
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_LOGIN_STATUS, status);
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_ACCOUNT_TYPE, accountType);
        }else if(status == ConstantsX.LoginStatus.LOGIN_FAIL || status == ConstantsX.LoginStatus.LOGOUT){
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_LOGIN_USERNAME, "");
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_USERNAME, "");
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_ACCOUNT_ID, 0);
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_LOGIN_STATUS, status);
            SPUtils.getInstance(sAppContext).put(PREF_KEY_LAST_ACCOUNT_TYPE, -1);
        }
        RxBus.get().post("account_change",new Integer(status));
    }

    /**
     * Records the request type before sending so setLoginStatus can persist it once the reply
     * arrives.
     */
    public Subscription login(final LoginRequest loginRequest) {
        accountType = loginRequest.type;
        return Api.getApi(UserApi.class).login(loginRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(LoginResponse.class, new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse rsp) {
                        // On success the order matters. The profile gets the account id before
                        // saveProfile, which looks it up by that id, and before setLoginStatus,
                        // which reads the profile's phone.
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            mAccount = rsp.account;
                            mProfile = rsp.profile;
                            mProfile.setAccountId(mAccount.getId());
                            mBadgesList = rsp.badgesList;
                            mUserGroup = rsp.userGroup;
                            mVip = rsp.vip;
                            mThirdAccount = rsp.thirdAccount;
                            setLoginStatus(ConstantsX.LoginStatus.LOGIN);
                            Slog.d(TAG,"mAccount.accountid:"+mAccount.getId());
                            save();
                            saveProfile();
                            RxBus.get().post("modify_person_info",new BaseResponse(rsp.error_code, rsp.error_msg));
                        } else {
                            setLoginStatus(ConstantsX.LoginStatus.LOGIN_FAIL);
                        }
                        // Posted for both success and failure so login screens can react to the
                        // error code.
                        RxBus.get().post("login",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
    }

    /**
     * Insert-or-update keyed on the account id: an existing row is updated, otherwise a new one is
     * saved.
     */
    private void save() {
        Account account = KJDB.getDefaultInstance().findById(mAccount.getId(),Account.class);
        if(account != null){
            Slog.d(TAG,"update Account");
            KJDB.getDefaultInstance().update(mAccount);

        }else {
            Slog.d(TAG,"save Account");
            KJDB.getDefaultInstance().save(mAccount);
        }
    }

    /**
     * Same insert-or-update pattern as save, keyed by the profile's account id, which login sets
     * just before calling this.
     */
    private void saveProfile() {
        Profile dbProfile = KJDB.getDefaultInstance().findById(mProfile.getAccountId(),Profile.class);
        if(dbProfile != null){
            Slog.d(TAG,"update Profile");
            KJDB.getDefaultInstance().update(mProfile);
        }else {
            Slog.d(TAG,"save Profile");
            KJDB.getDefaultInstance().save(mProfile);
        }
    }

    /**
     * Local state is cleared first: the gesture-password cache entry for this account, then the
     * LOGOUT status and the out event. The server request follows and its reply changes nothing.
     */
    public Subscription logout() {
        // Must run before setLoginStatus while the account id is still readable; mAccount itself
        // stays loaded, only its status changes.
        ACache.get(sAppContext).put("GesturePassword"+AccountManager.get().getAccountId(),(byte[]) null);
        setLoginStatus(ConstantsX.LoginStatus.LOGOUT);
        RxBus.get().post("out",new BaseResponse(ErrorCode.SUCCESS,null));
        return Api.getApi(UserApi.class).loginout(new LoginOutRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(BaseResponse.class, new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {}
                    }
                }));
    }

    /**
     * Returns null without any request when the session is invalid, after opening the login
     * screen; callers must allow for a null subscription.
     */
    public Subscription changePassword(final Context context , final String oldPasswordStr, final String passwordStr) {
        Subscription subscription = null;
        if(!isSessionValid(context)){
            return subscription;
        }
        // Both passwords are passed through EncryptionUtil.stringToMD5String before they are put
        // into the request.
        String oldPassword = EncryptionUtil.stringToMD5String(oldPasswordStr);
        String password = EncryptionUtil.stringToMD5String(passwordStr);
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(oldPassword,password);
        subscription = Api.getApi(UserApi.class).changePassword(changePasswordRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(BaseResponse.class, new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {}
                        // The change_pwd event carries the server's code and message whether or
                        // not the change succeeded.
                        RxBus.get().post("change_pwd",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
        return subscription;
    }

    /**
     * Same session gate and null return as changePassword.
     */
    public Subscription modifyPersonInfo(final Context context , final Profile profile) {
        Subscription subscription = null;
        if(!isSessionValid(context)){
            return subscription;
        }
        ModifyPersonInfoRequest modifyPersonInfoRequest = new ModifyPersonInfoRequest(profile);
        subscription = Api.getApi(UserApi.class).modifyPersonInfo(modifyPersonInfoRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(ModifyPersonInfoRespose.class, new Action1<ModifyPersonInfoRespose>() {
                    @Override
                    public void call(ModifyPersonInfoRespose rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            // Only the in-memory profile is replaced, with profile.clone();
                            // saveProfile is not called here, so the KJDB row keeps its old values
                            // until the next login.
                            mProfile = profile.clone();
                        }
                        RxBus.get().post("modify_person_info",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
        return subscription;
    }

    /**
     * No session check; the whole response is posted as the IdCardStatus event rather than wrapped
     * in a BaseResponse.
     */
    public Subscription getIdCardStatus() {
        return Api.getApi(UserApi.class).getIdCardStatus(new CommonTokenRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(IdCardStatusResponse.class, new Action1<IdCardStatusResponse>() {
                    @Override
                    public void call(IdCardStatusResponse rsp) {
                        RxBus.get().post("IdCardStatus",rsp);
                    }
                }));
    }

    /**
     * Same pattern as getIdCardStatus, posting the whole response as CertStatus.
     */
    public Subscription getCertStatus() {
        return Api.getApi(UserApi.class).getCertStatus(new CommonTokenRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(CertStatusResponse.class, new Action1<CertStatusResponse>() {
                    @Override
                    public void call(CertStatusResponse rsp) {
                        RxBus.get().post("CertStatus",rsp);
                    }
                }));
    }

    /**
     * Session-gated like changePassword; the result reaches listeners only as the identity_auth
     * event.
     */
    public Subscription identityAuth(final Context context , IdentityAuthRequest.IdCardInfo idCardInfo) {
        Subscription subscription = null;
        if(!isSessionValid(context)){
            return subscription;
        }
        IdentityAuthRequest identityAuthRequest = new IdentityAuthRequest(idCardInfo);
        subscription = Api.getApi(UserApi.class).identityAuth(identityAuthRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(BaseResponse.class, new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {}
                        RxBus.get().post("identity_auth",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
        return subscription;
    }
    /**
     * Session-gated; the outcome is posted as operator_auth.
     */
    public Subscription operatorAuth(final Context context , OperatorAuthRequest.Operator operator) {
        Subscription subscription = null;
        if(!isSessionValid(context)){
            return subscription;
        }
        OperatorAuthRequest operatorAuthRequest = new OperatorAuthRequest(operator);
        subscription = Api.getApi(UserApi.class).operatorAuth(operatorAuthRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(BaseResponse.class, new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {}
                        RxBus.get().post("operator_auth",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
        return subscription;
    }
    /**
     * Session-gated; the typed CompanyAuthResponse is reduced to its code and message for the
     * company_auth event.
     */
    public Subscription companyAuth(final Context context , List<CompanyAuthRequest.Cert> cert) {
        Subscription subscription = null;
        if(!isSessionValid(context)){
            return subscription;
        }
        CompanyAuthRequest companyAuthRequest = new CompanyAuthRequest(cert);
        subscription = Api.getApi(UserApi.class).companyAuth(companyAuthRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(CompanyAuthResponse.class, new Action1<CompanyAuthResponse>() {
                    @Override
                    public void call(CompanyAuthResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {}
                        RxBus.get().post("company_auth",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
        return subscription;
    }

    /**
     * On success, copies the server's third-party account list onto the loaded account in memory
     * only; neither save nor mThirdAccount is touched.
     */
    public Subscription related(final RelatedRequest param) {
        return Api.getApi(UserApi.class).relate(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(LoginResponse.class, new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            mAccount.setThirdAccount(rsp.account.getThirdAccount());
                        }
                        RxBus.get().post("related",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
    }

    /**
     * Mirror of related: on success it replaces the in-memory third-party list and posts
     * unrelated.
     */
    public Subscription unrelated(final RelatedRequest param) {
        return Api.getApi(UserApi.class).unrelated(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver(LoginResponse.class, new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse rsp) {
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            mAccount.setThirdAccount(rsp.account.getThirdAccount());
                        }
                        RxBus.get().post("unrelated",new BaseResponse(rsp.error_code, rsp.error_msg));
                    }
                }));
    }

    //set users infomation
    private Account mAccount;
    /**
     * Loaded from KJDB by account id in loginIncomlp, or taken from the login reply.
     */
    private Profile mProfile;
    /**
     * Filled only from a login reply; loginIncomlp does not restore the fields from here down, so
     * they stay null after an offline restore.
     */
    private List<Badges> mBadgesList;
    private UserGroup mUserGroup;
    private Vip mVip;
    private ThirdAccount mThirdAccount;

    public Profile getProfile(){
        return mProfile;
    }
    public String getToken() {
        return mAccount!=null?mAccount.getToken():null;
    }
    /**
     * Null when no account is loaded, which lets callers tell a missing account from an id.
     */
    public Integer getAccountId() {
        return mAccount!=null?mAccount.getId():null;
    }
    public String getAccountName() {
        return mAccount!=null?mAccount.getAccountName():null;
    }

    /**
     * Changes the name and persists the whole account through save's insert-or-update; an account
     * must be loaded.
     */
    public void setAccountName(String accountName){
        mAccount.setAccountName(accountName);
        save();
    }

    /**
     * Null unless a user group with group rights came with the last login reply.
     */
    public String getGroupRight() {
        return (mUserGroup!=null&&mUserGroup.getGroupRight()!=null)?mUserGroup.getGroupRight().getCategoryCode():null;
    }

    public String getPublishButton() {
        return (mUserGroup!=null&&mUserGroup.getGroupRight()!=null)?mUserGroup.getGroupRight().getPublishButton():null;
    }

    public List<ThirdAccount> getThirdAccount(){
        return mAccount!=null?mAccount.getThirdAccount():null;
    }
    /**
     * Lazily created by get and replaced by init.
     */
    private static AccountManager sAccountManager;

    /**
     * Creates the instance on first use; later calls return the same object until init replaces
     * it.
     */
    public static AccountManager get(){
        if(sAccountManager == null)
            sAccountManager = new AccountManager();
        return sAccountManager;
    }

    private static Context sAppContext;
    /**
     * Drops any previous instance and with it all in-memory account state, so loginIncomlp has to
     * run again to restore the user.
     */
    public static void init(Context appContext){
        sAppContext = appContext;
        sAccountManager = null;
        AccountManager.get();
    }
}
