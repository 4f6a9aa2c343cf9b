package backend.routes;

import backend.BackendServer;

/**
 * Backend stand-in: the app-wide endpoints (cart, chat contacts) and the users of data/app.json.
 */
public final class AppRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer server) {
        server.load("app.json");
        server.on("POST", "api/my/product_ships/clear_cart", request -> {
            String user = request.requireUser();
            server.table("cart").removeIf(item -> user.equals(item.get("phone").getAsString()));
            return null;
        });
    }
}
