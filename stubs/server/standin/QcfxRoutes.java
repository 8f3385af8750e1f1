package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the qcfx platform's servers (api list, issue-game, sdk-user, h5sdk), part of
 * {@link StandInServer}. Not the real thing: it keeps SMS codes, accounts, tokens, users' real-name state and
 * orders in memory and answers {code, msg, data} (code 200 is success) from them. Every API request must carry
 * request_time, ext_info and sign. Settings: api_list ("fail" refuses the list), app_id and app_key (the game
 * it knows), login_mode, cert_mode, recharge_type, platform_login ("refuse" refuses every channel login).
 */
public final class QcfxRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** "account:", "phone:" or "channel:" plus the name → user id. */
    private static final Map<String, String> userIds = new ConcurrentHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> realNamed = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> adults = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private static final List<StandInServer.Request> requests = new CopyOnWriteArrayList<>();
    private static final AtomicInteger lastUser = new AtomicInteger(10000);

    private QcfxRoutes() {
    }

    static void reset() {
        smsCodes.clear();
        passwords.clear();
        userIds.clear();
        tokens.clear();
        realNamed.clear();
        adults.clear();
        orders.clear();
        requests.clear();
        Map<String, String> settings = StandInServer.settings;
        settings.put("api_list", "ok");
        settings.put("app_id", "1001");
        settings.put("app_key", "qcfx-demo-appkey");
        settings.put("login_mode", "1");
        settings.put("cert_mode", "1");
        settings.put("recharge_type", "1");
    }

    /** The SMS code last sent to the phone, as its owner would read it. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The API requests received since the last reset, in order. */
    public static List<StandInServer.Request> requests() {
        return requests;
    }

    static void register() {
        api("/", request -> {
            if ("fail".equals(StandInServer.settings.get("api_list"))) {
                throw new StandInServer.Refused(503, "api list unavailable");
            }
            return ok(List.of(".qcfx.example"));
        });
        api("/v1/issue/init", request -> {
            if (!StandInServer.settings.get("app_id").equals(request.get("app_id"))
                    || !StandInServer.settings.get("app_key").equals(request.get("app_key"))) {
                return fail("游戏参数错误");
            }
            return ok(StandInServer.map("login_mode", setting("login_mode"), "cert_mode", setting("cert_mode")));
        });
        api("/v1/issue/uploadRole", request -> {
            if (user(request) == null) {
                return fail("登录已失效");
            }
            return ok(StandInServer.map("role_id", request.get("cp_role_id"), "role_name", request.get("cp_role_name"),
                    "role_level", request.get("cp_role_level"), "server_id", request.get("cp_server_id"),
                    "server_name", request.get("cp_server_name")));
        });
        api("/v1/issue/createOrder", request -> {
            if (user(request) == null) {
                return fail("登录已失效");
            }
            Map<String, Object> order = StandInServer.map("order_number", request.get("cp_order_number"),
                    "order_money", request.get("order_money"), "goods_name", request.get("cp_goods_name"),
                    "recharge_type", setting("recharge_type"));
            orders.put(request.get("cp_order_number"), order);
            return ok(order);
        });
        api("/v1/issue/platformSdkLogin", request -> {
            JsonObject data = JsonParser.parseString(String.valueOf(request.get("platform_data"))).getAsJsonObject();
            String uid = data.has("uid") ? data.get("uid").getAsString() : "";
            String token = data.has("token") ? data.get("token").getAsString() : "";
            if (!HjyRoutes.loggedIn(uid, token) || "refuse".equals(StandInServer.settings.get("platform_login"))) {
                return fail("渠道登录验证失败");
            }
            String user = userFor("channel:" + uid);
            return ok(StandInServer.map("user_id", user, "token", issueToken(user), "is_real", realNamed.get(user),
                    "otherParams", StandInServer.map("uid", uid)));
        });
        api("/v1/issue/userUploadRealName", request -> {
            String user = user(request);
            if (user == null) {
                return fail("登录已失效");
            }
            realNamed.put(user, true);
            if (request.get("identify") != null) {
                adults.put(user, adult(request.get("identify")));
            } else {
                adults.put(user, "1".equals(request.get("is_adult")));
            }
            return ok(StandInServer.map("user_id", user));
        });
        api("/v1/sdk/sendSms", request -> {
            String phone = String.valueOf(request.get("phone"));
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号异常");
            }
            // Unlike a real SMS gateway, this stub sends nothing: the six-digit code (zero-padded
            // by %06d, so 42 becomes 000042) is only stored, for smsCode to hand to a test.
            smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(null);
        });
        api("/v1/sdk/autoLogin", request -> {
            String user = user(request);
            if (user == null) {
                return fail("登录已过期，请重新登录");
            }
            return ok(loginEntity(user, request.get("token")));
        });
        api("/v1/sdk/sdkQuickLogin", request -> {
            String phone = request.get("phone");
            String code = smsCodes.get(String.valueOf(phone));
            if (code == null || !code.equals(request.get("phone_code"))) {
                return fail("验证码错误");
            }
            smsCodes.remove(phone);
            String user = userFor("phone:" + phone);
            return ok(loginEntity(user, issueToken(user)));
        });
        api("/v1/sdk/sdkAccountLogin", request -> {
            String account = request.get("account");
            String password = request.get("password");
            if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
                return fail("请输入账号和密码");
            }
            String known = passwords.putIfAbsent(account, password);
            if (known != null && !known.equals(password)) {
                return fail("账号或密码错误");
            }
            String user = userFor("account:" + account);
            return ok(loginEntity(user, issueToken(user)));
        });
        api("/v1/sdk/userRealName", request -> {
            String user = user(request);
            if (user == null) {
                return fail("登录已失效");
            }
            String name = request.get("real_name");
            String id = String.valueOf(request.get("identify"));
            if (name == null || name.isEmpty() || !id.matches("\\d{17}[\\dXx]") || birth(id) == null) {
                return fail("姓名或身份证号码有误");
            }
            realNamed.put(user, true);
            adults.put(user, adult(id));
            return ok(StandInServer.map("is_age", adults.get(user)));
        });
        StandInServer.route("/policy", request -> page("1".equals(request.get("siteType")) ? "隐私政策" : "用户协议", ""));
        StandInServer.route("/customerService", request -> page("客服中心", "<p>客服邮箱：service@qcfx.example</p>"));
        // This cashier page takes no payment: it always shows the order as unpaid, and its only
        // button reports a failed result through qcfx.onPayResult.
        StandInServer.route("/cashier", request -> {
            Map<String, Object> order = orders.get(String.valueOf(request.get("order_number")));
            if (order == null) {
                throw new StandInServer.Refused(404, "no such order");
            }
            return page("收银台", "<p>" + order.get("goods_name") + " " + order.get("order_money") + "</p><p>未支付</p>"
                    + "<button onclick=\"qcfx.onPayResult(false,'支付未完成')\">关闭</button>");
        });
    }

    /** An API route: recorded, and refused without request_time, ext_info and sign. */
    private static void api(String path, StandInServer.Route route) {
        StandInServer.route(path, request -> {
            requests.add(request);
            for (String field : new String[]{"request_time", "ext_info", "sign"}) {
                if (request.get(field) == null || request.get(field).isEmpty()) {
                    throw new StandInServer.Refused(400, "missing " + field);
                }
            }
            return route.answer(request);
        });
    }

    private static int setting(String name) {
        return Integer.parseInt(StandInServer.settings.get(name));
    }

    private static String ok(Object data) {
        return StandInServer.json(StandInServer.map("code", 200, "msg", "success", "data", data));
    }

    private static String fail(String msg) {
        return StandInServer.json(StandInServer.map("code", 400, "msg", msg));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    /** The user the request's token was issued to, when its user_id (if sent) is that user. */
    private static String user(StandInServer.Request request) {
        String user = tokens.get(String.valueOf(request.get("token")));
        String claimed = request.get("user_id");
        return user != null && (claimed == null || claimed.equals(user)) ? user : null;
    }

    private static String userFor(String key) {
        return userIds.computeIfAbsent(key, k -> {
            String user = String.valueOf(lastUser.incrementAndGet());
            realNamed.put(user, false);
            adults.put(user, false);
            return user;
        });
    }

    private static String issueToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private static Map<String, Object> loginEntity(String user, String token) {
        return StandInServer.map("token", token, "user_id", user, "is_real", realNamed.get(user), "is_age", adults.get(user));
    }

    /** The birth date in digits 7 to 14 of an 18-digit ID number, or null when it is no date. */
    private static LocalDate birth(String id) {
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean adult(String id) {
        LocalDate birth = id.length() == 18 ? birth(id) : null;
        return birth != null && !birth.plusYears(18).isAfter(LocalDate.now());
    }
}
