// Backend stand-in (see BackendServer): the endpoints of part I, scanning, camera composition, photo search and real-name authentication.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.required;

final class ScanEndpoints {
    private final BackendServer server;

    ScanEndpoints(BackendServer server) {
        this.server = server;
        server.seed("data-scan.json");
        server.route("GET", "/app-server/v1/scan/scanQrcodeLogin", (ex, m) -> scanLogin(server.user(ex), required(query(ex).get("content"), "content")));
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
}
