// Backend stand-in, publish area: a post sent with PUT /api/v1/cms/content joins the contents of its category.
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A post becomes a row of the contents table (the rows category_list pages): catid is its
 * category_id, or for goods, which pick none, the publish category of the poster's group.
 */
public class PublishEndpoints implements Backend.Area {
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("PUT", "/api/v1/cms/content", this::post);
    }

    private JsonObject post(Backend.Call call) throws Backend.Fail {
        JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
        if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
            throw new Backend.Fail(1004, "登录已失效，请重新登录");
        }
        JsonObject content = call.body.getAsJsonObject("content");
        String title = content == null || !content.has("title") ? "" : content.get("title").getAsString().trim();
        if (title.isEmpty()) {
            throw new Backend.Fail(1011, "标题不能为空");
        }
        JsonElement catid = content.get("category_id");
        if (catid == null) {
            catid = account.getAsJsonObject("usergroup").getAsJsonObject("group_right").get("publish_code");
        }
        String thumb = content.has("cover_img_url") ? content.get("cover_img_url").getAsString() : "";
        JsonArray imgs = content.getAsJsonArray(content.has("carousel_imgs") && content.getAsJsonArray("carousel_imgs").size() > 0 ? "carousel_imgs" : "imgs");
        if (thumb.isEmpty() && imgs != null && imgs.size() > 0) {
            thumb = imgs.get(0).getAsJsonObject().get("img_url").getAsString();
        }
        int id = backend.newId("contents", "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("catid", catid);
        row.addProperty("title", title);
        row.addProperty("description", content.has("content") ? content.get("content").getAsString() : "");
        row.addProperty("thumb", thumb);
        row.addProperty("url", backend.base() + "html/content/" + id);
        row.addProperty("time", System.currentTimeMillis() / 1000);
        row.add("type", content.get("type"));
        backend.table("contents").add(row);
        JsonObject reply = Backend.ok(null);
        reply.addProperty("id", id);
        return reply;
    }
}
