// Backend stand-in (see BackendServer): the endpoints of part I, scanning, camera composition, photo search and real-name authentication.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.required;
import static stubs.server.BackendServer.text;

final class ScanEndpoints {
    private final BackendServer server;

    ScanEndpoints(BackendServer server) {
        this.server = server;
        server.seed("data-scan.json");
        server.route("GET", "/app-server/v1/scan/scanQrcodeLogin", (ex, m) -> scanLogin(server.user(ex), required(query(ex).get("content"), "content")));
        server.route("POST", "/app-server/v1/user/realNameAuth", (ex, m) -> realNameAuth(server.user(ex), body(ex)));
    }

    /** The website's login code that the user scanned: a waiting one is confirmed for the user, any other refused. */
    private BackendServer.Reply scanLogin(JsonObject user, String content) {
        synchronized (server.data) {
            for (JsonElement element : server.data.getAsJsonArray("webLogins")) {
                JsonObject login = element.getAsJsonObject();
                if (!content.equals(login.get("content").getAsString())) continue;
                if (login.has("userId")) return fail("10002", "二维码已失效，请刷新网页后重新扫码");
                login.add("userId", user.get("userId"));
                return ok(JsonNull.INSTANCE);
            }
        }
        return fail("10002", "非本站二维码不支持此操作!");
    }

    /**
     * Real-name authentication: the SMS code sent to the user's phone (sendSmsCode, REAL_NAME_AUTH), then the ID
     * number as the identity check would take it: 18 characters, a real birth date and the ISO 7064 check character.
     * The user is then ADULTS or MINORS by the birth date.
     */
    private BackendServer.Reply realNameAuth(JsonObject user, JsonObject body) throws BackendServer.Reply {
        String name = required(text(body, "realName"), "realName");
        String id = required(text(body, "idCardNo"), "idCardNo").toUpperCase();
        String code = required(text(body, "validateCode"), "validateCode");
        synchronized (server.data) {
            JsonObject codes = server.data.getAsJsonObject("smsCodes");
            String phone = user.get("phone").getAsString();
            JsonObject sent = codes == null ? null : codes.getAsJsonObject(phone);
            if (sent == null || !sent.get("code").getAsString().equals(code) || sent.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                return fail("10004", "验证码错误或已过期");
            }
            LocalDate birth = birthDate(id);
            if (birth == null) return fail("10006", "身份证号码有误");
            codes.remove(phone);
            user.addProperty("realName", name);
            user.addProperty("realNameAuth", birth.plusYears(18).isAfter(LocalDate.now()) ? "MINORS" : "ADULTS");
            return ok(new JsonPrimitive(true));
        }
    }

    /** The birth date of a well-formed ID number, or null. */
    static LocalDate birthDate(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return null;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return null;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }
}
