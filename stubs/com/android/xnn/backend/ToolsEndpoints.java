// Backend stand-in, tools area: weather by city, the daily sign-in and the barcode table (stubs/data/tools.json).
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Weather replies in the weather service's own shape {"retCode":200,"msg":"success","result":[...]}:
 * weather_provinces (province, city: [{city, district: [{district}]}]) and weather (city,
 * temperature, weather, humidity, wind, future). Table signs (account_id, day, sign_duration): one
 * sign-in a day adds SIGN_COINS to the account's coins row. Table barcodes: BarCodeInfo rows.
 */
public class ToolsEndpoints implements Backend.Area {

    /** Coins a sign-in earns. */
    static final int SIGN_COINS = 5;

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("GET", "/v1/weather/citys", call -> mob(backend.table("weather_provinces")));
        backend.on("GET", "/v1/weather/query", this::weather);
        backend.on("POST", "/api/v1/my/sign", this::sign);
        backend.on("POST", "/api/v1/cms/barcode2/query", call -> {
            JsonObject row = backend.find("barcodes", "barcode", call.need("barcode"));
            if (row == null) {
                throw new Backend.Fail(1404, "没有查到该条码的商品");
            }
            return Backend.ok(row);
        });
    }

    private static JsonObject mob(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", 200);
        reply.addProperty("msg", "success");
        reply.add("result", result);
        return reply;
    }

    /** The city's weather as a one-entry result; retCode 20402 when no city is named or known. */
    private JsonObject weather(Backend.Call call) {
        JsonObject row = backend.find("weather", "city", call.query.get("city"));
        if (row == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("retCode", 20402);
            reply.addProperty("msg", "查询不到该城市的天气");
            return reply;
        }
        JsonArray result = new JsonArray();
        result.add(row);
        return mob(result);
    }

    /**
     * Signs the session's account in for today: the run of days goes on from yesterday or starts
     * again at 1, and coins are added. A second call the same day answers status 0 with its message.
     */
    private JsonObject sign(Backend.Call call) throws Backend.Fail {
        JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
        if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
            throw new Backend.Fail(1004, "登录已失效，请重新登录");
        }
        int id = account.get("account_id").getAsInt();
        String today = LocalDate.now().toString();
        JsonObject row = backend.find("signs", "account_id", id);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("account_id", id);
            row.addProperty("day", "");
            row.addProperty("sign_duration", 0);
            backend.table("signs").add(row);
        }
        JsonObject sign = new JsonObject();
        if (today.equals(row.get("day").getAsString())) {
            sign.addProperty("status", 0);
            sign.addProperty("coins", 0);
            sign.addProperty("sign_msg", "今天已经签到过了，明天再来吧");
        } else {
            boolean run = LocalDate.now().minusDays(1).toString().equals(row.get("day").getAsString());
            row.addProperty("sign_duration", run ? row.get("sign_duration").getAsInt() + 1 : 1);
            row.addProperty("day", today);
            JsonObject coins = backend.find("coins", "account_id", id);
            if (coins == null) {
                coins = new JsonObject();
                coins.addProperty("account_id", id);
                coins.addProperty("coins", 0);
                backend.table("coins").add(coins);
            }
            coins.addProperty("coins", coins.get("coins").getAsInt() + SIGN_COINS);
            sign.addProperty("status", 1);
            sign.addProperty("coins", SIGN_COINS);
            sign.addProperty("sign_msg", "签到成功，获得" + SIGN_COINS + "积分");
        }
        sign.add("sign_duration", row.get("sign_duration"));
        return Backend.ok(sign);
    }
}
