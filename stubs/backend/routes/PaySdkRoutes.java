package backend.routes;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Backend stand-in for the pay SDK's and the anti-fraud SDK's servers: the pre-pay check (gives the pay page,
 * which stays unpaid), scene config, device finger, scene reports, error reports and page stats. These servers
 * answer in the SDKs' own envelope {result, res_info, system, data}; requests carry {system, data}.
 * Also the app backend's instalment-account endpoints (the app's envelope): the pay SDK's entry parameters for
 * opening the account (users with support_ixlelor) and for a loan (users whose credit lends money), each recorded.
 */
public final class PaySdkRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer server) {
        server.load("paysdk.json");
        server.on("POST", "xin_sdk_check/sdkInitCheck.json", request -> {
            JsonObject data = data(request);
            String clientId = str(data, "client_id");
            if (find(server, "paysdk_clients", "client_id", clientId) == null) {
                return fail(2001, "invalid client_id");
            }
            JsonObject check = data.deepCopy();
            check.addProperty("id", server.table("paysdk_checks").size() + 1);
            check.addProperty("paid", false);
            server.table("paysdk_checks").add(check);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "http://" + request.headers.get("host") + "/paysdk/cashier?check=" + check.get("id"));
            return ok(answer);
        });
        server.on("POST", "antifraud/config/get.json", request -> {
            JsonObject data = data(request);
            JsonObject app = find(server, "antifraud_apps", "partner", str(data, "partner"));
            if (app == null || !str(data, "app_key").equals(str(app, "app_key"))) {
                return fail(3001, "unknown app");
            }
            JsonObject answer = new JsonObject();
            answer.add("scenes", app.get("scenes"));
            return ok(answer);
        });
        server.on("POST", "antifraud/finger/query.json", request -> {
            String deviceId = str(data(request), "device_id");
            if (deviceId.isEmpty()) {
                return fail(3002, "device_id required");
            }
            JsonObject device = find(server, "antifraud_devices", "device_id", deviceId);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("device_id", deviceId);
                device.addProperty("finger", "fp" + Integer.toHexString(deviceId.hashCode()));
                server.table("antifraud_devices").add(device);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("finger", str(device, "finger"));
            answer.addProperty("permit", true);
            return ok(answer);
        });
        server.on("POST", "antifraud/report/upload.json", request -> {
            JsonObject data = data(request);
            JsonObject report = new JsonObject();
            report.addProperty("scene", data.get("scene").getAsInt());
            report.add("data", JsonParser.parseString(str(data, "data")));
            server.table("antifraud_reports").add(report);
            JsonObject answer = new JsonObject();
            answer.addProperty("stored", true);
            return ok(answer);
        });
        server.on("POST", "errorMsg/errorUpload.json", request -> {
            JsonArray errors = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("error_message");
            for (JsonElement error : errors) {
                server.table("sdk_errors").add(error.getAsJsonObject());
            }
            return ok(new JsonObject());
        });
        server.on("POST", "api/ixlelor/app_open_account", request -> {
            JsonObject user = find(server, "users", "phone", request.requireUser());
            if (!"true".equals(str(user, "support_ixlelor"))) {
                throw new BackendServer.ApiError(422, "暂不支持分期服务");
            }
            JsonObject answer = new JsonObject();
            answer.add("attach", entry(server, user, 0));
            return answer;
        });
        server.on("GET", "api/ixlelor/loan", request -> {
            JsonObject user = find(server, "users", "phone", request.requireUser());
            JsonObject credit = user.has("credit") ? user.getAsJsonObject("credit") : null;
            if (credit == null || !credit.get("lend_money").getAsBoolean()) {
                throw new BackendServer.ApiError(422, "请先开通分期额度");
            }
            JsonObject attach = entry(server, user, 1);
            attach.add("agent", credit.get("agent"));
            return attach;
        });
        server.on("GET", "cs", request -> {
            JsonObject stat = new JsonObject();
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                stat.addProperty(e.getKey(), e.getValue());
            }
            server.table("sdk_stats").add(stat);
            return new BackendServer.Raw("");
        });
    }

    /** The pay SDK's entry parameters for the user, recorded: its number and whether it is a loan (is_leji). */
    private static JsonObject entry(BackendServer server, JsonObject user, int leji) {
        JsonObject attach = new JsonObject();
        attach.addProperty("order_sn", "FQ" + (server.table("ixlelor_entries").size() + 1));
        attach.addProperty("is_leji", leji);
        JsonObject record = attach.deepCopy();
        record.addProperty("phone", str(user, "phone"));
        server.table("ixlelor_entries").add(record);
        return attach;
    }

    static JsonObject data(BackendServer.Request request) {
        JsonElement data = JsonParser.parseString(request.body).getAsJsonObject().get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject find(BackendServer server, String table, String key, String value) {
        for (JsonObject row : server.table(table)) {
            if (value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    private static BackendServer.Raw ok(JsonObject data) {
        return answer(0, "ok", data);
    }

    static BackendServer.Raw fail(int result, String info) {
        return answer(result, info, new JsonObject());
    }

    static BackendServer.Raw answer(int result, String info, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        body.addProperty("res_info", info);
        JsonObject system = new JsonObject();
        system.addProperty("time", System.currentTimeMillis());
        body.add("system", system);
        body.add("data", data);
        return new BackendServer.Raw(body);
    }
}
