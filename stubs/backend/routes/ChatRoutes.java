package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: the chat endpoints (messaging account of a user, names and avatars of chatters) and the
 * chatters of data/chat.json.
 */
public final class ChatRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer server) {
        server.load("chat.json");
        // 为当前用户开通聊天账号（重复开通不变）
        server.on("POST", "api/my/registe_aasemob", request -> {
            String user = request.requireUser();
            List<JsonObject> accounts = server.table("chat_accounts");
            if (accounts.stream().noneMatch(a -> user.equals(a.get("phone").getAsString()))) {
                JsonObject account = new JsonObject();
                account.addProperty("phone", user);
                accounts.add(account);
            }
            return null;
        });
        // chatter_ids[0], chatter_ids[1] ... -> 找到的聊天对象（无信封的列表）
        server.on("GET", "v2/users/android_chatters", request -> {
            request.requireUser();
            List<JsonObject> found = new ArrayList<>();
            for (int i = 0; request.params.containsKey("chatter_ids[" + i + "]"); i++) {
                String id = request.params.get("chatter_ids[" + i + "]");
                server.table("chatters").stream().filter(c -> id.equals(c.get("id").getAsString()))
                        .findFirst().ifPresent(found::add);
            }
            return new BackendServer.Raw(found);
        });
    }
}
