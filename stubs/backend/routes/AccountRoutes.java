/*
 * Registers the account endpoints against the server's shared store. Sign-in looks the account up
 * by phone, then by nick_name, and answers a bare profile through Raw; signedIn gives an open
 * account one random token and records it in server.tokens. sms_codes holds one code per phone and
 * purpose. sendCode checks an HMAC-SHA256 hex signature of the phone and replaces any earlier
 * code. Verifying marks a register code as verified, and registering or binding a phone then
 * consumes it, so the order must be send, then verify, then register. Binding a new phone rewrites
 * the phone field of every record in every table and points the tokens at the new phone.
 */
package backend.routes;

import backend.BackendServer;
import backend.BackendServer.ApiError;
import backend.BackendServer.Raw;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Backend stand-in: accounts. Sign-in (by password or by a platform account), SMS codes (stored in the
 * "sms_codes" table), register, reset and change password, bind phone, cancel account and its notice (data/account.json).
 * Users are the "users" table (data/app.json); a closed account keeps its record with is_closed=true.
 * A user's platform accounts are its "oauth" list ({provider, uid, name}); a user made by a platform sign-in has
 * no password and no phone: its records are keyed by "provider:uid" in place of the phone until it binds one.
 */
public final class AccountRoutes implements BackendServer.Routes {
    /** The key the app signs SMS-code requests with (SendCodeView). */
    private static final String SIGN_KEY = "YOUR_HMAC_SECRET_KEY";
    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        server.load("account.json");
        // Bare user on success; HTTP 401 on a wrong account or password
        server.on("POST", "users/sign_in.json", request -> {
            String account = request.param("user[email_or_name]");
            JsonObject user = find(server, account);
            if (user == null) {
                user = server.table("users").stream()
                        .filter(u -> account.equals(text(u, "nick_name"))).findFirst().orElse(null);
            }
            if (user == null || !request.param("user[password]").equals(text(user, "password"))) {
                return new Raw(401, Map.of("error", "Invalid account or password."));
            }
            return signedIn(server, user);
        });
        // The user linked to the platform account, or a new one made from it; bare user, as above
        server.on("POST", "v2/my/oauth", request -> {
            JsonObject oauth = platformAccount(request);
            JsonObject user = linked(server, oauth);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", text(oauth, "provider") + "_" + text(oauth, "uid"));
                user.addProperty("phone", text(oauth, "provider") + ":" + text(oauth, "uid"));
                user.addProperty("nick_name", text(oauth, "name"));
                user.addProperty("gender", text(oauth, "gender"));
                link(user, oauth);
                server.table("users").add(user);
            }
            return signedIn(server, user);
        });
        server.on("POST", "v2/users/v2_register_code", request -> sendCode(server, request, "register"));
        server.on("POST", "v2/users/v2_reset_password_code", request -> sendCode(server, request, "reset"));
        server.on("POST", "v2/yuntongxun/verify_sms_code", request -> {
            JsonObject code = code(server, request.param("phone"), "register");
            if (code == null || !request.param("code").equals(text(code, "code"))) {
                throw new ApiError(422, "验证码错误");
            }
            code.addProperty("verified", true);
            return null;
        });
        server.on("POST", "v2/users", request -> {
            String phone = request.param("phone");
            consumeVerified(server, phone);
            if (find(server, phone) != null) {
                throw new ApiError(422, "该手机号已注册");
            }
            String password = request.param("password");
            if (password.length() < 6) {
                throw new ApiError(422, "密码长度不小于6位");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", "u" + phone);
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("nick_name", request.param("nick_name"));
            user.addProperty("gender", request.params.getOrDefault("gender", "unknown"));
            server.table("users").add(user);
            return null;
        });
        server.on("PUT", "v2/users/reset_password", request -> {
            String phone = request.param("phone");
            JsonObject code = code(server, phone, "reset");
            if (code == null || !request.param("code").equals(text(code, "code"))) {
                throw new ApiError(422, "验证码错误");
            }
            String password = request.param("password");
            if (password.length() < 6) {
                throw new ApiError(422, "密码长度不小于6位");
            }
            server.table("sms_codes").remove(code);
            find(server, phone).addProperty("password", password);
            return null;
        });
        // The app reads a non-empty message of a successful answer as the refusal (ChangePwdPresent, BindPresent).
        // The old password is asked for only when the user has one of its own (not the original: settings' original_password)
        server.on("PUT", "v2/my/v2_update_password", request -> {
            JsonObject user = find(server, request.requireUser());
            String password = request.param("new_password");
            if (user.has("password") && !text(user, "password").equals(request.params.get("old_password"))) {
                return reply("原密码错误");
            }
            if (password.length() < 6) {
                return reply("密码长度不小于6位");
            }
            user.addProperty("password", password);
            return reply("");
        });
        server.on("PUT", "v2/my/update_phone", request -> {
            String old = request.requireUser();
            String phone = request.param("phone");
            if (find(server, phone) != null) {
                return reply("该手机号已被绑定");
            }
            consumeVerified(server, phone);
            // Every record of the user (user, cart, ...) follows the new phone, and so does the token
            for (List<JsonObject> table : server.store.values()) {
                for (JsonObject record : table) {
                    if (old.equals(text(record, "phone"))) {
                        record.addProperty("phone", phone);
                    }
                }
            }
            server.tokens.replaceAll((token, owner) -> owner.equals(old) ? phone : owner);
            return reply("");
        });
        server.on("DELETE", "api/users/cancel_account", request -> {
            JsonObject user = find(server, request.requireUser());
            user.addProperty("is_closed", true);
            server.tokens.remove(text(user, "token"));
            user.remove("token");
            return null;
        });
        server.on("GET", "api/users/cancel_account_notice", request -> server.table("notices").get(0));
    }

    /** Gives an open account its token (kept until sign-out) and answers the user as sign-in does. */
    private static Raw signedIn(BackendServer server, JsonObject user) {
        if (!closed(user) && !user.has("token")) {
            user.addProperty("token", "token-" + UUID.randomUUID());
        }
        if (!closed(user)) {
            server.tokens.put(text(user, "token"), text(user, "phone"));
        }
        return new Raw(profile(user));
    }

    /** The platform account the app sent (its "oauth" field: provider, uid, name...). */
    static JsonObject platformAccount(BackendServer.Request request) {
        JsonObject oauth = JsonParser.parseString(request.param("oauth")).getAsJsonObject();
        String uid = text(oauth, "uid");
        if (text(oauth, "provider") == null || uid == null || uid.isEmpty()) {
            throw new ApiError(422, "三方账号信息不全");
        }
        return oauth;
    }

    /** The user linked to the platform account (its provider and uid), or null. */
    static JsonObject linked(BackendServer server, JsonObject oauth) {
        for (JsonObject user : server.table("users")) {
            for (JsonElement entry : user.has("oauth") ? user.getAsJsonArray("oauth") : new JsonArray()) {
                if (text(oauth, "provider").equals(text(entry.getAsJsonObject(), "provider"))
                        && text(oauth, "uid").equals(text(entry.getAsJsonObject(), "uid"))) {
                    return user;
                }
            }
        }
        return null;
    }

    /** Adds the platform account the app sent to the user's list. */
    static void link(JsonObject user, JsonObject oauth) {
        if (!user.has("oauth")) {
            user.add("oauth", new JsonArray());
        }
        JsonObject entry = new JsonObject();
        for (String name : new String[]{"provider", "uid", "name"}) {
            entry.addProperty(name, text(oauth, name));
        }
        user.getAsJsonArray("oauth").add(entry);
    }

    /** Stores a new 6-digit code for the phone (the SMS itself is not sent); the request must be signed. */
    private Object sendCode(BackendServer server, BackendServer.Request request, String purpose) {
        String phone = request.param("phone");
        if (!sign(phone).equals(request.param("token"))) {
            throw new ApiError(403, "签名错误");
        }
        boolean registered = find(server, phone) != null;
        if (purpose.equals("register") && registered) {
            throw new ApiError(422, "该手机号已注册");
        }
        if (purpose.equals("reset") && !registered) {
            throw new ApiError(422, "该手机号未注册");
        }
        server.table("sms_codes").removeIf(c -> phone.equals(text(c, "phone")) && purpose.equals(text(c, "purpose")));
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("verified", false);
        server.table("sms_codes").add(code);
        return null;
    }

    private static void consumeVerified(BackendServer server, String phone) {
        JsonObject code = code(server, phone, "register");
        if (code == null || !code.get("verified").getAsBoolean()) {
            throw new ApiError(422, "请先验证手机号");
        }
        server.table("sms_codes").remove(code);
    }

    private static JsonObject code(BackendServer server, String phone, String purpose) {
        return server.table("sms_codes").stream()
                .filter(c -> phone.equals(text(c, "phone")) && purpose.equals(text(c, "purpose")))
                .findFirst().orElse(null);
    }

    /** The account with this phone, closed ones included (a closed phone stays taken). */
    static JsonObject find(BackendServer server, String phone) {
        return server.table("users").stream().filter(u -> phone.equals(text(u, "phone"))).findFirst().orElse(null);
    }

    /** Whether the user has bound a phone (a platform user is keyed by "provider:uid" until then). */
    static boolean hasPhone(JsonObject user) {
        return text(user, "phone").matches("1\\d{10}");
    }

    private static boolean closed(JsonObject user) {
        return user.has("is_closed") && user.get("is_closed").getAsBoolean();
    }

    /** The user as the app reads it (UserRsp); the password stays on the server. */
    static Map<String, Object> profile(JsonObject user) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", user.has("id") ? text(user, "id") : "u" + text(user, "phone"));
        map.put("nick_name", text(user, "nick_name"));
        map.put("gender", user.has("gender") ? text(user, "gender") : "unknown");
        map.put("phone", hasPhone(user) ? text(user, "phone") : null);
        map.put("has_phone", hasPhone(user));
        map.put("need_binding_phone", !hasPhone(user));
        map.put("is_closed", closed(user));
        map.put("token", closed(user) ? null : text(user, "token"));
        return map;
    }

    private static Raw reply(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200);
        map.put("message", message);
        map.put("success", true);
        map.put("data", null);
        return new Raw(map);
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String sign(String phone) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(phone.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
