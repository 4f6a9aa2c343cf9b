package backend.routes;

import backend.BackendServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in: the category index (brands, series, categories and topics of data/category.json).
 * The category's product list is ShopRoutes' v2_index.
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
    }
}
