// Backend stand-in (see BackendServer): the endpoints of login and account security.
// Its own seed file (data-login.json) adds each seeded user's password hash and third-party ids.
// SMS codes are the stand-in's own: sendSmsCode makes one per phone and keeps it under "smsCodes"
// (where a test reads it). The slider captcha is its own puzzle. The outside services that vouch
// for a user stand in as: a carrier one-tap token "sim:<phone>" (stubs/com/umeng/umverify), a QQ
// open id with any access token (stubs/com/tencent/tauth), and a WeChat code that WeChat's server
// would have issued, which a test puts under "wechatCodes" with the WeChat union id it stands for.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubs.server.BackendServer.Reply;

import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.required;
import static stubs.server.BackendServer.text;
import static stubs.server.BackendServer.time;

final class LoginEndpoints {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final int WIDTH = 310, HEIGHT = 155, PIECE = 50;

    private final BackendServer server;
    private final JsonObject data;
    private final Random random = new Random();

    LoginEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-login.json");
        JsonObject accounts = data.getAsJsonObject("accounts");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject account = accounts.getAsJsonObject(user.get("userId").getAsString());
            if (account != null) {
                account.entrySet().forEach(entry -> user.add(entry.getKey(), entry.getValue()));
            }
        }
        server.route("POST", "/app-server/v1/user/sendSmsCode", this::sendSmsCode);
        server.route("POST", "/app-server/v1/user/validateSmsCode", this::validateSmsCode);
        server.route("POST", "/app-server/v1/user/loginByPhone", this::loginByPhone);
        server.route("POST", "/app-server/v1/user/loginByUserName", this::loginByUserName);
        server.route("POST", "/app-server/v1/user/validateChallenge", this::validateChallenge);
        server.route("GET", "/app-server/v1/user/onceLoginGetPhone", this::onceLoginGetPhone);
        server.route("GET", "/app-server/v1/user/oneClickLogin", this::oneClickLogin);
        server.route("POST", "/app-server/v1/user/loginByWechat", this::loginByWechat);
        server.route("POST", "/app-server/v1/user/loginByQQ", this::loginByQQ);
        server.route("POST", "/app-server/v1/user/bindUser", this::bindUser);
        server.route("POST", "/app-server/v1/user/modifyPassword", this::modifyPassword);
        server.route("POST", "/app-server/v1/user/enhancePassword", this::enhancePassword);
        server.route("POST", "/app-server/v1/user/modifyPhone", this::modifyPhone);
        server.route("GET", "/app-server/v1/captcha/get", this::captcha);
        server.route("POST", "/app-server/v1/captcha/check", this::checkCaptcha);
        server.route("GET", "/app-server/v1/risk/remove", this::removeRisk);
    }

    // ---- SMS codes ----

    private Reply sendSmsCode(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String type = required(text(body, "templateType"), "templateType");
        String phone = phone(text(body, "phone"));
        synchronized (data) {
            if ((type.equals("MODIFY_PWD") || type.equals("RISK_CTL")) && find("phone", phone) == null) {
                return fail("10005", "该手机号未注册");
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
            code.addProperty("type", type);
            code.addProperty("expiresAt", System.currentTimeMillis() + rule("codeMinutes") * 60_000L);
            data.getAsJsonObject("smsCodes").add(phone, code);
            return ok(null);
        }
    }

    /** Checks a code without spending it; the signed-in user's own phone counts as verified. */
    private Reply validateSmsCode(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String phone = phone(text(body, "phone"));
        synchronized (data) {
            checkCode(phone, text(body, "validateCode"), false);
            JsonObject user = server.signedInUser(ex);
            if (user != null && phone.equals(user.get("phone").getAsString())) {
                user.addProperty("phoneVerified", true);
            }
            return ok(new JsonPrimitive(true));
        }
    }

    private void checkCode(String phone, String code, boolean spend) throws Reply {
        JsonObject codes = data.getAsJsonObject("smsCodes");
        JsonObject sent = codes.getAsJsonObject(phone);
        if (sent == null || !sent.get("code").getAsString().equals(code)
                || sent.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            throw fail("10004", "验证码错误或已过期");
        }
        if (spend) {
            codes.remove(phone);
        }
    }

    // ---- logins ----

    /** Logs in with a code; an unregistered number is registered on the way. */
    private Reply loginByPhone(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String phone = phone(text(body, "phone"));
        synchronized (data) {
            checkCode(phone, text(body, "validateCode"), true);
            return login(ex, userOrRegister(phone));
        }
    }

    /**
     * Logs in with a user name or phone and the password's MD5. Wrong passwords are counted: from the
     * set number of failures on, a right one is answered with code 10001 and a challenge to pass
     * through the slider captcha first.
     */
    private Reply loginByUserName(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String name = text(body, "userName");
        synchronized (data) {
            JsonObject user = account(name);
            if (user == null || !passwordIs(user, text(body, "password"))) {
                if (user != null) {
                    user.addProperty("failedLogins", failures(user) + 1);
                }
                return fail("10003", "账号或密码错误");
            }
            if (failures(user) >= rule("failuresBeforeCaptcha")) {
                String challengeId = UUID.randomUUID().toString();
                data.getAsJsonObject("challenges").addProperty(challengeId, user.get("userId").getAsLong());
                JsonObject reply = new JsonObject();
                reply.addProperty("challengeId", challengeId);
                return answer("10001", "请完成安全验证", reply);
            }
            return login(ex, user);
        }
    }

    /** Ends a challenge: with an SMS code for the phone, or else with a solved captcha. */
    private Reply validateChallenge(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        synchronized (data) {
            JsonElement userId = data.getAsJsonObject("challenges").remove(Objects.toString(text(body, "challengeId")));
            if (userId == null) {
                return fail("10006", "验证已失效，请重新登录");
            }
            if (text(body, "validateCode") != null) {
                checkCode(phone(text(body, "phone")), text(body, "validateCode"), true);
            } else if (!spendCaptchaPass()) {
                return fail("10006", "请先完成安全验证");
            }
            return login(ex, find("userId", userId.getAsString()));
        }
    }

    /** The carrier's check of a one-tap token: it stands for the SIM's own number. */
    private Reply onceLoginGetPhone(HttpExchange ex, Matcher m) throws Reply {
        String token = Objects.toString(query(ex).get("token"), "");
        if (!token.startsWith("sim:") || !PHONE.matcher(token.substring(4)).matches()) {
            return fail("10010", "一键登录校验失败");
        }
        return ok(new JsonPrimitive(token.substring(4)));
    }

    private Reply oneClickLogin(HttpExchange ex, Matcher m) throws Reply {
        String phone = phone(query(ex).get("phone"));
        synchronized (data) {
            return login(ex, userOrRegister(phone));
        }
    }

    private Reply loginByWechat(HttpExchange ex, Matcher m) throws IOException, Reply {
        String code = required(text(body(ex), "code"), "code");
        synchronized (data) {
            JsonElement unionId = data.getAsJsonObject("wechatCodes").remove(code);
            if (unionId == null) {
                return fail("10008", "微信授权失败，请重试");
            }
            return thirdPartyLogin(ex, "wechatId", unionId.getAsString());
        }
    }

    private Reply loginByQQ(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String openId = required(text(body, "openId"), "openId");
        required(text(body, "accessToken"), "accessToken");
        synchronized (data) {
            return thirdPartyLogin(ex, "qqOpenId", openId);
        }
    }

    /** The user bound to the third-party id, or code 10000 with a relation key to bind a phone with. */
    private Reply thirdPartyLogin(HttpExchange ex, String key, String id) throws Reply {
        JsonObject user = find(key, id);
        if (user != null) {
            return login(ex, user);
        }
        String relationKey = UUID.randomUUID().toString();
        JsonObject relation = new JsonObject();
        relation.addProperty(key, id);
        data.getAsJsonObject("relations").add(relationKey, relation);
        JsonObject reply = new JsonObject();
        reply.addProperty("relationKey", relationKey);
        return answer("10000", "请绑定手机号", reply);
    }

    /** Binds the third-party id of a relation key to the phone's user (registered on the way). */
    private Reply bindUser(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String phone = phone(text(body, "phone"));
        synchronized (data) {
            JsonObject relation = data.getAsJsonObject("relations").getAsJsonObject(Objects.toString(text(body, "relationKey")));
            if (relation == null) {
                return fail("10006", "授权已失效，请重新登录");
            }
            checkCode(phone, text(body, "validateCode"), true);
            data.getAsJsonObject("relations").remove(text(body, "relationKey"));
            JsonObject user = userOrRegister(phone);
            relation.entrySet().forEach(entry -> user.add(entry.getKey(), entry.getValue()));
            return login(ex, user);
        }
    }

    // ---- account changes ----

    /** Sets a new password (its MD5) for the phone whose code was checked. */
    private Reply modifyPassword(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String password = required(text(body, "password"), "password");
        String phone = phone(text(body, "phone"));
        synchronized (data) {
            JsonObject user = find("phone", phone);
            if (user == null) {
                return fail("10005", "该手机号未注册");
            }
            checkCode(phone, text(body, "validateCode"), true);
            user.addProperty("password", password);
            user.addProperty("failedLogins", 0);
            return ok(new JsonPrimitive(true));
        }
    }

    /** Replaces a password that the login found too weak: the account and its old password's MD5 vouch for it. */
    private Reply enhancePassword(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String password = required(text(body, "password"), "password");
        synchronized (data) {
            JsonObject user = account(text(body, "loginName"));
            if (user == null || !passwordIs(user, text(body, "originalPassword"))) {
                return fail("10003", "账号或原密码错误");
            }
            user.addProperty("password", password);
            return ok(new JsonPrimitive(true));
        }
    }

    /** Moves the signed-in user to a new phone: the old phone's code, then the new one's. */
    private Reply modifyPhone(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String newPhone = phone(text(body, "newPhone"));
        synchronized (data) {
            JsonObject user = server.user(ex);
            checkCode(user.get("phone").getAsString(), text(body, "validateCode"), false);
            if (find("phone", newPhone) != null) {
                return fail("10009", "该手机号已被绑定");
            }
            checkCode(newPhone, text(body, "newValidateCode"), true);
            data.getAsJsonObject("smsCodes").remove(user.get("phone").getAsString());
            user.addProperty("phone", newPhone);
            return ok(new JsonPrimitive(true));
        }
    }

    // ---- slider captcha and risk control ----

    /** A new puzzle: the piece's place on the background is kept under its key until checked. */
    private Reply captcha(HttpExchange ex, Matcher m) throws IOException {
        int x = PIECE + random.nextInt(WIDTH - 3 * PIECE);
        int y = (HEIGHT - PIECE) / 2;
        BufferedImage background = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = background.createGraphics();
        g.setColor(new Color(0x7FB3E6));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(new Color(0x2E4A66));
        g.fillRect(x, y, PIECE, PIECE);
        g.dispose();
        BufferedImage piece = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        g = piece.createGraphics();
        g.setColor(new Color(0xF5C242));
        g.fillRect(0, y, PIECE, PIECE);
        g.dispose();
        String key = UUID.randomUUID().toString();
        synchronized (data) {
            data.getAsJsonObject("captchas").addProperty(key, x);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("bgImg", png(background));
        reply.addProperty("cutImg", png(piece));
        reply.addProperty("key", key);
        return ok(reply);
    }

    /** One try a puzzle: a position within the tolerance earns one pass for a challenge or a risk limit. */
    private Reply checkCaptcha(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        synchronized (data) {
            JsonElement x = data.getAsJsonObject("captchas").remove(Objects.toString(text(body, "key")));
            JsonObject points = body.has("points") && body.get("points").isJsonObject() ? body.getAsJsonObject("points") : null;
            boolean solved = x != null && points != null && points.has("x")
                    && Math.abs(points.get("x").getAsDouble() - x.getAsInt()) <= rule("captchaTolerance");
            if (solved) {
                data.addProperty("captchaPasses", data.get("captchaPasses").getAsInt() + 1);
            }
            return ok(new JsonPrimitive(solved));
        }
    }

    private boolean spendCaptchaPass() {
        int passes = data.get("captchaPasses").getAsInt();
        data.addProperty("captchaPasses", Math.max(0, passes - 1));
        return passes > 0;
    }

    /** Lifts the user's risk limit (see BackendServer's risk/get): 7 with a solved captcha, 8 once the user's phone code was checked. */
    private Reply removeRisk(HttpExchange ex, Matcher m) throws Reply {
        String limitCode = required(query(ex).get("limitCode"), "limitCode");
        synchronized (data) {
            JsonObject user = server.user(ex);
            boolean passed = limitCode.equals("7") ? spendCaptchaPass()
                    : limitCode.equals("8") && user.has("phoneVerified") && user.get("phoneVerified").getAsBoolean();
            if (!passed) {
                return fail("10007", "请先完成验证");
            }
            user.remove("risk");
            user.addProperty("phoneVerified", false);
            return ok(new JsonPrimitive(true));
        }
    }

    // ---- helpers ----

    /** New tokens for the user, in the headers the app stores them from, and the user as the app reads it. */
    private Reply login(HttpExchange ex, JsonObject user) {
        long now = System.currentTimeMillis();
        JsonObject tokens = data.getAsJsonObject("tokens");
        long authExpiry = now + tokens.get("authTokenMinutes").getAsLong() * 60_000L;
        long refreshExpiry = now + tokens.get("refreshTokenDays").getAsLong() * 86_400_000L;
        user.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
        user.remove("replacedTokens"); // a sign-in ends the tokens her renewals kept
        user.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("authTokenExpiresAt", authExpiry);
        user.addProperty("refreshTokenExpiresAt", refreshExpiry);
        user.addProperty("failedLogins", 0);
        ex.getResponseHeaders().set("authToken", user.get("authToken").getAsString());
        ex.getResponseHeaders().set("authTokenExpiredAt", time(authExpiry));
        ex.getResponseHeaders().set("refreshToken", user.get("refreshToken").getAsString());
        ex.getResponseHeaders().set("refreshTokenExpiredAt", time(refreshExpiry));
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"userId", "username", "phone", "avatar", "assets", "signInfo"}) {
            reply.add(key, user.get(key));
        }
        reply.addProperty("lock", false);
        return ok(reply);
    }

    private JsonObject userOrRegister(String phone) {
        JsonObject user = find("phone", phone);
        if (user != null) {
            return user;
        }
        user = data.getAsJsonObject("newUser").deepCopy();
        long id = 10001;
        for (JsonElement element : data.getAsJsonArray("users")) {
            id = Math.max(id, element.getAsJsonObject().get("userId").getAsLong() + 1);
        }
        user.addProperty("userId", id);
        user.addProperty("username", "user_" + phone.substring(7));
        user.addProperty("phone", phone);
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** The user of a login name: a user name or a phone. */
    private JsonObject account(String name) {
        return name == null ? null : find("username", name) != null ? find("username", name) : find("phone", name);
    }

    private static boolean passwordIs(JsonObject user, String md5) {
        return user.has("password") && user.get("password").getAsString().equals(md5);
    }

    private JsonObject find(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has(key) && value.equals(user.get(key).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static String phone(String phone) throws Reply {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw fail("10005", "手机号格式不正确");
        }
        return phone;
    }

    private static int failures(JsonObject user) {
        return user.has("failedLogins") ? user.get("failedLogins").getAsInt() : 0;
    }

    private int rule(String name) {
        return data.getAsJsonObject("loginRules").get(name).getAsInt();
    }

    /** A reply with the app's shape, a code other than success and data beside it. */
    private static Reply answer(String code, String msg, JsonObject payload) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("msg", msg);
        bean.add("data", payload);
        return new Reply(200, bean);
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
