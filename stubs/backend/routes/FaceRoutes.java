package backend.routes;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.routes.PaySdkRoutes.answer;
import static backend.routes.PaySdkRoutes.data;
import static backend.routes.PaySdkRoutes.fail;
import static backend.routes.PaySdkRoutes.find;
import static backend.routes.PaySdkRoutes.str;

/**
 * Backend stand-in for the pay SDK's face server: gives the face mode (first server mode the client supports) with a
 * new biz token, stores uploaded liveness files, and checks and stores the living result against the token it gave.
 * Envelope and helpers of PaySdkRoutes (the same SDK server); data holds {result, res_info, result_rows}.
 */
public final class FaceRoutes implements BackendServer.Routes {
    @Override
    public void register(BackendServer server) {
        server.load("face.json");
        server.on("POST", "xin_face/verifyType.json", request -> {
            JsonObject data = data(request);
            JsonObject ext = data.has("ext_params") && data.get("ext_params").isJsonObject() ? data.getAsJsonObject("ext_params") : new JsonObject();
            if (find(server, "paysdk_clients", "client_id", str(ext, "client_id")) == null) {
                return fail(2001, "invalid client_id");
            }
            JsonObject rows = new JsonObject();
            for (JsonObject mode : server.table("face_modes")) {
                if (data.has("support_list_veirfy_type") && data.getAsJsonArray("support_list_veirfy_type").contains(mode.get("verify_type"))) {
                    rows = mode.deepCopy();
                    JsonObject session = new JsonObject();
                    session.addProperty("face_biz_token", "biz" + (server.table("face_sessions").size() + 1) + "_" + str(ext, "open_id"));
                    session.addProperty("open_id", str(ext, "open_id"));
                    session.addProperty("client_id", str(ext, "client_id"));
                    session.addProperty("scene", str(data, "scene"));
                    server.table("face_sessions").add(session);
                    rows.addProperty("face_biz_token", str(session, "face_biz_token"));
                    break;
                }
            }
            return ok(rows);
        });
        server.on("POST", "upload/file.json", request -> {
            JsonObject file = new JsonObject();
            file.addProperty("category", request.params.getOrDefault("category", ""));
            file.addProperty("url", server.baseUrl() + "files/" + (server.table("face_files").size() + 1) + request.params.getOrDefault("suffix", ""));
            file.addProperty("content", request.body);
            server.table("face_files").add(file);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", str(file, "url"));
            return answer(0, "ok", answer);
        });
        server.on("POST", "other/faceRecognitionVerify.json", request -> {
            JsonObject data = data(request);
            JsonObject session = find(server, "face_sessions", "face_biz_token", str(data, "face_biz_token"));
            if (session == null) {
                return fail(4001, "unknown face_biz_token");
            }
            // FILE mode sends the uploaded file's url; the liveness data is that file's content
            String living = str(data, "meglive_data");
            JsonObject file = find(server, "face_files", "url", living);
            if (file != null) {
                living = str(file, "content");
            }
            JsonObject result;
            try {
                result = JsonParser.parseString(living).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(4002, "bad liveness data");
            }
            if (!str(session, "face_biz_token").equals(str(result, "biz_token")) || !"PASS".equals(str(result, "liveness"))) {
                return fail(4003, "liveness not passed");
            }
            JsonObject verification = session.deepCopy();
            verification.addProperty("order_id", str(data, "order_id"));
            verification.addProperty("verify_type", str(data, "verify_type"));
            verification.addProperty("request_time", str(data, "request_time"));
            verification.addProperty("invoker", str(data, "invoker"));
            server.table("face_verifications").add(verification);
            JsonObject rows = new JsonObject();
            rows.addProperty("request_time", str(data, "request_time"));
            return ok(rows);
        });
    }

    /** The SDK's compatible answer: data = {result, res_info, result_rows}. */
    private static BackendServer.Raw ok(JsonObject rows) {
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        data.addProperty("res_info", "ok");
        data.add("result_rows", rows);
        return answer(0, "ok", data);
    }
}
