// Backend stand-in, content area: search over the contents, the user's favourites and the html pages (stubs/data/content.json).
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Table favorites (id, account_id, content_id, created_at): a favourite row is sent with its
 * content's title, description (overview), url (herf_url) and thumb (imgs_url).
 */
public class ContentEndpoints implements Backend.Area {

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("POST", "/api/v1/cms/search", this::search);
        backend.on("POST", "/api/v1/my/favorite", this::favorite);
        backend.on("GET", "/html/*", this::page);
    }

    /**
     * The page behind a {base}html/... link: html/content/{id} and html/article/{id} show that row's
     * title and body; any other address a page titled by its path, such as "slider 1" or "kf".
     */
    private JsonObject page(Backend.Call call) throws IOException {
        String[] parts = call.path.substring("/html/".length()).split("/");
        String title = String.join(" ", parts);
        String body = "";
        int status = 200;
        if (parts.length == 2 && (parts[0].equals("content") || parts[0].equals("article"))) {
            boolean content = parts[0].equals("content");
            JsonObject row = backend.find(content ? "contents" : "articles", "id", parts[1]);
            if (row == null) {
                status = 404;
                body = "没有这个页面";
            } else {
                title = row.get("title").getAsString();
                body = row.get(content ? "description" : "overview").getAsString();
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1><p>" + escape(body) + "</p></body></html>";
        Backend.send(call.exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The contents whose title or description contains search_text, paged by since_id. */
    private JsonObject search(Backend.Call call) {
        String text = call.str("search_text") == null ? "" : call.str("search_text");
        JsonArray found = new JsonArray();
        for (JsonElement row : backend.table("contents")) {
            JsonObject c = row.getAsJsonObject();
            if (contains(c, "title", text) || contains(c, "description", text)) {
                found.add(c);
            }
        }
        return Backend.ok(Backend.page(found, call.integer("since_id"), call.integer("count")));
    }

    private static boolean contains(JsonObject row, String field, String text) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && v.getAsString().contains(text);
    }

    /**
     * The session's favourites whose title or overview contains search_text (all when it is
     * missing), newest first, count a page; next_id is 0 on the last page.
     */
    private JsonObject favorite(Backend.Call call) throws Backend.Fail {
        JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
        if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
            throw new Backend.Fail(1004, "登录已失效，请重新登录");
        }
        String text = call.str("search_text") == null ? "" : call.str("search_text");
        JsonArray mine = new JsonArray();
        for (JsonElement row : backend.table("favorites")) {
            JsonObject fav = row.getAsJsonObject().deepCopy();
            if (fav.get("account_id").getAsInt() == account.get("account_id").getAsInt()) {
                JsonObject content = backend.find("contents", "id", fav.get("content_id").getAsInt());
                if (content != null) {
                    fav.add("title", content.get("title"));
                    fav.add("overview", content.get("description"));
                    fav.add("herf_url", content.get("url"));
                    fav.add("imgs_url", content.get("thumb"));
                }
                if (text.isEmpty() || contains(fav, "title", text) || contains(fav, "overview", text)) {
                    mine.add(fav);
                }
            }
        }
        JsonObject page = Backend.page(mine, call.integer("since_id"), call.integer("count"));
        if (page.get("next_id").isJsonNull()) {
            page.addProperty("next_id", 0);
        }
        return Backend.ok(page);
    }
}
