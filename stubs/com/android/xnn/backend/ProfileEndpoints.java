// Backend stand-in, profile area: profile changes, suggestions, the upgrade check and picture upload (stubs/data/profile.json).
package com.android.xnn.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tables: suggestions (what about/suggest received); object version (the newest version_code,
 * version_name, url, description). Uploaded pictures are kept in memory under their object name
 * and served back at {base}oss/{name}.
 */
public class ProfileEndpoints implements Backend.Area {
    private final Map<String, byte[]> mPictures = new ConcurrentHashMap<>();
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("POST", "/api/v1/my/profile/mod", this::modifyProfile);
        backend.on("POST", "/api/v1/about/suggest", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", backend.newId("suggestions", "id"));
            row.add("account_id", call.body.get("id"));
            row.addProperty("suggest", call.need("suggest"));
            row.addProperty("type", call.str("type"));
            row.addProperty("contact", call.str("contact"));
            backend.table("suggestions").add(row);
            return Backend.ok(null);
        });
        backend.on("POST", "/api/v1/about/upgrade", call -> {
            JsonObject newest = backend.data().getAsJsonObject("version");
            Integer code = call.integer("version_code");
            return Backend.ok(code != null && code >= newest.get("version_code").getAsInt() ? null : newest);
        });
        backend.on("PUT", "/oss/*", call -> {
            mPictures.put(call.path.substring("/oss/".length()), call.bytes);
            JsonObject extra = new JsonObject();
            extra.addProperty("url", backend.base() + call.path.substring(1));
            return Backend.ok(extra);
        });
        backend.on("GET", "/oss/*", call -> {
            byte[] bytes = mPictures.get(call.path.substring("/oss/".length()));
            if (bytes == null) {
                throw new Backend.Fail(1404, "图片不存在");
            }
            Backend.send(call.exchange, 200, "image/*", bytes);
            return null;
        });
    }

    /** Merges the sent profile into the account's, so that the next login returns it. */
    private JsonObject modifyProfile(Backend.Call call) throws Backend.Fail {
        JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
        if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
            throw new Backend.Fail(1004, "登录已失效，请重新登录");
        }
        JsonObject sent = call.body.getAsJsonObject("profile");
        if (sent == null) {
            throw new Backend.Fail(1001, "缺少参数 profile");
        }
        JsonElement nick = sent.get("nick_name");
        for (JsonElement row : backend.table("accounts")) {
            JsonObject other = row.getAsJsonObject();
            if (other != account && nick != null && nick.equals(other.getAsJsonObject("profile").get("nick_name"))) {
                throw new Backend.Fail(1010, "该昵称已被使用");
            }
        }
        JsonObject profile = account.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            profile.add(e.getKey(), e.getValue());
        }
        return Backend.ok(null);
    }
}
