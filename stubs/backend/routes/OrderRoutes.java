package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: order commit and payment (data/order.json). The server prices the order (products,
 * express, coupon), creates it, refuses a commit without the user's address, gives the pay info and pay
 * ways, creates charges, and records payment: an order stays unpaid (billing services never pay); only the
 * balance pays here, and a test may mark an order paid in the "orders" table.
 * An order holds what was bought (order_ships lines, the order records' table) and when it was committed (created_time).
 * Tables: cart, order_coupons, sneaker_skus, sneaker_requests, addresses (of the address book), leka_users (of the instalment options),
 * pay_balances, orders, order_ships, charges, leka_pay_requests.
 */
public final class OrderRoutes implements BackendServer.Routes {
    /** Express is free from this amount of products on, else EXPRESS_FEE. */
    private static final BigDecimal FREE_EXPRESS = new BigDecimal("99");
    private static final BigDecimal EXPRESS_FEE = new BigDecimal("10");
    private static final int[] STAGES = {3, 6, 12};
    private static final String[] FEE_RATIOS = {"0", "0.005", "0.0075"};

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.load("order.json");
        for (JsonObject order : server.table("orders")) {
            registerOrder(order);
        }
        server.on("GET", "api/my/product_orders/zhifa_new", request -> new BackendServer.Raw(quote(request)));
        server.on("POST", "api/my/product_orders/v3_create", request -> new BackendServer.Raw(commitMall(request)));
        server.on("GET", "api/my/shoe_orders/v3_new", this::quoteSneaker);
        server.on("POST", "api/my/shoe_orders/v3_create", this::commitSneaker);
        server.on("GET", "api/my/shoe_orders/payment_show", request -> payInfo(order(request, request.param("order_id"))));
        server.on("POST", "api/my/product_orders/jd_pay", request -> webPay(request, order(request, request.param("id")), "jd"));
        server.on("GET", "api/ixlelor/v2_pay", this::lekaPay);
    }

    /** The endpoints whose path names the order. */
    private void registerOrder(JsonObject order) {
        String id = order.get("id").getAsString();
        boolean mall = "mall_order".equals(order.get("kind").getAsString());
        String base = (mall ? "api/my/product_orders/" : "api/my/shoe_orders/") + id + "/";
        if (mall) {
            server.on("GET", base + "zhifa_payment_show", request -> payInfo(order(request, id)));
            server.on("POST", base + "v3_pay_way", request -> new BackendServer.Raw(charge(request, order(request, id))));
        } else {
            server.on("PUT", base + "v2_pay_way", request -> new BackendServer.Raw(charge(request, order(request, id))));
            server.on("POST", "api/sindex/shoe_orders/" + id + "/pay_shoe", request -> balancePay(request, order(request, id)));
        }
        server.on("GET", base + "wh_pay", request -> webPay(request, order(request, id), "weihua"));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean mine(JsonObject row, String user) {
        return row.has("phone") && user.equals(row.get("phone").getAsString());
    }

    private JsonObject address(String user, String id) {
        for (JsonObject row : server.table("addresses")) {
            if (mine(row, user) && (id == null ? row.has("is_default") && row.get("is_default").getAsBoolean()
                    : row.get("id").getAsString().equals(id))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject addressOut(JsonObject row) {
        if (row == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", row.get("id").getAsInt());
        out.addProperty("cellphone", row.get("cellphone").getAsString());
        // address records as the address book stores them
        out.addProperty("receiver_name", row.get("receiver_first_name").getAsString() + row.get("receiver_last_name").getAsString());
        out.addProperty("receiver_address", row.get("province").getAsString() + row.get("city").getAsString()
                + row.get("district").getAsString() + row.get("address").getAsString());
        return out;
    }

    /** The user's unused coupons that the products amount reaches. */
    private JsonArray coupons(String user, BigDecimal products) {
        JsonArray list = new JsonArray();
        for (JsonObject row : server.table("order_coupons")) {
            if (mine(row, user) && !row.get("used").getAsBoolean()
                    && new BigDecimal(row.get("need_amount").getAsString()).compareTo(products) <= 0) {
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject coupon(String user, String id, BigDecimal products) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (com.google.gson.JsonElement row : coupons(user, products)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(422, "优惠券不可用");
    }

    /** The cart lines named by the comma-separated ids, all the user's. */
    private List<JsonObject> lines(String user, String ids) {
        List<JsonObject> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonObject row : server.table("cart")) {
                if (mine(row, user) && row.has("id") && row.get("id").getAsString().equals(id.trim())) {
                    found = row;
                }
            }
            if (found == null) {
                throw new BackendServer.ApiError(404, "商品不存在");
            }
            lines.add(found);
        }
        return lines;
    }

    private static BigDecimal productsCost(List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            sum = sum.add(new BigDecimal(line.get("price").getAsString()).multiply(BigDecimal.valueOf(line.get("count").getAsInt())));
        }
        return sum;
    }

    private static BigDecimal express(BigDecimal products) {
        return products.compareTo(FREE_EXPRESS) >= 0 ? BigDecimal.ZERO : EXPRESS_FEE;
    }

    /** The order to confirm: the chosen cart lines, the default address, coupons and the amounts. */
    private Map<String, Object> quote(BackendServer.Request request) {
        String user = request.requireUser();
        List<JsonObject> lines = lines(user, request.param("android_product_ids"));
        BigDecimal products = productsCost(lines);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (JsonObject line : lines) {
            Map<String, Object> sku = new LinkedHashMap<>();
            sku.put("product_id", line.get("sku_id").getAsString());
            sku.put("title", line.has("title") ? line.get("title").getAsString() : "");
            sku.put("formatted_info", line.get("color").getAsString() + " " + line.get("size").getAsString());
            sku.put("quantity", line.get("count").getAsInt());
            sku.put("price", line.get("price").getAsFloat());
            sku.put("image_url", line.has("image") ? line.get("image").getAsString() : "");
            skus.add(sku);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("products", skus);
        answer.put("coupons_data", coupons(user, products));
        answer.put("address", addressOut(address(user, null)));
        answer.put("products_cost", products);
        answer.put("express_cost", express(products));
        answer.put("discount_amount", BigDecimal.ZERO);
        answer.put("total_amount", products.add(express(products)));
        answer.put("rule_title", "购买须知");
        answer.put("rule", "下单后请在30分钟内完成支付");
        answer.put("rule_url", "");
        return answer;
    }

    private JsonObject newOrder(String user, String kind, JsonObject address, JsonObject coupon, BigDecimal products,
                                BigDecimal express, String note) {
        List<JsonObject> orders = server.table("orders");
        int id = server.nextId("orders", 7000);
        BigDecimal off = coupon == null ? BigDecimal.ZERO : coupon.get("amount").getAsBigDecimal();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("number", ("mall_order".equals(kind) ? "M" : "S") + id);
        order.addProperty("phone", user);
        order.addProperty("kind", kind);
        order.addProperty("address_id", address.get("id").getAsInt());
        order.addProperty("coupon_id", coupon == null ? "" : coupon.get("id").getAsString());
        order.addProperty("note", note);
        order.addProperty("products_cost", products);
        order.addProperty("express_cost", express);
        order.addProperty("coupon_amount", off);
        order.addProperty("total_amount", products.add(express).subtract(off).max(BigDecimal.ZERO));
        order.addProperty("paid", false);
        order.addProperty("status_name", "待付款");
        order.addProperty("created_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        orders.add(order);
        registerOrder(order);
        return order;
    }

    /** A line of the order (the order records' order_ships): what was bought, nothing to do about it yet. */
    private void orderLine(JsonObject order, String productId, String title, String color, String size, int quantity,
                           float price, String image) {
        JsonObject line = new JsonObject();
        line.addProperty("id", server.nextId("order_ships", 8100));
        line.addProperty("order_id", order.get("id").getAsInt());
        line.addProperty("phone", order.get("phone").getAsString());
        line.addProperty("product_id", productId);
        line.addProperty("product_name", title);
        line.addProperty("color", color);
        line.addProperty("size", size);
        line.addProperty("quantity", quantity);
        line.addProperty("price", price);
        line.addProperty("product_image", image);
        line.addProperty("display_button", 0);
        line.addProperty("display_status", "");
        line.addProperty("return_reason", "");
        line.addProperty("express_number", "");
        server.table("order_ships").add(line);
    }

    /** Creates the mall order; a refusal is answered as success=false with the message (the app reads it). */
    private Map<String, Object> commitMall(BackendServer.Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String user = request.requireUser();
            List<JsonObject> lines = lines(user, request.param("android_product_ids"));
            JsonObject address = address(user, request.params.getOrDefault("address_id", ""));
            if (address == null) {
                throw new BackendServer.ApiError(422, "请选择收货地址");
            }
            BigDecimal products = productsCost(lines);
            JsonObject coupon = coupon(user, request.params.get("coupon_id"), products);
            JsonObject order = newOrder(user, "mall_order", address, coupon, products, express(products),
                    request.params.getOrDefault("note", ""));
            order.addProperty("ship_ids", request.param("android_product_ids"));
            for (JsonObject line : lines) {
                orderLine(order, line.get("sku_id").getAsString(), line.get("title").getAsString(), line.get("color").getAsString(),
                        line.get("size").getAsString(), line.get("count").getAsInt(), line.get("price").getAsFloat(), line.get("image").getAsString());
            }
            server.table("cart").removeAll(lines);
            answer.put("success", true);
            answer.put("message", "");
            answer.put("id", order.get("id").getAsInt());
        } catch (BackendServer.ApiError e) {
            answer.put("success", false);
            answer.put("message", e.getMessage());
            answer.put("id", 0);
        }
        return answer;
    }

    private JsonObject sneakerSku(String skuId, String size) {
        for (JsonObject row : server.table("sneaker_skus")) {
            if (row.get("sku_id").getAsString().equals(skuId) && row.get("size").getAsString().equals(size)) {
                return row;
            }
        }
        throw new BackendServer.ApiError(404, "该尺码已售罄");
    }

    /** The sneaker quote: from a request_id given before, or a new one for sku, size and the price shown. */
    private Map<String, Object> quoteSneaker(BackendServer.Request request) {
        String user = request.requireUser();
        JsonObject quote = null;
        if (request.params.containsKey("request_id")) {
            for (JsonObject row : server.table("sneaker_requests")) {
                if (mine(row, user) && row.get("request_id").getAsString().equals(request.param("request_id"))) {
                    quote = row;
                }
            }
            if (quote == null) {
                throw new BackendServer.ApiError(404, "报价已失效");
            }
        } else {
            JsonObject sku = sneakerSku(request.param("sku_id"), request.param("size"));
            if (new BigDecimal(request.param("price")).compareTo(sku.get("price").getAsBigDecimal()) != 0) {
                throw new BackendServer.ApiError(422, "价格已变动，请重新选择");
            }
            quote = sku.deepCopy();
            quote.addProperty("phone", user);
            quote.addProperty("request_id", 8001 + server.table("sneaker_requests").size());
            server.table("sneaker_requests").add(quote);
        }
        BigDecimal price = quote.get("price").getAsBigDecimal();
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("product_id", quote.get("sku_id").getAsString());
        product.put("title", quote.get("title").getAsString());
        product.put("formatted_info", quote.get("size").getAsString() + "码");
        product.put("quantity", 1);
        product.put("price", price);
        product.put("image_url", quote.get("image").getAsString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("request_id", quote.get("request_id").getAsInt());
        answer.put("product", product);
        answer.put("product_amount", price);
        answer.put("buyer_express_fee", quote.get("express_fee").getAsBigDecimal());
        answer.put("coupons", coupons(user, price));
        answer.put("address", addressOut(address(user, null)));
        answer.put("deal_rule_url", "");
        answer.put("deal_rule_title", "交易规则");
        answer.put("deal_rule", "鉴定通过后发货");
        return answer;
    }

    private Map<String, Object> commitSneaker(BackendServer.Request request) {
        String user = request.requireUser();
        JsonObject quote = null;
        for (JsonObject row : server.table("sneaker_requests")) {
            if (mine(row, user) && row.get("request_id").getAsString().equals(request.param("request_id"))) {
                quote = row;
            }
        }
        if (quote == null) {
            throw new BackendServer.ApiError(404, "报价已失效");
        }
        JsonObject address = address(user, request.params.getOrDefault("address_id", ""));
        if (address == null) {
            throw new BackendServer.ApiError(422, "请选择收货地址");
        }
        BigDecimal price = quote.get("price").getAsBigDecimal();
        JsonObject coupon = coupon(user, request.params.get("coupon_id"), price);
        JsonObject order = newOrder(user, "shoe_order", address, coupon, price, quote.get("express_fee").getAsBigDecimal(), "");
        order.addProperty("package_kind", request.params.getOrDefault("package_kind", "0"));
        orderLine(order, quote.get("sku_id").getAsString(), quote.get("title").getAsString(), "", quote.get("size").getAsString(), 1,
                price.floatValue(), quote.get("image").getAsString());
        server.table("sneaker_requests").remove(quote);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", order.get("id").getAsInt());
        return answer;
    }

    private JsonObject order(BackendServer.Request request, String id) {
        String user = request.requireUser();
        for (JsonObject row : server.table("orders")) {
            if (mine(row, user) && row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        throw new BackendServer.ApiError(404, "订单不存在");
    }

    private static void unpaid(JsonObject order) {
        if (order.get("paid").getAsBoolean()) {
            throw new BackendServer.ApiError(422, "订单已支付");
        }
    }

    private JsonObject lekaUser(String user) {
        for (JsonObject row : server.table("leka_users")) {
            if (mine(row, user)) {
                return row;
            }
        }
        return null;
    }

    private JsonObject balance(String user) {
        for (JsonObject row : server.table("pay_balances")) {
            if (mine(row, user)) {
                return row;
            }
        }
        return null;
    }

    /** Instalment lines for the amount: monthly pay and fee for 3, 6 and 12 periods. */
    private static List<Map<String, Object>> stages(BigDecimal total) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < STAGES.length; i++) {
            BigDecimal ratio = new BigDecimal(FEE_RATIOS[i]);
            BigDecimal fee = total.multiply(ratio).setScale(2, RoundingMode.HALF_UP);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("fq_num", String.valueOf(STAGES[i]));
            line.put("mon_pay", money(total.divide(BigDecimal.valueOf(STAGES[i]), 2, RoundingMode.HALF_UP).add(fee)));
            line.put("mon_handle_fee", money(fee));
            line.put("handle_fee_ratio", ratio.floatValue());
            line.put("tag", i == 0 ? "免息" : "");
            line.put("mark", "");
            list.add(line);
        }
        return list;
    }

    /** Pay info: the amount, the ways (0 Alipay, 1 WeChat, 3 card instalment, 5 weihua, 7 JD), instalments. */
    private Map<String, Object> payInfo(JsonObject order) {
        unpaid(order);
        String user = order.get("phone").getAsString();
        BigDecimal total = order.get("total_amount").getAsBigDecimal();
        JsonObject leka = lekaUser(user);
        JsonObject balance = balance(user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("order_number", order.get("number").getAsString());
        answer.put("total_cost", money(total));
        answer.put("remain_amount", balance == null ? 0 : balance.get("amount").getAsFloat());
        answer.put("pay_way_enabled", new int[]{0, 1, 3, 5, 7});
        answer.put("support_ixlelor", leka != null);
        answer.put("ixlelor_total_cost", money(total));
        answer.put("fql_remain_amount", leka == null ? "0.00" : leka.get("total_avl_credit").getAsString());
        answer.put("fql_dspt", "最高12期");
        answer.put("fql_repayments", leka == null ? null : stages(total));
        answer.put("china_ums_repayments", stages(total));
        answer.put("wei_hua_repayments", stages(total));
        answer.put("weihua_message", "");
        answer.put("pay_tips", "订单尚未支付，确定离开吗?");
        return answer;
    }

    /** A charge for the chosen way, recorded unpaid; the pay services never pay. */
    private Map<String, Object> charge(BackendServer.Request request, JsonObject order) {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            unpaid(order);
            int way = Integer.parseInt(request.param("pay_way"));
            String payNum = request.params.getOrDefault("pay_num", "");
            if (way == 3 && payNum.isEmpty()) {
                throw new BackendServer.ApiError(422, "请选择分期数");
            }
            List<JsonObject> charges = server.table("charges");
            JsonObject record = new JsonObject();
            record.addProperty("id", "ch_" + (charges.size() + 1));
            record.addProperty("order_id", order.get("id").getAsInt());
            record.addProperty("pay_way", way);
            record.addProperty("pay_num", payNum);
            record.addProperty("amount", order.get("total_amount").getAsBigDecimal());
            record.addProperty("paid", false);
            charges.add(record);
            JsonObject charge = new JsonObject();
            charge.addProperty("id", record.get("id").getAsString());
            charge.addProperty("order_no", order.get("number").getAsString());
            charge.addProperty("amount", money(order.get("total_amount").getAsBigDecimal()));
            String sdk;
            if (way == 3) {
                sdk = "chinaums";
            } else if (way == 1) {
                sdk = "wechat_native";
                // The appid, partnerid and paySign are fixed strings in this stub, unlike a real
                // WeChat Pay app charge, where they are the app's registered id, the merchant id
                // and a signature computed over the other fields. The WeChat SDK therefore cannot
                // complete a payment with this charge, so the order stays unpaid.
                charge.addProperty("appid", "wx-stand-in");
                charge.addProperty("partnerid", "p1");
                charge.addProperty("prepayid", record.get("id").getAsString());
                charge.addProperty("nonceStr", "n" + charges.size());
                charge.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                charge.addProperty("paySign", "stand-in");
            } else {
                sdk = "pingpp";
                charge.addProperty("channel", way == 0 ? "alipay" : "alipay_hb");
            }
            answer.put("success", true);
            answer.put("pay_sdk", sdk);
            answer.put("charge", charge);
        } catch (BackendServer.ApiError e) {
            answer.put("success", false);
            answer.put("message", e.getMessage());
        }
        return answer;
    }

    /** The web pay page of the order, on this server's own address. */
    private Map<String, Object> webPay(BackendServer.Request request, JsonObject order, String way) {
        unpaid(order);
        String key = "mall_order".equals(order.get("kind").getAsString()) ? "mall_orders_wh_pay" : "shoe_orders_wh_pay";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("url", "http://" + request.headers.get("host") + "/pay/" + way + "?" + key + "=" + order.get("id").getAsString());
        return answer;
    }

    /** Pays a sneaker order from the user's balance, when it covers the amount. */
    private Object balancePay(BackendServer.Request request, JsonObject order) {
        unpaid(order);
        JsonObject balance = balance(request.requireUser());
        BigDecimal total = order.get("total_amount").getAsBigDecimal();
        if (balance == null || balance.get("amount").getAsBigDecimal().compareTo(total) < 0) {
            throw new BackendServer.ApiError(422, "余额不足");
        }
        balance.addProperty("amount", balance.get("amount").getAsBigDecimal().subtract(total));
        order.addProperty("paid", true);
        order.addProperty("pay_way", 6);
        order.addProperty("status_name", "待发货");
        return null;
    }

    /** The instalment pay request for the credit SDK: the order and its periods, recorded unpaid. */
    private JsonObject lekaPay(BackendServer.Request request) {
        String user = request.requireUser();
        String number = request.param("order_no");
        JsonObject order = null;
        for (JsonObject row : server.table("orders")) {
            if (mine(row, user) && row.get("number").getAsString().equals(number)) {
                order = row;
            }
        }
        if (order == null) {
            throw new BackendServer.ApiError(404, "订单不存在");
        }
        unpaid(order);
        if (lekaUser(user) == null) {
            throw new BackendServer.ApiError(422, "请先开通分期额度");
        }
        JsonObject attach = new JsonObject();
        attach.addProperty("order_sn", number);
        attach.addProperty("fql_nums", request.param("fql_nums"));
        attach.addProperty("price", money(order.get("total_amount").getAsBigDecimal()));
        JsonObject record = attach.deepCopy();
        record.addProperty("phone", user);
        record.addProperty("paid", false);
        server.table("leka_pay_requests").add(record);
        return attach;
    }
}
