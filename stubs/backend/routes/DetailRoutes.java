package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: product detail (data/detail.json): detail and the user's part of it, recommended products,
 * collect, receiving a product coupon, add to cart / buy now, instalment options, a message to the service.
 * Tables: detail_products, mall_coupons, user_coupons, collections, cart, leka_users, server_messages.
 */
public final class DetailRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 4;
    /** Instalment counts and their monthly fee ratios. */
    private static final int[] STAGES = {3, 6, 12};
    private static final String[] FEE_RATIOS = {"0", "0.005", "0.0075"};

    @Override
    public void register(BackendServer server) {
        server.load("detail.json");
        // the path names the product: any product of the table, also one added later
        server.on("GET", "api/mall_products/*/zhifa_show", request -> detail(server, product(server, id(server, request)), request.user));
        server.on("GET", "api/mall_products/*/user_show_info", request -> userInfo(server, id(server, request), request.user));
        server.on("POST", "api/mall_products/*/collect", request -> collect(server, id(server, request), request));
        server.on("GET", "api/mall_products/recommended_mall_product", request -> recommended(server, request));
        server.on("POST", "api/mall_products/get_mall_coupon", request -> receiveCoupon(server, request));
        server.on("POST", "api/my/product_ships/v2_create", request -> addToCart(server, request));
        server.on("GET", "api/ixlelor/leka_fenqi", request -> lekaStages(server, request));
        server.on("GET", "v2/my/send_get_server_message", request -> {
            String user = request.requireUser();
            // the order detail asks about one of the user's orders: product_order_id
            String key = request.params.containsKey("product_order_id") ? "product_order_id" : "product_id";
            if (key.equals("product_id")) product(server, request.param("product_id"));
            else if (server.table("orders").stream().noneMatch(o -> o.get("id").getAsString().equals(request.param(key))
                    && o.get("phone").getAsString().equals(user))) throw new BackendServer.ApiError(404, "订单不存在");
            JsonObject message = new JsonObject();
            message.addProperty("phone", user);
            message.addProperty(key, request.param(key));
            server.table("server_messages").add(message);
            return null;
        });
    }

    /** The id of a stored product that the path api/mall_products/{id}/... names. */
    private static String id(BackendServer server, BackendServer.Request request) {
        String id = request.path.split("/")[3];
        product(server, id);
        return id;
    }

    private static JsonObject product(BackendServer server, String id) {
        for (JsonObject record : server.table("detail_products")) {
            if (record.getAsJsonObject("product").get("id").getAsString().equals(id)) {
                return record;
            }
        }
        throw new BackendServer.ApiError(404, "商品不存在");
    }

    private static boolean collected(BackendServer server, String user, String productId) {
        return user != null && server.table("collections").stream().anyMatch(row ->
                user.equals(row.get("phone").getAsString()) && productId.equals(row.get("product_id").getAsString()));
    }

    /** The stored detail, with the product's collected flag for the signed-in user. */
    private static JsonObject detail(BackendServer server, JsonObject record, String user) {
        JsonObject answer = record.deepCopy();
        JsonObject product = answer.getAsJsonObject("product");
        product.addProperty("collected", collected(server, user, product.get("id").getAsString()));
        return answer;
    }

    /** The product's coupons (has_coupon for the signed-in user) and the instalment line. */
    private static Map<String, Object> userInfo(BackendServer server, String productId, String user) {
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : server.table("mall_coupons")) {
            if (!coupon.get("product_id").getAsString().equals(productId)) {
                continue;
            }
            JsonObject row = coupon.deepCopy();
            row.addProperty("has_coupon", received(server, user, coupon.get("id").getAsInt()));
            coupons.add(row);
        }
        JsonObject leka = lekaUser(server, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("leka_info", leka == null ? "开通分期额度，最高12期" : "可用额度 ¥" + leka.get("total_avl_credit").getAsString());
        answer.put("mall_coupon_data", coupons);
        return answer;
    }

    private static boolean received(BackendServer server, String user, int couponId) {
        return user != null && server.table("user_coupons").stream().anyMatch(row ->
                user.equals(row.get("phone").getAsString()) && row.get("coupon_id").getAsInt() == couponId);
    }

    private static JsonObject lekaUser(BackendServer server, String user) {
        for (JsonObject row : server.table("leka_users")) {
            if (row.get("phone").getAsString().equals(user)) {
                return row;
            }
        }
        return null;
    }

    /** Other products, PAGE_SIZE a page, in the shape of the shop lists. */
    private static List<Map<String, Object>> recommended(BackendServer server, BackendServer.Request request) {
        String id = request.param("id");
        int page = Integer.parseInt(request.params.getOrDefault("page", "1"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject record : server.table("detail_products")) {
            JsonObject product = record.getAsJsonObject("product");
            if (product.get("id").getAsString().equals(id)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", product.get("id").getAsString());
            item.put("name", product.get("title").getAsString());
            item.put("price", product.get("sale_price").getAsString());
            item.put("image", product.get("image_url").getAsString());
            item.put("market_price", product.get("market_price").getAsFloat());
            item.put("discount", product.get("discount").getAsFloat());
            item.put("kind", product.get("kind").getAsInt());
            item.put("support_ixlelor", product.get("support_ixlelor").getAsBoolean());
            item.put("month_pay", product.get("month_pay").getAsString());
            item.put("fenqi_free", product.get("fenqi_free").getAsString());
            items.add(item);
        }
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + PAGE_SIZE, items.size())));
    }

    /** Collects the product; with _method=delete takes it out of the collection. */
    private static Object collect(BackendServer server, String productId, BackendServer.Request request) {
        String user = request.requireUser();
        List<JsonObject> collections = server.table("collections");
        collections.removeIf(row -> user.equals(row.get("phone").getAsString())
                && productId.equals(row.get("product_id").getAsString()));
        if (!"delete".equals(request.params.get("_method"))) {
            JsonObject row = new JsonObject();
            row.addProperty("phone", user);
            row.addProperty("product_id", productId);
            collections.add(row);
        }
        return null;
    }

    /** A coupon is received once per user; the answer's message is shown to the user. */
    private static Object receiveCoupon(BackendServer server, BackendServer.Request request) {
        String user = request.requireUser();
        int couponId = Integer.parseInt(request.param("id"));
        if (server.table("mall_coupons").stream().noneMatch(row -> row.get("id").getAsInt() == couponId)) {
            throw new BackendServer.ApiError(404, "优惠券不存在");
        }
        if (received(server, user, couponId)) {
            throw new BackendServer.ApiError(422, "已领取过该优惠券");
        }
        JsonObject row = new JsonObject();
        row.addProperty("phone", user);
        row.addProperty("coupon_id", couponId);
        server.table("user_coupons").add(row);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 200);
        envelope.put("message", "领取成功");
        envelope.put("success", true);
        envelope.put("data", null);
        return new BackendServer.Raw(envelope);
    }

    /**
     * Adds the chosen colour and size to the cart (the answer has no envelope: {id, cart_count, message}; a
     * message means refused). The product must be on sale and the size in stock.
     */
    private static Object addToCart(BackendServer server, BackendServer.Request request) {
        String user = request.requireUser();
        JsonObject record = product(server, request.param("product_id"));
        int colorId = Integer.parseInt(request.param("color_id"));
        int sizeId = Integer.parseInt(request.param("size_id"));
        int quantity = Integer.parseInt(request.param("quantity"));
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonObject choice = null;
        for (JsonElement element : record.getAsJsonArray("color_sizes")) {
            JsonObject cs = element.getAsJsonObject();
            if (cs.get("color_id").getAsInt() == colorId && cs.get("size_id").getAsInt() == sizeId) {
                choice = cs;
            }
        }
        if (!record.getAsJsonObject("product").get("is_sale").getAsBoolean()) {
            answer.put("message", "商品暂未开售");
        } else if (choice == null) {
            answer.put("message", "请选择颜色和尺码");
        } else if (quantity < 1 || choice.get("stock").getAsInt() < quantity) {
            answer.put("message", "库存不足");
        }
        if (answer.containsKey("message")) {
            answer.put("id", "");
            answer.put("cart_count", 0);
            return new BackendServer.Raw(answer);
        }
        List<JsonObject> cart = server.table("cart");
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(1000 + cart.size() + 1));
        row.addProperty("phone", user);
        row.addProperty("sku_id", request.param("product_id"));
        row.addProperty("title", record.getAsJsonObject("product").get("title").getAsString());
        row.addProperty("image", choice.get("image_url").getAsString());
        row.addProperty("count", quantity);
        row.addProperty("color_id", colorId);
        row.addProperty("size_id", sizeId);
        row.addProperty("color", choice.get("color").getAsString());
        row.addProperty("size", choice.get("size").getAsString());
        row.addProperty("price", choice.get("price").getAsString());
        row.addProperty("buy_now", "1".equals(request.params.get("buy_now")));
        cart.add(row);
        answer.put("id", row.get("id").getAsString());
        answer.put("cart_count", cart.stream().filter(r -> user.equals(r.get("phone").getAsString())).count());
        answer.put("message", null);
        return new BackendServer.Raw(answer);
    }

    /** Instalment options for a price: monthly pay and fee for 3, 6 and 12 months; quota only for credit users. */
    private static Map<String, Object> lekaStages(BackendServer server, BackendServer.Request request) {
        BigDecimal price;
        try {
            price = new BigDecimal(request.param("price"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, "价格有误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < STAGES.length; i++) {
            BigDecimal ratio = new BigDecimal(FEE_RATIOS[i]);
            BigDecimal fee = price.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
            BigDecimal monthly = price.divide(BigDecimal.valueOf(STAGES[i]), 2, RoundingMode.HALF_UP).add(fee);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fq_num", String.valueOf(STAGES[i]));
            item.put("handle_fee_ratio", ratio.floatValue());
            item.put("mon_handle_fee", fee.toPlainString());
            item.put("mon_pay", monthly.toPlainString());
            item.put("total_repay_fee", monthly.multiply(BigDecimal.valueOf(STAGES[i])).toPlainString());
            list.add(item);
        }
        JsonObject leka = lekaUser(server, request.user);
        Map<String, Object> rows = new LinkedHashMap<>();
        rows.put("total_avl_credit", leka == null ? "" : leka.get("total_avl_credit").getAsString());
        rows.put("cal_list", list);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("is_leka_user", leka != null);
        answer.put("result", leka != null ? 1 : 0);
        answer.put("result_rows", rows);
        return answer;
    }
}
