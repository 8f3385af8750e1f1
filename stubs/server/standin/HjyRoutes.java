package standin;

import static standin.StandInServer.json;
import static standin.StandInServer.map;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in, not the real thing: the hjy SDK's server, part of {@link StandInServer}.
 * <ul>
 * <li>{@code https://api.game.example/}: one path; the query's {@code action} picks the call, signed
 * with {@code sign = md5("action=…&game_id=…&time=…&key=<game key>")}: bindChannel, mixGame
 * ({@code op=checkGame}), login (the first login of an account registers it, later ones check the
 * password; each login issues a new token), checkAdult, pay, uploadMessage, uploadRole.</li>
 * <li>{@code https://wap.game.example/check_heart}: checks the sign and the token it issued.</li>
 * </ul>
 * Answers are {@code {code, msg, data}}. Settings: {@code hjy_loginstatus} and {@code hjy_paystatus}
 * ("allow" by default) for checkGame; {@code hjy_adult} ("false" registers minors). Payment answers
 * unpaid (202) unless a test has called {@link #markPaid}.
 */
public final class HjyRoutes {

    /** The game this server knows: the one the SDK's Parameter_config.json names, with its key. */
    private static final Map<String, String> GAME_KEYS = Map.of("1001", "5d7e2a9c41b3f806");
    private static final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<>();
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    private static final List<Map<String, String>> uploads = new CopyOnWriteArrayList<>();

    private HjyRoutes() {
    }

    static void reset() {
        accounts.clear();
        paid.clear();
        uploads.clear();
    }

    static void register() {
        StandInServer.route("api.game.example/", HjyRoutes::api);
        StandInServer.route("/check_heart", HjyRoutes::heartbeat);
    }

    /** For tests only: the billing side has been paid for this order. */
    public static void markPaid(String orderNumber) {
        paid.add(orderNumber);
    }

    private static String api(StandInServer.Request r) {
        String action = r.get("action");
        String key = GAME_KEYS.get(r.get("game_id"));
        if (key == null || !md5("action=" + action + "&game_id=" + r.get("game_id") + "&time=" + r.get("time") + "&key=" + key).equals(r.get("sign"))) {
            return answer(403, "签名错误", null);
        }
        switch (String.valueOf(action)) {
            case "bindChannel":
                return answer(200, "初始化成功", map("channelId", r.get("channelId"), "game_id", r.get("game_id")));
            case "mixGame":
                return answer(200, "ok", map("loginstatus", setting("hjy_loginstatus", "allow"), "paystatus", setting("hjy_paystatus", "allow")));
            case "login":
                return login(r.get("username"), r.get("password"));
            case "checkAdult":
                Map<String, String> user = user(r.get("uid"), r.get("token"));
                return user == null ? answer(401, "请先登录", null) : answer(200, "ok", map("adult", Boolean.valueOf(user.get("adult"))));
            case "pay":
                if (user(r.get("uid"), r.get("token")) == null) {
                    return answer(401, "请先登录", null);
                }
                return paid.contains(r.get("order_number"))
                        ? answer(200, "支付成功", map("order_number", r.get("order_number")))
                        : answer(202, "订单未支付", map("order_number", r.get("order_number")));
            case "uploadMessage":
            case "uploadRole":
                uploads.add(r.params);
                return answer(200, "上传成功", map("count", uploads.size()));
            default:
                return answer(404, "未知接口", null);
        }
    }

    private static String login(String username, String password) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return answer(400, "请输入账号和密码", null);
        }
        Map<String, String> account = accounts.computeIfAbsent(username, name -> new ConcurrentHashMap<>(Map.of(
                "uid", String.valueOf(10000 + accounts.size() + 1), "password", password,
                "adult", String.valueOf(!"false".equals(StandInServer.settings.get("hjy_adult"))))));
        if (!account.get("password").equals(password)) {
            return answer(401, "密码错误", null);
        }
        account.put("token", UUID.randomUUID().toString().replace("-", ""));
        return answer(200, "登录成功", map("uid", account.get("uid"), "username", username, "token", account.get("token")));
    }

    private static String heartbeat(StandInServer.Request r) {
        String key = GAME_KEYS.get(r.get("game_id"));
        String signed = "game_id=" + r.get("game_id") + "&rom=" + r.get("rom") + "&time=" + r.get("time")
                + "&token=" + r.get("token") + "&user_id=" + r.get("user_id") + "&key=" + key;
        if (key == null || !md5(signed).equals(r.get("sign"))) {
            return answer(403, "签名错误", null);
        }
        return user(r.get("user_id"), r.get("token")) == null ? answer(401, "登录已失效", null) : answer(200, "ok", null);
    }

    /** Whether the token is the latest one issued to the uid: how the platform verifies an hjy login. */
    static boolean loggedIn(String uid, String token) {
        return user(uid, token) != null;
    }

    /** The account with this uid whose latest token is the one given, or null. */
    private static Map<String, String> user(String uid, String token) {
        for (Map<String, String> account : accounts.values()) {
            if (account.get("uid").equals(uid) && account.get("token") != null && account.get("token").equals(token)) {
                return account;
            }
        }
        return null;
    }

    private static String setting(String name, String def) {
        return StandInServer.settings.getOrDefault(name, def);
    }

    private static String answer(int code, String msg, Object data) {
        return json(map("code", code, "msg", msg, "data", data));
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
