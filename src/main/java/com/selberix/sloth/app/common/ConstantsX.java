/*
 * Holds app-wide constants grouped in nested types: preference keys, password length bounds,
 * event-bus tags, validation patterns, login states, and integer or string codes for SMS, account,
 * third-party platform and OS kinds. No behaviour lives here. Every field of a nested interface is
 * implicitly public static final, while the nested classes declare that explicitly.
 */
package com.selberix.sloth.app.common;

/**
 * 常量类
 */
public class ConstantsX {


    public static String PREF_KEY_MAIN_INTERFACE = "PREF_KEY_MAIN_INTERFACE";
    /**
     * Minimum and maximum password lengths; keep MIN below MAX when changing either.
     */
    public static final int PASSWORD_LENGTH_MAX = 16;
    public static final int PASSWORD_LENGTH_MIN = 6;

    /**
     * 事件总线使用的TAG常量
     */
    public interface RxTag {
        /**
         * Each tag is a distinct string; a new tag should not reuse an existing value, or two
         * events would share one key.
         */
        String MSG = "msg";
        String LOGIN = "login";
        String REGISTER = "register";
        String REGISTERTHIRD = "register_third";
        String BINDPHONE = "bindphone";
        String LOGOUT = "out";
        String CHANGEPASSWORD = "change_pwd";
        String FORGETPASSWORD = "forgetpassword";
        String MODIFYPERSONINFO = "modify_person_info";
        String RELATED = "related";
        String UNRELATED = "unrelated";
        // 个人认证
        String IDENTITYAUTH = "identity_auth";
        // 运营商认证
        String OPERATORAUTH = "operator_auth";
        // 公司认证
        String COMPANYAUTH = "company_auth";
        // 上传存储会话
        String UPLOADOBJECT = "upload_object";
        // 用户账号变更
        String ACCOUNTCHANGE = "account_change";
    }

    public interface Regular {
        /**
         * Matches a string of exactly eleven digits and nothing else.
         */
        String PHONENUMBERCHECK = "^\\d{11}$";
        /**
         * Lists three alternatives: fifteen digits, eighteen digits, or seventeen digits followed
         * by a digit or X/x.
         */
        String REGEX_ID_CARD = "^\\d{15}|\\d{18}|\\d{17}(\\d|X|x)$";
    }

    /**
     * 登录状态
     */
    public interface LoginStatus {
        /**
         * Negative values are the logged-out or failed states, zero is a visitor, and positive
         * values are the logged-in states.
         */
        int LOGOUT = -1;
        int TOKEN_ERROR = -2;
        int LOGIN_FAIL = -3;
        int VISITOR = 0;
        int LOGIN_OFFLINE = 1;
        int LOGIN = 2;
    }

    public static class SmsType {
        // 0.文本验证码 1.语音验证码
        public static final int TEXT = 0;
        public static final int VOICE = 1;
    }

    public static class AccountType {
        // 1.# 第三方  0.# 系统
        public static final int UNKNOW = -1;
        public static final int SYS = 0;
        public static final int THIRD = 1;
    }

    public static class ThirdType {
        //0.# 微信  1.# QQ
        public static final int WEIXIN = 0;
        public static final int QQ = 1;
        public static final int WEIBO = 2;
        public static final int TAOBAO = 3;
    }

    public interface OsType {
        //android系统
        int ANDROID = 0;
        int OS = 1;
    }

    public static class SmsReasonType {
        // 绑定
        public static final String BIND = "bind";
        // 注册
        public static final String REGISTER = "reg";
        // 忘记密码
        public static final String FORGETPASSWORD = "forget";
        // 第三方绑定手机号
        public static final String THDBINDPHONE = "bindphone";
        // 其它
        public static final String OTHER = "other";
    }

}
