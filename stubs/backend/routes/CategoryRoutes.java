package backend.routes;

import backend.BackendServer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Backend stand-in: the category index (brands, series, categories and topics of data/category.json), the brands
 * of the filter dialog, and the product list of a category, brand, series, discount activity or coupon (v2_index over
 * ShopRoutes' products; coupons are PersonalRoutes' "coupons").
 */
public final class CategoryRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer server) {
        server.load("category.json");
        server.on("GET", "api/mall_products/v2_category", request -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("brands", server.table("category_brands"));
            index.put("series", server.table("category_series"));
            index.put("categories", server.table("category_categories"));
            index.put("topics", server.table("category_topics"));
            return new BackendServer.Raw(index);
        });
        server.on("GET", "api/mall_products/brands", request ->
                new BackendServer.Raw(Map.of("brands", server.table("category_brands"))));
        // a series goes by its name (the app sends the name); a coupon narrows the list to its category, if it has one
        server.on("GET", "api/mall_products/v2_index", request -> {
            Map<String, String> q = request.params;
            String category = q.getOrDefault("category_id", "");
            String keyword = q.getOrDefault("keyword", "");
            String series = q.getOrDefault("series", "");
            String discount = q.getOrDefault("discount_activity_id", "");
            String couponCategory = couponCategory(server, q.getOrDefault("coupon_id", ""));
            Set<Integer> brands = brandIds(q.getOrDefault("android_brand_ids", ""));
            double min = price(q, "min_price", 0);
            double max = price(q, "max_price", Double.MAX_VALUE);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : server.table("products")) {
                double price = p.get("price").getAsDouble();
                if ((category.isEmpty() || category.equals(p.get("category_id").getAsString()))
                        && (keyword.isEmpty() || p.get("name").getAsString().contains(keyword) || keyword.equals(name(server, "brands", p, "brand_id"))
                            || keyword.equals(name(server, "category_series", p, "series_id")))
                        && (series.isEmpty() || series.equals(name(server, "category_series", p, "series_id")))
                        && (discount.isEmpty() || discount.equals(p.get("discount_activity_id").getAsString()))
                        && (couponCategory.isEmpty() || couponCategory.equals(p.get("category_id").getAsString()))
                        && (brands.isEmpty() || brands.contains(p.get("brand_id").getAsInt()))
                        && price >= min && price <= max) {
                    found.add(p);
                }
            }
            found.sort(ShopRoutes.order(q.getOrDefault("sort", "")));
            return new BackendServer.Raw(Map.of("products", ShopRoutes.page(found, ShopRoutes.number(request, "page"))));
        });
    }

    /** The name of the row of the table that the product's field (brand_id, series_id) names, "" when none. */
    private static String name(BackendServer server, String table, JsonObject product, String field) {
        int id = product.get(field).getAsInt();
        return server.table(table).stream().filter(row -> row.get("id").getAsInt() == id)
                .map(row -> row.get("name").getAsString()).findFirst().orElse("");
    }

    /** The category a coupon (of the personal coupons) is for, "" for any product or no coupon. */
    private static String couponCategory(BackendServer server, String id) {
        if (id.isEmpty()) return "";
        return server.table("coupons").stream().filter(c -> id.equals(c.get("id").getAsString()))
                .map(c -> c.get("category_id").getAsString()).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(404, "优惠券不存在"));
    }

    /** The app joins the ids with ", " ("3, 7"). */
    private static Set<Integer> brandIds(String joined) {
        Set<Integer> ids = new TreeSet<>();
        for (String id : joined.split(",")) {
            if (id.isBlank()) continue;
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError(422, "android_brand_ids 格式错误");
            }
        }
        return ids;
    }

    private static double price(Map<String, String> q, String name, double missing) {
        String value = q.getOrDefault(name, "");
        try {
            return value.isEmpty() ? missing : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(422, name + " 格式错误");
        }
    }
}
