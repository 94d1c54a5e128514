// Backend stand-in, main area: article lists by category and the account's coins (stubs/data/main.json).
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Tables articles (id, category_code and the ArticleData fields), paged by since_id, and coins
 * (account_id, coins), whose calls carry the saved session's account id and token. coins_today is
 * the day's sign-in coins: SIGN_COINS when the account's signs row is of today, else 0.
 */
public class MainEndpoints implements Backend.Area {

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("POST", "/api/v1/cms/list", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : backend.table("articles")) {
                if (row.getAsJsonObject().get("category_code").getAsString().equals(call.need("category_code"))) {
                    rows.add(row);
                }
            }
            return Backend.ok(Backend.page(rows, call.integer("since_id"), call.integer("count")));
        });
        backend.on("POST", "/api/v1/my/coins", call -> {
            JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
            if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
                throw new Backend.Fail(1004, "登录已失效，请重新登录");
            }
            JsonObject coins = backend.find("coins", "account_id", account.get("account_id").getAsInt());
            if (coins == null) {
                coins = new JsonObject();
                coins.addProperty("coins", 0);
            }
            JsonObject sign = backend.find("signs", "account_id", account.get("account_id").getAsInt());
            boolean today = sign != null && LocalDate.now().toString().equals(sign.get("day").getAsString());
            coins.addProperty("coins_today", today ? ToolsEndpoints.SIGN_COINS : 0);
            return Backend.ok(coins);
        });
    }
}
