package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: order records (data/orders.json): the user's orders by state, page by page (the
 * "orders" table of part G, plus a shipped order here), return of a shipped product (reason) and the
 * express number of its return. display_button of a product line: 1 = return may be asked, 2 = the
 * return's express number is awaited, 0 = nothing to do.
 * Tables: orders (part G), order_ships.
 */
public final class OrderRecordRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.load("orders.json");
        server.on("GET", "api/my/shoe_orders/order_list", this::orderList);
        for (JsonObject ship : server.table("order_ships")) {
            String id = ship.get("id").getAsString();
            String base = "api/my/product_ships/" + id + "/";
            server.on("PUT", base + "return", request -> {
                JsonObject line = ship(request, id, 1);
                line.addProperty("return_reason", request.param("reason"));
                line.addProperty("display_button", 2);
                line.addProperty("display_status", "退货中");
                return null;
            });
            server.on("PUT", base + "return_express_number", request -> {
                JsonObject line = ship(request, id, 2);
                line.addProperty("express_number", request.param("express_number"));
                line.addProperty("display_button", 0);
                line.addProperty("display_status", "退货已寄出");
                return null;
            });
        }
    }

    /** sort: done = all mall and shoe orders, un_pay, un_ship, shipped; other = orders of any other kind; page from 1. */
    private Object orderList(BackendServer.Request request) {
        String phone = request.requireUser();
        String sort = request.param("sort");
        int page = Integer.parseInt(request.param("page"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : server.table("orders")) {
            if (!order.get("phone").getAsString().equals(phone)) continue;
            boolean paid = order.get("paid").getAsBoolean();
            boolean shipped = order.has("shipped") && order.get("shipped").getAsBoolean();
            String kind = order.get("kind").getAsString();
            String state = !paid ? "un_pay" : shipped ? "shipped" : "un_ship";
            boolean other = !kind.equals("mall_order") && !kind.equals("shoe_order");
            if (other ? sort.equals("other") : sort.equals("done") || sort.equals(state)) rows.add(row(order, state));
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** An order as the list shows it; status in the numbers of its kind, product = its first line. */
    private JsonObject row(JsonObject order, String state) {
        boolean mall = "mall_order".equals(order.get("kind").getAsString());
        int status = state.equals("un_pay") ? (mall ? 0 : 1) : state.equals("un_ship") ? 2 : (mall ? 3 : 6);
        JsonObject row = new JsonObject();
        row.add("id", order.get("id"));
        row.add("number", order.get("number"));
        row.addProperty("order_category", mall ? "商城订单" : order.get("kind").getAsString().equals("shoe_order") ? "球鞋订单" : "其他订单");
        row.add("order_amount", order.get("total_amount"));
        row.addProperty("status", status);
        row.add("order_service_kind", order.get("kind"));
        row.add("status_name", order.get("status_name"));
        JsonObject product = new JsonObject();
        product.add("product_name", order.get("number"));
        for (JsonObject line : server.table("order_ships")) {
            if (line.get("order_id").getAsInt() == order.get("id").getAsInt()) {
                product = line;
                break;
            }
        }
        row.add("product", product);
        return row;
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
