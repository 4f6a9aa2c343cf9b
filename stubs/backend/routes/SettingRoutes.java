package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: settings (data/setting.json): the account's bindings (phone, password, platform accounts
 * linked by the account screen), sign-out (revokes the token), the
 * user's delivery addresses (list, add or update with checks, delete, one default) and the region lists.
 * Tables: addresses (also read by the order commit: phone, receiver_name, receiver_address, is_default), regions.
 */
public final class SettingRoutes implements BackendServer.Routes {
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.load("setting.json");
        for (JsonObject row : server.table("addresses")) {
            named(row);
        }
        server.on("GET", "v2/my/binding", request -> new BackendServer.Raw(binding(request.requireUser())));
        // Links the platform account the app sent to the user, unless another user has it; bare user
        server.on("POST", "v2/my/oauth_binding", request -> {
            JsonObject user = AccountRoutes.find(server, request.requireUser());
            JsonObject oauth = AccountRoutes.platformAccount(request);
            JsonObject owner = AccountRoutes.linked(server, oauth);
            if (owner != null && owner != user) {
                throw new BackendServer.ApiError(422, "该账号已绑定其他用户");
            }
            if (owner == null) {
                AccountRoutes.link(user, oauth);
            }
            return new BackendServer.Raw(AccountRoutes.profile(user));
        });
        server.on("GET", "users/sign_out.json", request -> {
            server.tokens.remove(request.headers.getOrDefault("access_token", ""));
            return null;
        });
        server.on("GET", "v2/my/delivery_addresses", request -> new BackendServer.Raw(addresses(request.requireUser())));
        server.on("POST", "v2/my/delivery_addresses", request -> {
            save(request.requireUser(), JsonParser.parseString(request.param("delivery_address")).getAsJsonObject());
            return null;
        });
        server.on("GET", "v2/pca_province.json", request -> new BackendServer.Raw(regions("")));
        server.on("GET", "v2/pca_city.json", request -> new BackendServer.Raw(regions(request.param("province_code"))));
        server.on("GET", "v2/pca_area", request -> new BackendServer.Raw(regions(request.param("city_code"))));
    }

    /** What the account screen shows: the phone (masked), whether the password is still the original, the bound platforms. */
    private JsonObject binding(String phone) {
        JsonObject user = AccountRoutes.find(server, phone);
        JsonObject out = new JsonObject();
        out.addProperty("id", user.has("id") ? user.get("id").getAsString() : phone);
        out.addProperty("nick_name", user.has("nick_name") ? user.get("nick_name").getAsString() : "");
        // The original password is the one the user has not replaced: a platform user has none of its own yet
        out.addProperty("original_password", !user.has("password") || user.get("password").getAsString().isEmpty());
        boolean hasPhone = AccountRoutes.hasPhone(user);
        out.addProperty("formatted_phone", hasPhone ? phone.substring(0, 3) + "****" + phone.substring(7) : "");
        out.addProperty("phone_auth", hasPhone);
        List<String> providers = new ArrayList<>();
        for (JsonElement entry : user.has("oauth") ? user.getAsJsonArray("oauth") : new JsonArray()) {
            providers.add(entry.getAsJsonObject().get("provider").getAsString());
        }
        out.addProperty("wechat_auth", providers.contains("weixin"));
        out.addProperty("qq_auth", providers.contains("qq"));
        out.addProperty("weibo_auth", providers.contains("weibo"));
        return out;
    }

    private List<JsonObject> addresses(String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : server.table("addresses")) {
            if (user.equals(row.get("phone").getAsString())) {
                list.add(row);
            }
        }
        return list;
    }

    /** Adds an address, or updates the user's address with the given id; a default one makes the others not. */
    private void save(String user, JsonObject fields) {
        String phone = text(fields, "cellphone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(422, "手机号码格式不正确");
        }
        for (String name : new String[]{"receiver_last_name", "province", "city", "district", "address"}) {
            text(fields, name);
        }
        JsonObject row = null;
        if (fields.has("id")) {
            for (JsonObject old : addresses(user)) {
                if (old.get("id").getAsString().equals(fields.get("id").getAsString())) {
                    row = old;
                }
            }
            if (row == null) {
                throw new BackendServer.ApiError(404, "地址不存在");
            }
        } else {
            row = new JsonObject();
            row.addProperty("id", server.nextId("addresses", 0));
            row.addProperty("phone", user);
            server.table("addresses").add(row);
        }
        for (String name : new String[]{"receiver_first_name", "receiver_last_name", "cellphone", "province", "city", "district", "address"}) {
            row.addProperty(name, fields.has(name) ? fields.get(name).getAsString().trim() : "");
        }
        boolean isDefault = "1".equals(fields.has("is_default") ? fields.get("is_default").getAsString() : "");
        if (isDefault) {
            for (JsonObject other : addresses(user)) {
                other.addProperty("is_default", false);
            }
        }
        row.addProperty("is_default", isDefault);
        row.addProperty("receiver_name", row.get("receiver_first_name").getAsString() + row.get("receiver_last_name").getAsString());
        row.addProperty("receiver_address", row.get("province").getAsString() + row.get("city").getAsString()
                + row.get("district").getAsString() + row.get("address").getAsString());
        named(row);
    }

    private static String text(JsonObject fields, String name) {
        String value = fields.has(name) && !fields.get(name).isJsonNull() ? fields.get(name).getAsString().trim() : "";
        if (value.isEmpty()) {
            throw new BackendServer.ApiError(422, name + " 不能为空");
        }
        return value;
    }

    /** The endpoint whose path names the address: deletes it (the app's deleteAddress). */
    private void named(JsonObject row) {
        String id = row.get("id").getAsString();
        if (!row.has("receiver_name")) {
            row.addProperty("receiver_name", row.get("receiver_first_name").getAsString() + row.get("receiver_last_name").getAsString());
            row.addProperty("receiver_address", row.get("province").getAsString() + row.get("city").getAsString()
                    + row.get("district").getAsString() + row.get("address").getAsString());
        }
        server.on("PUT", "v2/my/delivery_addresses/" + id, request -> {
            String user = request.requireUser();
            if (!server.table("addresses").removeIf(r -> r.get("id").getAsString().equals(id) && user.equals(r.get("phone").getAsString()))) {
                throw new BackendServer.ApiError(404, "地址不存在");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("message", "删除成功");
            answer.put("success", true);
            answer.put("data", null);
            return new BackendServer.Raw(answer);
        });
    }

    private JsonArray regions(String parent) {
        JsonArray list = new JsonArray();
        for (JsonObject row : server.table("regions")) {
            if (parent.equals(row.get("parent").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("code", row.get("code").getAsString());
                item.addProperty("name", row.get("name").getAsString());
                list.add(item);
            }
        }
        return list;
    }
}
