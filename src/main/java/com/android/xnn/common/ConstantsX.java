/*
 * Holds shared constants grouped in nested interfaces and classes: event tags, login and
 * certification status codes, regular expressions, weather service addresses, and numeric or
 * string codes for ads, posts, sorting, paging, SMS, third-party accounts and OS type. Only values
 * are defined here, and nothing in this class reads them.
 */
package com.android.xnn.common;

public class ConstantsX {


    /**
     * The value is a key name, not a password.
     */
    public static final String GESTURE_PASSWORD = "GesturePassword";
    //暂定密码的长度
    public static final int PASSWORD_LENGTH_MIN = 6;
    public static final int PASSWORD_LENGTH_MAX = 16;

    public static String PREF_KEY_MAIN_INTERFACE = "PREF_KEY_MAIN_INTERFACE";


    /**
     * RxBus 事件标签
     */
    public interface RxTag {
        /**
         * Tags are plain strings, so two tags with equal text would be one event; each value in
         * this group is distinct.
         */
        String LOGIN = "login";
        String LOGOUT = "out";
        String CHANGEPASSWORD = "change_pwd";
        String MODIFYPERSONINFO = "modify_person_info";
        String OPERATORAUTH = "operator_auth";
        String COMPANYAUTH = "company_auth";
        String CERTSTATUS = "CertStatus";
        String IDCARDSTATUS = "IdCardStatus";
        String IDENTITYAUTH = "identity_auth";
        String JPUSH = "jpush";
        String RELATED = "related";
        String UNRELATED = "unrelated";
        String UPLOADOBJECT = "upload_object";
        /** 账户有变更,由于绑定和解除绑定 */
        String ACCOUNTCHANGE = "account_change";
    }

    public interface CompanyAuth {
        String INFO_STYLE = "info_style";
        /*是否认证 0:未认证 1:全部认证完成3:非营业执照认证*/
        int NO_BUSINESS_CERT = 0;
        int ALL_CERT = 1;
        int NOT_ALL_CERT = 3;

    }

    /**
     * 登录引导页判断是否需要跳转登录。
     */
    public interface LoginStatus {
        /**
         * Failure and logged-out states are negative, visitor is zero, and logged-in states, full
         * or partial, are positive, so the sign alone separates the three kinds.
         */
        int LOGOUT = -1;//未登录
        int TOKEN_ERROR = -2;//登录失败/token错误
        int LOGIN_FAIL = -3;//网络原因
        int VISITOR = 0;//游客登录
        int LOGIN_OFFLINE = 1;//本地曾经登录过但被踢掉，可以使用部分功能
        int LOGIN = 2;//登录
    }

    public interface Regular {
        /*手机号，11位数字*/
        String PHONENUMBERCHECK = "^\\d{11}$";
        /*身份证号*/
        String REGEX_ID_CARD = "^\\d{15}|\\d{18}|\\d{17}(\\d|X|x)$";
    }

    public interface Mob {
        String REST_API_KEY = "YOUR_MOB_API_KEY";
        String BASE_URL_REST = "http://apicloud.mob.com";
        //实时天气
        String URL_WEACHER_QUERY = BASE_URL_REST + "/v1/weather/query";
        //五天天气预报
        String URL_WEACHER_CITYS = BASE_URL_REST + "/v1/weather/citys";


    }


    public interface AdsPlace {
        //1首页
        int HOMEPAGE = 1;
        //0欢迎页
        int WELCOME = 0;
    }

    public interface AdsPlayTimes {

        int ONCE = 1;
        int TWICE = 2;
        /**
         * ALWAYS is negative, so it cannot be confused with a play count.
         */
        int ALWAYS = -1;
    }

    /**
     * Hot, Top and IsLiked share the same encoding: 0 for no, 1 for yes.
     */
    public interface Hot {
        int NO = 0;
        int IS = 1;
    }

    public interface Top {
        int NO = 0;
        int IS = 1;
    }

    public interface IsLiked {
        int NO = 0;
        int IS = 1;
    }

    public interface Layout {
        String TOP = "TOP";
        String BOTTOM = "BOTTOM";
        String COVER = "COVER";
    }

    public interface Catergory {
        /**
         * Category codes are strings, not ints, running in steps of 100 from 200 to 800.
         */
        String RECOMMEND = "200";
        String PARTNER_ASSISTANCE = "300";
        String NEWS_INFORMATION = "400";
        String CIRCLE_FRIEND = "500";
        String USER = "600";
        String COM = "700";
        //管理员可以操作的广告分类
        String ADMIN = "800";

    }

    public interface SortDesc {
        int ASC = 0;
        /**
         * DESC is 2, not 1, so test against these constants rather than treating the value as a
         * flag.
         */
        int DESC = 2;
    }

    public interface PostType {
        int ARTICLE = 0;
        int GOODS = 1;
        int BEHAVIOUR = 2;
    }

    public interface PageSize {
        int CIRCLE = 5;
    }

    public static class SmsReasonType {
        public static final String REGISTER = "reg";
        public static final String FORGETPASSWORD = "forget";
        public static final String BIND = "bind";
        public static final String OTHER = "other";
        public static final String THDBINDPHONE = "bindphone";
    }

    public static class SmsType {
        public static final int TEXT = 0;
        public static final int VOICE = 1;
    }


    public static class ThirdType {
        /**
         * The codes are not in declaration order: QQ is 1, WEIBO is 2 and TAOBAO is 3.
         */
        public static final int WEIXIN = 0;
        public static final int TAOBAO = 3;
        public static final int WEIBO = 2;
        public static final int QQ = 1;
    }

    public static class AccountType {
        public static final int UNKNOW = -1;
        public static final int SYS = 0;
        public static final int THIRD = 1;

    }

    public interface OsType {

        int OS = 1;

        int ANDROID = 0;
    }

    public interface VersionManager {
        /**
         * 检查APP新版本的tag
         */
        String HAS_VERSION_UPDATE = "has_version_update";
    }
}
