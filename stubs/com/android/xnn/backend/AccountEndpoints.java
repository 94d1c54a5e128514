// Backend stand-in, account area: SMS codes, register, bind phone, forgotten and changed passwords, logout, third-account links.
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Works on the accounts table of NetworkEndpoints. SMS codes live in memory under their key for
 * EXPIRATION seconds and are used up by the call that checks them; the code is sent back in the
 * reply (no real SMS), and the app fills it in. New accounts take "account_defaults" from
 * stubs/data/account.json for what a profile edit does not set.
 */
public class AccountEndpoints implements Backend.Area {

    static final int EXPIRATION = 120;

    private static final Map<String, JsonObject> sCodes = new ConcurrentHashMap<>();
    private final Random mRandom = new Random();
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("POST", "/api/v1/sms/getsms", this::getSms);
        backend.on("POST", "/api/v1/account/register", this::register);
        backend.on("POST", "/api/v1/account/bindphone", call -> {
            JsonObject account = session(call);
            String phone = call.need("phone");
            JsonObject owner = backend.find("accounts", "account_name", phone);
            if (owner != null && owner != account) {
                throw new Backend.Fail(1006, "该手机号已注册");
            }
            checkCode(call, phone);
            account.addProperty("account_name", phone);
            account.getAsJsonObject("profile").addProperty("phone", phone);
            return Backend.ok(null);
        });
        backend.on("POST", "/api/v1/account/forgotpasswd", call -> {
            JsonObject account = backend.find("accounts", "account_name", call.need("phone"));
            if (account == null) {
                throw new Backend.Fail(1002, "该手机号尚未注册");
            }
            checkCode(call, call.need("phone"));
            account.addProperty("password", call.need("password"));
            return Backend.ok(null);
        });
        backend.on("POST", "/api/v1/account/resetpasswd", call -> {
            JsonObject account = session(call);
            if (!account.get("password").getAsString().equalsIgnoreCase(call.need("old_passwd"))) {
                throw new Backend.Fail(1003, "原密码错误");
            }
            account.addProperty("password", call.need("new_passwd"));
            return Backend.ok(null);
        });
        backend.on("POST", "/api/v1/account/logout", call -> {
            session(call);
            return Backend.ok(null);
        });
        backend.on("POST", "/api/v1/account/relate", call -> {
            JsonObject account = session(call);
            String openId = call.need("third_open_id");
            Integer type = call.integer("third_type");
            JsonObject owner = byThird(openId, type);
            if (owner != null && owner != account) {
                throw new Backend.Fail(1009, "该第三方账号已绑定其他账号");
            }
            unlink(account, type);
            JsonObject third = new JsonObject();
            third.addProperty("third_open_id", openId);
            third.addProperty("third_type", type);
            third.addProperty("third_token", call.str("third_token"));
            account.getAsJsonArray("third_accounts").add(third);
            return NetworkEndpoints.loginReply(account);
        });
        backend.on("POST", "/api/v1/account/relatedcancel", call -> {
            JsonObject account = session(call);
            unlink(account, call.integer("third_type"));
            return NetworkEndpoints.loginReply(account);
        });
    }

    /** Issues a code for an 11-digit phone; the reply carries sms_key, sms_code and expiration (seconds). */
    private JsonObject getSms(Backend.Call call) throws Backend.Fail {
        String phone = call.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw new Backend.Fail(1011, "手机号格式不正确");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("sms_key", UUID.randomUUID().toString());
        sms.addProperty("sms_code", String.format("%06d", mRandom.nextInt(1000000)));
        sms.addProperty("expiration", EXPIRATION);
        JsonObject kept = sms.deepCopy();
        kept.addProperty("phone", phone);
        kept.addProperty("until", System.currentTimeMillis() + EXPIRATION * 1000L);
        sCodes.put(sms.get("sms_key").getAsString(), kept);
        return Backend.ok(sms);
    }

    /** Type 0: a phone account after its code; type 1: a third account, success also when it is known already. */
    private JsonObject register(Backend.Call call) throws Backend.Fail {
        if (Integer.valueOf(1).equals(call.integer("type"))) {
            String openId = call.need("third_open_id");
            Integer type = call.integer("third_type");
            if (byThird(openId, type) == null) {
                JsonObject account = newAccount(openId, null, call.str("nick_name"), "");
                JsonObject third = new JsonObject();
                third.addProperty("third_open_id", openId);
                third.addProperty("third_type", type);
                third.addProperty("third_token", openId);
                account.getAsJsonArray("third_accounts").add(third);
            }
            return Backend.ok(null);
        }
        String phone = call.need("phone");
        if (backend.find("accounts", "account_name", phone) != null) {
            throw new Backend.Fail(1006, "该手机号已注册");
        }
        String password = call.need("password");
        checkCode(call, phone);
        newAccount(phone, password, call.str("nick_name"), phone);
        return Backend.ok(null);
    }

    private JsonObject newAccount(String name, String password, String nickName, String phone) {
        JsonObject account = backend.data().getAsJsonObject("account_defaults").deepCopy();
        account.addProperty("account_id", backend.newId("accounts", "account_id"));
        account.addProperty("account_name", name);
        account.addProperty("password", password == null ? "" : password);
        account.addProperty("token", UUID.randomUUID().toString());
        account.add("third_accounts", new JsonArray());
        JsonObject profile = account.getAsJsonObject("profile");
        profile.addProperty("nick_name", nickName);
        profile.addProperty("phone", phone);
        backend.table("accounts").add(account);
        return account;
    }

    /** The account of the call's account_id and token; Fail 1004 otherwise. */
    private JsonObject session(Backend.Call call) throws Backend.Fail {
        JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
        if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
            throw new Backend.Fail(1004, "登录已失效，请重新登录");
        }
        return account;
    }

    /** Uses up the code of sms_key when it was sent to this phone, matches sms_code and has not expired. */
    static void checkCode(Backend.Call call, String phone) throws Backend.Fail {
        JsonObject sms = sCodes.get(String.valueOf(call.str("sms_key")));
        if (sms == null || !sms.get("phone").getAsString().equals(phone)
                || !sms.get("sms_code").getAsString().equals(call.str("sms_code"))) {
            throw new Backend.Fail(1007, "验证码错误");
        }
        sCodes.remove(call.str("sms_key"));
        if (sms.get("until").getAsLong() < System.currentTimeMillis()) {
            throw new Backend.Fail(1008, "验证码已过期，请重新获取");
        }
    }

    /** The account that holds this third account, or null. */
    private JsonObject byThird(String openId, Integer type) {
        for (JsonElement row : backend.table("accounts")) {
            for (JsonElement t : row.getAsJsonObject().getAsJsonArray("third_accounts")) {
                JsonObject third = t.getAsJsonObject();
                if (openId.equals(third.get("third_open_id").getAsString()) && type != null
                        && type == third.get("third_type").getAsInt()) {
                    return row.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void unlink(JsonObject account, Integer type) {
        JsonArray thirds = account.getAsJsonArray("third_accounts");
        for (int i = thirds.size() - 1; i >= 0; i--) {
            JsonElement t = thirds.get(i).getAsJsonObject().get("third_type");
            if (type != null && t != null && type == t.getAsInt()) {
                thirds.remove(i);
            }
        }
    }
}
