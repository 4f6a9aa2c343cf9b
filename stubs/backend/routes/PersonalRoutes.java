package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend stand-in: the personal tab, coupons (list, exchange a code), message centre (counts, system notices,
 * comments) and feedback, with the starting data of data/personal.json.
 */
public final class PersonalRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendServer server) {
        server.load("personal.json");

        // 个人中心：资料、订单数、余额，优惠券数与未读消息数由存储的数据算出
        server.on("GET", "api/my/v7_mine", request -> {
            String user = request.requireUser();
            JsonObject stored = find(server.table("profiles"), row -> user.equals(str(row, "phone")));
            JsonObject account = find(server.table("users"), row -> user.equals(str(row, "phone")));
            JsonObject profile = new JsonObject();
            profile.addProperty("id", stored == null ? 0 : stored.get("id").getAsInt());
            profile.addProperty("nick_name", account == null ? user : str(account, "nick_name"));
            profile.addProperty("avator_url", stored == null ? "" : str(stored, "avator_url"));
            profile.addProperty("app_level", stored == null ? 0 : stored.get("app_level").getAsInt());
            // the balance row that BalanceRoutes' withdraw reads and lowers; the orders as the order list sorts them
            JsonObject balance = find(server.table("balances"), row -> user.equals(str(row, "phone")));
            profile.addProperty("account_quota", balance == null ? 0f : balance.get("remain_amount").getAsFloat());
            profile.add("order_count", OrderRecordRoutes.orderCount(server, user));
            profile.add("service_user", server.table("service_users").get(0));
            profile.addProperty("coupon_count", coupons(server, user, 1).size());
            profile.addProperty("message_count", unreadNotices(server, user) + unreadComments(server, user));
            JsonObject mine = new JsonObject();
            mine.add("profile", profile);
            mine.addProperty("collection_count", stored == null ? 0 : stored.get("collection_count").getAsInt());
            mine.addProperty("support_ixlelor", account != null && "true".equals(str(account, "support_ixlelor")));
            mine.add("credit", account == null ? null : account.get("credit"));
            mine.add("bill", account == null ? null : account.get("bill"));
            return new BackendServer.Raw(mine);
        });

        // 我的优惠券：category 1 可使用，2 已使用，3 已过期；每页 10 张
        server.on("GET", "api/my/coupons", request -> {
            String user = request.requireUser();
            int category = Integer.parseInt(request.param("category"));
            int page = Integer.parseInt(request.params.getOrDefault("page", "1"));
            List<JsonObject> all = coupons(server, user, category);
            List<JsonObject> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                JsonObject coupon = all.get(i).deepCopy();
                coupon.addProperty("coupon_amount_tip", amount(coupon.get("amount").getAsFloat()));
                coupon.addProperty("need_amount_tip", "满" + amount(coupon.get("need_amount").getAsFloat()) + "可用");
                out.add(coupon);
            }
            return out;
        });

        // 兑换码：未知或已用过的码被拒绝，否则给用户发一张券
        server.on("POST", "v2/my/v2_check_code", request -> {
            String user = request.requireUser();
            String code = request.param("code");
            JsonObject template = find(server.table("coupon_codes"), row -> code.equalsIgnoreCase(str(row, "code")));
            if (template == null) {
                throw new BackendServer.ApiError(404, "兑换码不存在");
            }
            if (!str(template, "used_by").isEmpty()) {
                throw new BackendServer.ApiError(409, "兑换码已被使用");
            }
            template.addProperty("used_by", user);
            JsonObject coupon = template.deepCopy();
            coupon.remove("code");
            coupon.remove("used_by");
            coupon.addProperty("id", server.table("coupons").size() + 1);
            coupon.addProperty("phone", user);
            coupon.addProperty("is_used", false);
            coupon.addProperty("is_expired", false);
            server.table("coupons").add(coupon);
            return envelope("兑换成功");
        });

        // 消息中心：未读的系统通知数与评论数
        server.on("GET", "api/my/v2_messages", request -> {
            String user = request.requireUser();
            JsonObject counts = new JsonObject();
            counts.addProperty("notification_count", unreadNotices(server, user));
            counts.addProperty("all_comment_count", unreadComments(server, user));
            return new BackendServer.Raw(counts);
        });

        // 系统通知：新的在前，separate_id 之后的一页；列出的通知记为已读
        server.on("GET", "api/my/system_messages", request -> {
            String user = request.requireUser();
            List<JsonObject> page = page(server.table("system_notices"), row -> true, request.params.get("separate_id"));
            for (JsonObject notice : page) {
                JsonArray readBy = notice.getAsJsonArray("read_by");
                if (!readBy.contains(new JsonPrimitive(user))) {
                    readBy.add(user);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject notice : page) {
                JsonObject copy = notice.deepCopy();
                copy.remove("read_by");
                out.add(copy);
            }
            return new BackendServer.Raw(out);
        });

        // 评论与回复：scope 为空时全部，否则只取该范围；列出的评论记为已读
        server.on("GET", "api/my/comments", request -> {
            String user = request.requireUser();
            String scope = request.params.getOrDefault("scope", "");
            List<JsonObject> page = page(server.table("comments"),
                    row -> user.equals(str(row, "to")) && (scope.isEmpty() || scope.equals(str(row, "scope"))),
                    request.params.get("separated_id"));
            for (JsonObject comment : page) {
                comment.addProperty("read", true);
            }
            return new BackendServer.Raw(page);
        });

        // 意见反馈：内容不能为空，最多 500 字
        server.on("POST", "v2/suggestions", request -> {
            String user = request.requireUser();
            String content = request.param("content");
            if (content.length() > 500) {
                throw new BackendServer.ApiError(422, "反馈内容不能超过500字");
            }
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("phone", user);
            suggestion.addProperty("content", content);
            server.table("suggestions").add(suggestion);
            return envelope("感谢您的反馈");
        });
    }

    private static List<JsonObject> coupons(BackendServer server, String user, int category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject coupon : server.table("coupons")) {
            if (!coupon.has("is_used") || !coupon.has("is_expired")) {
                continue;
            }
            boolean used = coupon.get("is_used").getAsBoolean();
            boolean expired = coupon.get("is_expired").getAsBoolean();
            int kind = used ? 2 : expired ? 3 : 1;
            if (user.equals(str(coupon, "phone")) && kind == category) {
                out.add(coupon);
            }
        }
        return out;
    }

    private static int unreadNotices(BackendServer server, String user) {
        int count = 0;
        for (JsonObject notice : server.table("system_notices")) {
            if (!notice.getAsJsonArray("read_by").contains(new JsonPrimitive(user))) {
                count++;
            }
        }
        return count;
    }

    private static int unreadComments(BackendServer server, String user) {
        int count = 0;
        for (JsonObject comment : server.table("comments")) {
            if (user.equals(str(comment, "to")) && !comment.get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    /** Newest first; with an offset id, the page of rows older than it. */
    private static List<JsonObject> page(List<JsonObject> rows, Predicate<JsonObject> filter, String beforeId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0 && out.size() < PAGE_SIZE; i--) {
            JsonObject row = rows.get(i);
            boolean older = beforeId == null || beforeId.isEmpty() || row.get("id").getAsInt() < Integer.parseInt(beforeId);
            if (older && filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> filter) {
        for (JsonObject row : rows) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }

    private static String str(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : "";
    }

    private static String amount(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** The app's envelope with a message of its own (the app shows it). */
    private static BackendServer.Raw envelope(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("message", message);
        body.put("success", true);
        body.put("data", null);
        return new BackendServer.Raw(body);
    }
}
