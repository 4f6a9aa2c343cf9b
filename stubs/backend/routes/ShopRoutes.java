package backend.routes;

import backend.BackendServer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Backend stand-in: the shop home, product lists, search words, brand zone, trade records and the user's
 * collected products, over the products of data/shop.json (their category lists are CategoryRoutes' v2_index).
 */
public final class ShopRoutes implements BackendServer.Routes {
    /** Items per page of every list. */
    static final int PAGE = 4;

    @Override
    public void register(BackendServer server) {
        server.load("shop.json");
        server.on("GET", "api/mall_products/zhifa_home", request -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("banners", server.table("banners"));
            index.put("products", page(server.table("products"), 1));
            index.put("tags", server.table("tags"));
            index.put("categories", server.table("categories"));
            index.put("search_place_holder", texts(server.table("search_place_holder")));
            return new BackendServer.Raw(index);
        });
        server.on("GET", "api/mall_products/list", request ->
                new BackendServer.Raw(Map.of("products", page(server.table("products"), number(request, "page")))));
        server.on("GET", "v2/products/search_index", request ->
                new BackendServer.Raw(Map.of("keywords", texts(server.table("keywords")), "history", List.of())));
        server.on("GET", "api/mall_products", request -> {
            int brandId = Integer.parseInt(request.param("brand_id"));
            JsonObject brand = filter(server.table("brands"), b -> b.get("id").getAsInt() == brandId).stream().findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(404, "品牌不存在"));
            List<JsonObject> products = filter(server.table("products"), p -> p.get("brand_id").getAsInt() == brandId);
            products.sort(order(request.params.getOrDefault("sort", "")));
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("brand", brand);
            zone.put("products", page(products, number(request, "page")));
            return new BackendServer.Raw(zone);
        });
        server.on("GET", "api/my/collection_products", request -> {
            String user = request.requireUser();
            List<JsonObject> collected = new ArrayList<>();
            for (JsonObject c : server.table("collections")) {
                if (user.equals(c.get("phone").getAsString())) {
                    collected.add(product(server, c.get("product_id").getAsString()));
                }
            }
            return page(collected, number(request, "page"));
        });
        // the path names the product: any product of the table, also one added later
        server.on("GET", "api/mall_products/*/sale_records", request -> {
            String id = product(server, request.path.split("/")[3]).get("id").getAsString();
            return page(filter(server.table("sale_records"), r -> id.equals(r.get("sku_id").getAsString())), number(request, "page"));
        });
    }

    static JsonObject product(BackendServer server, String id) {
        return filter(server.table("products"), p -> id.equals(p.get("id").getAsString())).stream().findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(404, "商品不存在"));
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        return rows.stream().filter(keep).collect(Collectors.toList());
    }

    private static List<String> texts(List<JsonObject> rows) {
        return rows.stream().map(r -> r.get("text").getAsString()).collect(Collectors.toList());
    }

    /** Page numbers start at 1; a missing page is the first, a page that is not a number is refused. */
    static int number(BackendServer.Request request, String name) {
        String value = request.params.getOrDefault(name, "1");
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, name + " 格式错误");
        }
    }

    static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    /** The brand zone's sort keys: most discount (lowest rate) first, newest first, cheapest or dearest first. */
    static Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "discount_most": return Comparator.comparingDouble(p -> p.get("discount").getAsDouble());
            case "recent": return Comparator.comparingInt((JsonObject p) -> p.get("created").getAsInt()).reversed();
            case "cheap": return Comparator.comparingDouble(p -> p.get("price").getAsDouble());
            case "expensive": return Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed();
            case "": return (a, b) -> 0;
            default: throw new BackendServer.ApiError(422, "sort 不支持: " + sort);
        }
    }
}
