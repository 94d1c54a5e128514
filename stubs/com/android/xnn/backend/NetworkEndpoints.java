// Backend stand-in, network area: config, ads, home lists, categories, contents and login (stubs/data/network.json).
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Tables: master (object), ads, hot_news (is_hot), shortcuts, shortcut_home (ids), sliders
 * (slider_id, images), categories (category_code, parent_code, layout), category_pro (parent_id),
 * contents (catid, paged by id), accounts (the Account fields account_id, account_name, token
 * and third_accounts, the password as MD5 hex, and profile, usergroup, vip and badges).
 */
public class NetworkEndpoints implements Backend.Area {

    /** The account fields that the login reply moves to its top level. */
    private static final String[] TOP = {"profile", "usergroup", "vip", "badges"};

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("POST", "/apis/master", call -> Backend.ok(backend.data().get("master")));
        backend.on("POST", "/api/v1/ad", call -> Backend.ok(backend.table("ads")));
        backend.on("POST", "/api/v1/cms/news/list", call -> Backend.ok(rows("hot_news", "is_hot", call.integer("is_hot"))));
        backend.on("POST", "/api/v1/cms/shortcut/list", call -> Backend.ok(backend.table("shortcuts")));
        backend.on("POST", "/api/v1/cms/shortcut/ids", call -> Backend.ok(backend.table("shortcut_home")));
        backend.on("POST", "/api/v1/cms/slider", call -> {
            JsonObject slider = backend.find("sliders", "slider_id", call.integer("slider_id"));
            return Backend.ok(slider != null ? slider : new JsonObject());
        });
        backend.on("POST", "/api/v1/cms/category", call -> {
            String code = call.need("category_code");
            JsonObject list = new JsonObject();
            JsonObject self = backend.find("categories", "category_code", code);
            if (self != null && self.has("layout")) {
                list.add("layout", self.get("layout"));
            }
            list.add("data", rows("categories", "parent_code", code));
            return Backend.ok(list);
        });
        backend.on("POST", "/api/v1/cms/category_pro", call -> Backend.ok(rows("category_pro", "parent_id", call.need("catid"))));
        backend.on("POST", "/api/v1/cms/category_list", call ->
                Backend.ok(Backend.page(rows("contents", "catid", call.need("catid")), call.integer("since_id"), call.integer("count"))));
        backend.on("POST", "/api/v1/account/login", this::login);
    }

    /** The rows of a table whose field equals the value (all rows when the value is null). */
    private JsonArray rows(String table, String field, Object value) {
        JsonArray out = new JsonArray();
        for (JsonElement row : backend.table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (value == null || v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Type 0: phone and MD5 password, or the saved session's account id and token; type 1: a linked third account. */
    private JsonObject login(Backend.Call call) throws Backend.Fail {
        JsonObject account;
        if (Integer.valueOf(1).equals(call.integer("type"))) {
            account = byThirdAccount(call.need("third_open_id"), call.integer("third_type"));
            if (account == null) {
                throw new Backend.Fail(1005, "该第三方账号尚未注册");
            }
        } else if (call.str("user_name") != null) {
            account = backend.find("accounts", "account_name", call.str("user_name"));
            if (account == null) {
                throw new Backend.Fail(1002, "该手机号尚未注册");
            }
            if (!account.get("password").getAsString().equalsIgnoreCase(call.need("password"))) {
                throw new Backend.Fail(1003, "密码错误");
            }
        } else {
            account = backend.find("accounts", "account_id", call.integer("account_id"));
            if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
                throw new Backend.Fail(1004, "登录已失效，请重新登录");
            }
        }
        return loginReply(account);
    }

    /** The account whose third-account list holds this open id and type, or null. */
    public JsonObject byThirdAccount(String openId, Integer type) {
        for (JsonElement row : backend.table("accounts")) {
            JsonObject account = row.getAsJsonObject();
            if (account.has("third_accounts")) {
                for (JsonElement t : account.getAsJsonArray("third_accounts")) {
                    JsonObject third = t.getAsJsonObject();
                    if (openId.equals(third.get("third_open_id").getAsString())
                            && (type == null || type == third.get("third_type").getAsInt())) {
                        return account;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The reply of login, relate and relatedcancel: the account (without its password, with its
     * third-account list) and profile, usergroup, vip and badges at the top level.
     */
    public static JsonObject loginReply(JsonObject row) {
        JsonObject reply = Backend.ok(null);
        JsonObject account = row.deepCopy();
        account.remove("password");
        for (String key : TOP) {
            JsonElement v = account.remove(key);
            if (v != null) {
                reply.add(key, v);
            }
        }
        reply.add("account", account);
        return reply;
    }
}
