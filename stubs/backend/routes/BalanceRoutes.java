package backend.routes;

import backend.BackendServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Backend stand-in: balance. Trade records by page, withdraw info and withdraw (amount checked against the
 * balance, SMS code checked), bind Alipay, the real-name record and its photos, and the ID-card OCR stand-in (a
 * device: any non-empty image reads as the card of data/balance.json "ocr_cards"), with the starting data of
 * data/balance.json.
 */
public final class BalanceRoutes implements BackendServer.Routes {
    private static final int PAGE_SIZE = 10;
    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        server.load("balance.json");

        server.on("GET", "api/sindex/my/v3_trade_records", request -> {
            String user = request.requireUser();
            int page = Integer.parseInt(request.params.getOrDefault("page", "1"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : server.table("trade_records")) if (user.equals(str(row, "phone"))) mine.add(row);
            return mine.subList(Math.min(mine.size(), (page - 1) * PAGE_SIZE), Math.min(mine.size(), page * PAGE_SIZE));
        });

        server.on("GET", "api/sindex/my/v2_new_withdraw", request -> account(server, request.requireUser()));

        // 提现验证码：发给登录用户的手机（短信本身不发）
        server.on("POST", "api/sindex/my/withdraw_code", request -> {
            String user = request.requireUser();
            request.param("token");
            server.table("sms_codes").removeIf(c -> user.equals(str(c, "phone")) && "withdraw".equals(str(c, "purpose")));
            JsonObject code = new JsonObject();
            code.addProperty("phone", user);
            code.addProperty("purpose", "withdraw");
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            server.table("sms_codes").add(code);
            return null;
        });

        server.on("POST", "api/sindex/my/withdraws", request -> {
            String user = request.requireUser();
            JsonObject account = account(server, user);
            float amount;
            try {
                amount = Float.parseFloat(request.param("amount"));
            } catch (NumberFormatException e) {
                throw new BackendServer.ApiError(422, "金额不正确");
            }
            JsonObject code = null;
            for (JsonObject c : server.table("sms_codes"))
                if (user.equals(str(c, "phone")) && "withdraw".equals(str(c, "purpose"))) code = c;
            if (code == null || !request.param("code").equals(str(code, "code"))) throw new BackendServer.ApiError(422, "验证码错误");
            if (!account.get("id_verified").getAsBoolean()) throw new BackendServer.ApiError(422, "请先实名认证");
            if (str(account, "alipay_account").isEmpty()) throw new BackendServer.ApiError(422, "请先绑定支付宝");
            float remain = account.get("remain_amount").getAsFloat();
            if (amount <= 0 || amount > remain) throw new BackendServer.ApiError(422, "提现金额超过可提现余额");
            server.table("sms_codes").remove(code);
            account.addProperty("remain_amount", remain - amount);
            JsonObject withdraw = new JsonObject();
            withdraw.addProperty("phone", user);
            withdraw.addProperty("amount", amount);
            withdraw.addProperty("alipay_account", str(account, "alipay_account"));
            server.table("withdraws").add(withdraw);
            JsonObject record = new JsonObject();
            record.addProperty("phone", user);
            record.addProperty("title", "提现");
            record.addProperty("amount", -amount);
            record.addProperty("time", "");
            record.addProperty("brief", "");
            server.table("trade_records").add(0, record);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "提现申请已提交，预计 1-3 个工作日到账");
            answer.addProperty("success", true);
            answer.add("data", account);
            return new BackendServer.Raw(answer);
        });

        server.on("POST", "api/sindex/my/alipay_account", request -> {
            JsonObject account = account(server, request.requireUser());
            account.addProperty("alipay_account", request.param("account"));
            account.addProperty("alipay_name", request.param("name"));
            return null;
        });

        server.on("POST", "api/sindex/my/create_user_id_card", request -> {
            String user = request.requireUser();
            JsonObject card = new JsonObject();
            card.addProperty("phone", user);
            card.addProperty("name", request.param("name"));
            card.addProperty("number", request.param("number"));
            card.addProperty("contact_phone", request.param("phone"));
            card.addProperty("images", false);
            server.table("id_cards").removeIf(c -> user.equals(str(c, "phone")));
            server.table("id_cards").add(card);
            return null;
        });

        // 身份证照片：收到正反两面后实名通过
        server.on("POST", "api/sindex/my/set_id_card_image", request -> {
            String user = request.requireUser();
            JsonObject card = null;
            for (JsonObject c : server.table("id_cards")) if (user.equals(str(c, "phone"))) card = c;
            if (card == null) throw new BackendServer.ApiError(422, "请先填写实名信息");
            if (!request.body.contains("front_image") || !request.body.contains("back_image"))
                throw new BackendServer.ApiError(422, "请上传身份证正反面");
            card.addProperty("images", true);
            account(server, user).addProperty("id_verified", true);
            return null;
        });

        server.on("GET", "api/sindex/my/baidu_token", request -> {
            request.requireUser();
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("expires_at", System.currentTimeMillis() / 1000 + 2592000);
            server.table("ocr_tokens").add(token);
            return token;
        });

        // OCR 的替身（识别服务的绝对地址被指到这里），回答不带信封
        server.on("POST", "rest/2.0/ocr/v1/idcard", request -> {
            String token = request.params.getOrDefault("access_token", "");
            JsonObject out = new JsonObject();
            boolean known = server.table("ocr_tokens").stream().anyMatch(t -> token.equals(str(t, "access_token")));
            if (!known || request.params.getOrDefault("image", "").isEmpty()) {
                out.addProperty("error_code", 110);
                out.addProperty("error_msg", "Access token invalid or no longer valid");
                return new BackendServer.Raw(out);
            }
            // In this stub any request with a known token and a non-empty image gets the first
            // "ocr_cards" row, and words_result holds only 姓名 and 公民身份号码. Baidu's ID-card OCR
            // instead reads these from the picture itself and uses the id_card_side parameter,
            // which is ignored here, to tell the front from the back. For the front it also
            // returns fields such as 住址, 出生, 性别 and 民族.
            JsonObject card = server.table("ocr_cards").get(0);
            JsonObject words = new JsonObject();
            words.add("姓名", words(str(card, "name")));
            words.add("公民身份号码", words(str(card, "number")));
            out.addProperty("image_status", "normal");
            out.addProperty("idcard_number_type", "1");
            out.add("words_result", words);
            return new BackendServer.Raw(out);
        });
    }

    /** The user's balance row (created empty on first use). */
    private static JsonObject account(BackendServer server, String user) {
        for (JsonObject row : server.table("balances")) if (user.equals(str(row, "phone"))) return row;
        JsonObject row = new JsonObject();
        row.addProperty("phone", user);
        row.addProperty("remain_amount", 0f);
        row.addProperty("alipay_account", "");
        row.addProperty("alipay_name", "");
        row.addProperty("id_verified", false);
        server.table("balances").add(row);
        return row;
    }

    private static JsonObject words(String text) {
        JsonObject words = new JsonObject();
        words.addProperty("words", text);
        return words;
    }

    private static String str(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : "";
    }
}
