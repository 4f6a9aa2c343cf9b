package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: order records (data/orders.json): the user's orders by state, page by page (the
 * "orders" table of the order commit, plus a shipped order here), return of a shipped product (reason) and the
 * express number of its return. display_button of a product line: 1 = return may be asked, 2 = the
 * return's express number is awaited, 0 = nothing to do.
 * The order detail (receiver, cost breakdown, express, defect found at inspection) and the actions its state
 * allows: cancel an unpaid order, confirm receipt of a shipped one, accept a defect or not, delete a finished one.
 * Order state: "state" of the order (cancelled, received, flaw, deleted), else from paid / shipped.
 * Tables: orders (of the order commit), order_ships, addresses (of the address book), service_users (of the personal tab).
 */
public final class OrderRecordRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.load("orders.json");
        server.on("GET", "api/my/shoe_orders/order_list", this::orderList);
        server.on("GET", "api/my/shoe_orders/order_show", this::detail);
        registerActions();
        // the path names the product line: any line of the table, also one of an order made later
        server.on("PUT", "api/my/product_ships/*/return", request -> {
            JsonObject line = ship(request, id(request), 1);
            line.addProperty("return_reason", request.param("reason"));
            line.addProperty("display_button", 2);
            line.addProperty("display_status", "退货中");
            return null;
        });
        server.on("PUT", "api/my/product_ships/*/return_express_number", request -> {
            JsonObject line = ship(request, id(request), 2);
            line.addProperty("express_number", request.param("express_number"));
            line.addProperty("display_button", 0);
            line.addProperty("display_status", "退货已寄出");
            return null;
        });
    }

    /** sort: done = all mall and shoe orders, un_pay, un_ship, shipped; other = orders of any other kind; page from 1. */
    private Object orderList(BackendServer.Request request) {
        String phone = request.requireUser();
        String sort = request.param("sort");
        int page = Integer.parseInt(request.param("page"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : server.table("orders")) {
            if (!order.get("phone").getAsString().equals(phone)) continue;
            String kind = order.get("kind").getAsString();
            String state = state(order);
            if (state.equals("deleted")) continue;
            boolean other = !kind.equals("mall_order") && !kind.equals("shoe_order");
            if (other ? sort.equals("other") : sort.equals("done") || sort.equals(state)) rows.add(row(order, state));
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** The personal tab's counts: the user's mall and shoe orders that the list's un_pay, un_ship and shipped tabs show. */
    static JsonObject orderCount(BackendServer server, String phone) {
        JsonObject count = new JsonObject();
        String[][] tabs = {{"unpay", "un_pay"}, {"unshipped", "un_ship"}, {"shipped", "shipped"}};
        for (String[] tab : tabs) {
            count.addProperty(tab[0], server.table("orders").stream().filter(o -> o.get("phone").getAsString().equals(phone)
                    && List.of("mall_order", "shoe_order").contains(o.get("kind").getAsString()) && state(o).equals(tab[1])).count());
        }
        return count;
    }

    /** An order as the list shows it; status in the numbers of its kind, product = its first line. */
    private JsonObject row(JsonObject order, String state) {
        boolean mall = "mall_order".equals(order.get("kind").getAsString());
        int status = status(order);
        JsonObject row = new JsonObject();
        row.add("id", order.get("id"));
        row.add("number", order.get("number"));
        row.addProperty("order_category", mall ? "商城订单" : order.get("kind").getAsString().equals("shoe_order") ? "球鞋订单" : "其他订单");
        row.add("order_amount", order.get("total_amount"));
        row.addProperty("status", status);
        row.add("order_service_kind", order.get("kind"));
        row.add("status_name", order.get("status_name"));
        row.add("product", product(order));
        return row;
    }

    /** The order's first product line, else the order itself as one line. */
    private JsonObject product(JsonObject order) {
        for (JsonObject line : server.table("order_ships")) {
            if (line.get("order_id").getAsInt() == order.get("id").getAsInt()) {
                return line;
            }
        }
        JsonObject product = new JsonObject();
        product.add("product_name", order.get("number"));
        product.add("price", order.get("total_amount"));
        return product;
    }

    private static String state(JsonObject order) {
        if (order.has("state")) return order.get("state").getAsString();
        boolean shipped = order.has("shipped") && order.get("shipped").getAsBoolean();
        return !order.get("paid").getAsBoolean() ? "un_pay" : shipped ? "shipped" : "un_ship";
    }

    /** The status number the app reads: mall 0 unpaid, 2 paid, 3 shipped, 5 cancelled, 6 done;
     * other kinds 1 unpaid, 2 paid, 6 shipped, 7 cancelled, 8 done, 9 a defect to accept or not. */
    private static int status(JsonObject order) {
        boolean mall = "mall_order".equals(order.get("kind").getAsString());
        switch (state(order)) {
            case "un_pay": return mall ? 0 : 1;
            case "un_ship": return 2;
            case "shipped": return mall ? 3 : 6;
            case "cancelled": return mall ? 5 : 7;
            case "received": return mall ? 6 : 8;
            default: return 9;
        }
    }

    private JsonObject order(BackendServer.Request request, String id) {
        String phone = request.requireUser();
        for (JsonObject order : server.table("orders")) {
            if (order.get("id").getAsString().equals(id) && order.get("phone").getAsString().equals(phone)
                    && !state(order).equals("deleted")) {
                return order;
            }
        }
        throw new BackendServer.ApiError(404, "订单不存在");
    }

    /** The order in one of the states the action needs, else refused. */
    private JsonObject order(BackendServer.Request request, String id, String... states) {
        JsonObject order = order(request, id);
        if (!java.util.Arrays.asList(states).contains(state(order))) {
            throw new BackendServer.ApiError(422, "当前状态不可操作");
        }
        return order;
    }

    private static Object move(JsonObject order, String state, String name) {
        order.addProperty("state", state);
        order.addProperty("status_name", name);
        return null;
    }

    /** The id that the path api/my/<kind>/{id}/... names. */
    private static String id(BackendServer.Request request) {
        return request.path.split("/")[4];
    }

    /** The actions of the detail, on paths that name the order: any order of the table, also one made later. */
    private void registerActions() {
        String shoe = "api/my/shoe_orders/*/";
        String mall = "api/my/product_orders/*";
        server.on("PUT", shoe + "cancel", r -> move(order(r, id(r), "un_pay"), "cancelled", "已取消"));
        server.on("PUT", mall + "/cancel", r -> move(order(r, id(r), "un_pay"), "cancelled", "已取消"));
        server.on("POST", shoe + "confirm", r -> move(order(r, id(r), "shipped"), "received", "已完成"));
        server.on("POST", shoe + "delete", r -> move(order(r, id(r), "cancelled", "received"), "deleted", "已删除"));
        server.on("POST", mall, r -> {
            if (!"delete".equals(r.param("_method"))) throw new BackendServer.ApiError(422, "不支持的操作");
            return move(order(r, id(r), "cancelled", "received"), "deleted", "已删除");
        });
        server.on("POST", shoe + "flaw_confirm", r -> {
            JsonObject order = order(r, id(r), "flaw");
            String answer = r.param("status");
            if (answer.equals("1")) return move(order, "un_ship", "待发货");
            if (answer.equals("2")) return move(order, "cancelled", "已退款");
            throw new BackendServer.ApiError(422, "请选择是否接受");
        });
    }

    /** The order detail: id and kind as the list gave them. */
    private Object detail(BackendServer.Request request) {
        JsonObject order = order(request, request.param("id"));
        if (!order.get("kind").getAsString().equals(request.param("kind"))) {
            throw new BackendServer.ApiError(404, "订单不存在");
        }
        String state = state(order);
        JsonObject out = row(order, state);
        out.addProperty("created_time", order.get("created_time").getAsString());
        out.addProperty("status_tips", TIPS.getOrDefault(state, ""));
        out.add("flaw_confirm_data", state.equals("flaw") ? order.get("flaw") : null);
        JsonObject cost = new JsonObject();
        cost.add("discount_info", order.has("discount_info") ? order.get("discount_info") : null);
        cost.add("clean_services", order.has("clean_services") ? order.get("clean_services") : new com.google.gson.JsonArray());
        cost.add("total_cost", order.get("total_amount"));
        for (String name : new String[]{"coupon_amount", "discount_amount", "express_cost"}) {
            cost.addProperty(name, order.has(name) ? order.get(name).getAsFloat() : 0f);
        }
        out.add("cost_breakdown", cost);
        out.addProperty("dunk_express_url", order.has("express_url") ? order.get("express_url").getAsString() : "");
        out.add("receiver_info", receiver(order));
        out.add("express_info", order.has("express") ? order.get("express") : new com.google.gson.JsonArray());
        List<JsonObject> service = server.table("service_users");
        JsonObject user = new JsonObject();
        user.addProperty("id", service.isEmpty() ? "service_1" : service.get(0).get("id").getAsString());
        user.addProperty("nick_name", service.isEmpty() ? "客服" : service.get(0).get("nick_name").getAsString());
        user.addProperty("avator_url", "");
        out.add("service_user", user);
        return out;
    }

    private static final java.util.Map<String, String> TIPS = java.util.Map.of("un_pay", "请尽快完成支付",
            "un_ship", "等待发货", "shipped", "商品已发出，请注意查收", "cancelled", "订单已关闭",
            "received", "订单已完成", "flaw", "鉴定发现瑕疵，请确认是否接受");

    /** The order's address in the user's address book, else the user's default one. */
    private JsonObject receiver(JsonObject order) {
        int id = order.has("address_id") ? order.get("address_id").getAsInt() : 0;
        JsonObject receiver = new JsonObject();
        for (JsonObject row : server.table("addresses")) {
            if (row.get("phone").getAsString().equals(order.get("phone").getAsString())
                    && (id == 0 ? row.has("is_default") && row.get("is_default").getAsBoolean() : row.get("id").getAsInt() == id)) {
                receiver.addProperty("name", row.get("receiver_first_name").getAsString() + row.get("receiver_last_name").getAsString());
                receiver.addProperty("phone", row.get("cellphone").getAsString());
                receiver.addProperty("address", row.get("province").getAsString() + row.get("city").getAsString()
                        + row.get("district").getAsString() + row.get("address").getAsString());
            }
        }
        return receiver;
    }

    /** The user's product line in the state the step needs. */
    private JsonObject ship(BackendServer.Request request, String id, int button) {
        String phone = request.requireUser();
        for (JsonObject line : server.table("order_ships")) {
            if (line.get("id").getAsString().equals(id) && line.get("phone").getAsString().equals(phone)) {
                if (line.get("display_button").getAsInt() != button) {
                    throw new BackendServer.ApiError(422, "当前状态不可操作");
                }
                return line;
            }
        }
        throw new BackendServer.ApiError(404, "订单不存在");
    }
}
