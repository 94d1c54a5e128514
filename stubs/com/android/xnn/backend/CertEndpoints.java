// Backend stand-in, certification area: ID-card and certificate states, the submissions that set them (stubs/data/certification.json).
package com.android.xnn.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Tables: idcards (one row per account: the sent card and its status), certs (one row per account,
 * cert_type and if_three_into_one: what was sent and its status). Status 0 none, 1 in review,
 * 2 failed, 3 done; a submission puts its row in review, and no reviewer moves it on.
 */
public class CertEndpoints implements Backend.Area {
    static final int IN_REVIEW = 1;
    /** cert_type of the operator's licence and of the operator's own data (CertRegistrationActivity). */
    static final int OPERATOR_CERT = 0;
    static final int OPERATOR_INFO = 10;

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("POST", "/api/v1/my/cert/idcard/status", call -> {
            JsonObject row = backend.find("idcards", "account_id", session(call).get("account_id"));
            JsonObject extra = new JsonObject();
            extra.addProperty("status", row == null ? 0 : row.get("status").getAsInt());
            return Backend.ok(extra);
        });
        backend.on("POST", "/api/v1/my/cert/idcard/mod", this::modIdCard);
        backend.on("POST", "/api/v1/my/cert/list", call -> {
            JsonElement accountId = session(call).get("account_id");
            JsonArray list = new JsonArray();
            for (JsonElement row : backend.table("certs")) {
                if (accountId.equals(row.getAsJsonObject().get("account_id"))) {
                    list.add(row);
                }
            }
            return Backend.ok(list);
        });
        backend.on("POST", "/api/v1/my/cert/enterprise/mod", call -> {
            JsonObject account = session(call);
            JsonArray certs = call.body.getAsJsonArray("cert");
            if (certs == null || certs.size() == 0) {
                throw new Backend.Fail(1001, "缺少参数 cert");
            }
            for (JsonElement e : certs) {
                JsonObject sent = e.getAsJsonObject();
                for (String key : new String[]{"cert_type", "cert_name", "cert_code", "img_url"}) {
                    if (!sent.has(key)) {
                        throw new Backend.Fail(1001, "缺少参数 " + key);
                    }
                }
                checkDates(sent.get("cert_start_at"), sent.get("cert_end_at"));
                sent.addProperty("status", IN_REVIEW);
                put(account, sent.get("cert_type").getAsInt(), sent);
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("status", IN_REVIEW);
            return Backend.ok(extra);
        });
        backend.on("POST", "/api/v1/my/cert/operate", this::operate);
    }

    /** Keeps the sent card in review; the three pictures, number, name and a validity ending after its start are needed. */
    private JsonObject modIdCard(Backend.Call call) throws Backend.Fail {
        JsonObject account = session(call);
        JsonObject card = call.body.getAsJsonObject("idcard_info");
        if (card == null) {
            throw new Backend.Fail(1001, "缺少参数 idcard_info");
        }
        for (String key : new String[]{"front_img_url", "back_img_url", "handon_img_url", "idcard", "name"}) {
            if (!card.has(key) || card.get(key).getAsString().isEmpty()) {
                throw new Backend.Fail(1001, "缺少参数 " + key);
            }
        }
        if (!card.get("idcard").getAsString().matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new Backend.Fail(1021, "身份证号格式不正确");
        }
        checkDates(card.get("valid_start_at"), card.get("valid_end_at"));
        JsonObject row = backend.find("idcards", "account_id", account.get("account_id"));
        if (row == null) {
            row = new JsonObject();
            row.add("account_id", account.get("account_id"));
            backend.table("idcards").add(row);
        }
        for (java.util.Map.Entry<String, JsonElement> e : card.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        row.addProperty("status", IN_REVIEW);
        return Backend.ok(null);
    }

    /**
     * With reg_no: the operator's licence (reg_name, reg_no, img_url, start_time, end_time), cert_type 0.
     * Without: the operator's data (name, idcard, phone and the SMS code sent to that phone), cert_type 10.
     */
    private JsonObject operate(Backend.Call call) throws Backend.Fail, java.io.IOException {
        JsonObject account = session(call);
        JsonObject op = call.body.getAsJsonObject("operate");
        if (op == null) {
            throw new Backend.Fail(1001, "缺少参数 operate");
        }
        Backend.Call sent = new Backend.Call(call.exchange, op.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject row = new JsonObject();
        row.add("if_three_into_one", op.get("if_three_into_one"));
        row.addProperty("status", IN_REVIEW);
        if (sent.str("reg_no") != null) {
            row.addProperty("cert_name", sent.need("reg_name"));
            row.addProperty("cert_code", sent.need("reg_no"));
            row.addProperty("img_url", sent.need("img_url"));
            checkDates(op.get("start_time"), op.get("end_time"));
            row.add("cert_start_at", op.get("start_time"));
            row.add("cert_end_at", op.get("end_time"));
            put(account, OPERATOR_CERT, row);
        } else {
            row.addProperty("cert_name", sent.need("name"));
            row.addProperty("cert_code", sent.need("idcard"));
            String phone = sent.need("phone");
            AccountEndpoints.checkCode(sent, phone);
            row.addProperty("phone", phone);
            put(account, OPERATOR_INFO, row);
        }
        return Backend.ok(null);
    }

    /** Fail 1022 when both dates are given (seconds) and the end comes before the start. */
    private static void checkDates(JsonElement start, JsonElement end) throws Backend.Fail {
        if (start != null && end != null && !start.isJsonNull() && !end.isJsonNull() && end.getAsLong() < start.getAsLong()) {
            throw new Backend.Fail(1022, "结束时间不能早于开始时间");
        }
    }

    /** Replaces the account's row of this cert_type and if_three_into_one with the sent one. */
    private void put(JsonObject account, int certType, JsonObject row) {
        row.add("account_id", account.get("account_id"));
        row.addProperty("cert_type", certType);
        JsonArray certs = backend.table("certs");
        for (int i = certs.size() - 1; i >= 0; i--) {
            JsonObject old = certs.get(i).getAsJsonObject();
            if (old.get("account_id").equals(row.get("account_id")) && old.get("cert_type").getAsInt() == certType
                    && old.get("if_three_into_one").getAsInt() == row.get("if_three_into_one").getAsInt()) {
                certs.remove(i);
            }
        }
        certs.add(row);
    }

    /** The account of the call's account_id and token; Fail 1004 otherwise. */
    private JsonObject session(Backend.Call call) throws Backend.Fail {
        JsonObject account = backend.find("accounts", "account_id", call.integer("account_id"));
        if (account == null || !account.get("token").getAsString().equals(call.str("token"))) {
            throw new Backend.Fail(1004, "登录已失效，请重新登录");
        }
        return account;
    }
}
