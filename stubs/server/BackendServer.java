// Stand-in for the app's backend (app-server), which is not to be had: a small HTTP server over
// its own in-memory data, seeded at start from the file stubs/server/data.json (read from the file
// system, relative to the working directory = the project root). It serves the endpoints the
// start of the app calls, in the reply shapes the app's beans read.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        long now = System.currentTimeMillis();
        JsonObject tokens = data.getAsJsonObject("tokens");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            user.addProperty("authTokenExpiresAt", now + tokens.get("authTokenMinutes").getAsLong() * 60_000L);
            user.addProperty("refreshTokenExpiresAt", now + tokens.get("refreshTokenDays").getAsLong() * 86_400_000L);
        }
        route("GET", "/app-server/v1/basicData/subjects", (ex, m) -> ok(data.get("stages")));
        route("GET", "/app-server/v1/basicData/banners/(\\d+)", this::banners);
        route("GET", "/app-server/v1/operating", this::operating);
        route("GET", "/app-server/v1/operating/combine", this::operatingCombine);
        route("GET", "/app-server/v1/agreementInfo", (ex, m) -> ok(data.get("agreement")));
        route("GET", "/app-server/v1/ques/htmlTemplate", this::htmlTemplate);
        route("GET", "/app-server/v1/user/info", (ex, m) -> ok(userInfo(user(ex))));
        route("GET", "/app-server/v1/user/groupInfo/(\\d+)", this::groupInfo);
        route("POST", "/app-server/gateway/v1/basic/refreshToken", this::refreshToken);
        route("GET", "/app-server/v1/updateInfo", this::updateInfo);
        route("GET", "/download/([^/]+)", this::download);
        route("GET", "/static/([\\w-]+)\\.png", this::image);
        route("POST", "/app-server/v1/push/init", this::initPush);
        route("GET", "/app-server/v1/basket/(\\d+)", this::basket);
        route("POST", "/app-server/v1/activity/userActivity", (ex, m) -> ok(activity(user(ex))));
        route("POST", "/app-server/v1/activity/userUenjoyActivity", this::receiveActivity);
        server.createContext("/", this::handle);
    }

    /** Starts the server on the port (0 = any free port), seeded from {@link #DATA_FILE}. */
    public static BackendServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(server, data);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + backend.port() + "/");
    }

    // ---- endpoints ----

    private Reply banners(HttpExchange ex, Matcher m) {
        int subjectId = Integer.parseInt(m.group(1));
        String type = query(ex).get("type");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("subjectId").getAsInt() == subjectId && (type == null || type.equals(banner.get("type").getAsString()))) {
                list.add(withBase(ex, banner));
            }
        }
        return ok(list);
    }

    /** The first enabled slot of the scene for the subject; a slot without subjectId fits every subject. */
    private Reply operating(HttpExchange ex, Matcher m) {
        Map<String, String> query = query(ex);
        String scene = query.get("scene");
        if (scene == null || scene.isEmpty()) {
            return fail("10001", "scene不能为空");
        }
        for (JsonObject slot : slots(query.get("subjectId"))) {
            if (scene.equals(slot.get("scene").getAsString())) {
                return ok(withBase(ex, slot));
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    private Reply operatingCombine(HttpExchange ex, Matcher m) {
        JsonArray list = new JsonArray();
        for (JsonObject slot : slots(query(ex).get("subjectId"))) {
            list.add(withBase(ex, slot));
        }
        return ok(list);
    }

    private List<JsonObject> slots(String subjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("operating")) {
            JsonObject slot = element.getAsJsonObject();
            boolean anySubject = !slot.has("subjectId");
            if (slot.get("enable").getAsBoolean() && (anySubject || slot.get("subjectId").getAsString().equals(subjectId))) {
                list.add(slot);
            }
        }
        return list;
    }

    private Reply htmlTemplate(HttpExchange ex, Matcher m) {
        String width = query(ex).get("browserWidth");
        if (width == null || !width.matches("\\d+")) {
            width = "360";
        }
        return ok(GSON.toJsonTree(data.get("htmlTemplate").getAsString().replace("{WIDTH}", width)));
    }

    private Reply groupInfo(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        JsonObject groups = user.getAsJsonObject("groups");
        JsonElement group = groups == null ? null : groups.get(m.group(1));
        return ok(group != null ? group : data.get("freeGroup"));
    }

    /** Checks the refresh token and issues a new auth token with its expiry; a bad token is HTTP 401. */
    private Reply refreshToken(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        String refreshToken = body.has("refreshToken") && !body.get("refreshToken").isJsonNull() ? body.get("refreshToken").getAsString() : "";
        synchronized (data) {
            JsonObject user = findUser("refreshToken", refreshToken);
            if (user == null || user.get("refreshTokenExpiresAt").getAsLong() < System.currentTimeMillis()) {
                return new Reply(401, message("refreshToken无效或已过期"));
            }
            long expiresAt = System.currentTimeMillis() + data.getAsJsonObject("tokens").get("authTokenMinutes").getAsLong() * 60_000L;
            user.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("authTokenExpiresAt", expiresAt);
            JsonObject reply = new JsonObject();
            reply.addProperty("authToken", user.get("authToken").getAsString());
            reply.addProperty("expiredAt", time(expiresAt));
            return new Reply(200, reply);
        }
    }

    /** Compares the app's version header with the latest one; type NONE when there is nothing newer. */
    private Reply updateInfo(HttpExchange ex, Matcher m) {
        JsonObject update = data.getAsJsonObject("update");
        String current = ex.getRequestHeaders().getFirst("zjapp-version");
        String latest = update.get("version").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("downloadUrl", base(ex) + "download/" + update.get("file").getAsString());
        info.addProperty("version", latest);
        info.addProperty("info", update.get("info").getAsString());
        info.addProperty("type", compareVersions(latest, current) > 0 ? update.get("type").getAsString() : "NONE");
        return ok(info);
    }

    /** Serves the update package, whole or from a "Range: bytes=N-" offset. */
    private Reply download(HttpExchange ex, Matcher m) {
        JsonObject update = data.getAsJsonObject("update");
        if (!update.get("file").getAsString().equals(m.group(1))) {
            return new Reply(404, message("服务不存在"));
        }
        byte[] bytes = update.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + update.get("version").getAsString() + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= bytes.length) {
                return new Reply(416, new byte[0]);
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            byte[] part = new byte[bytes.length - from];
            System.arraycopy(bytes, from, part, 0, part.length);
            return new Reply(206, part);
        }
        return new Reply(200, bytes);
    }

    /** A solid-colour picture for the image URLs the data names (splash, banners). */
    private Reply image(HttpExchange ex, Matcher m) throws IOException {
        JsonElement color = data.getAsJsonObject("images").get(m.group(1));
        if (color == null) {
            return new Reply(404, message("服务不存在"));
        }
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color.getAsString()).getRGB();
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 360; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        return new Reply(200, out.toByteArray());
    }

    private Reply initPush(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject user = user(ex);
        JsonObject body = body(ex);
        String cid = body.has("cid") && !body.get("cid").isJsonNull() ? body.get("cid").getAsString() : "";
        if (cid.isEmpty()) {
            return fail("10001", "cid不能为空");
        }
        synchronized (data) {
            user.addProperty("pushCid", cid);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("cid", cid);
        return ok(reply);
    }

    /** The user's basket of one subject: paper name, version and question groups. */
    private Reply basket(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        JsonObject baskets = user.getAsJsonObject("baskets");
        JsonElement basket = baskets == null ? null : baskets.get(m.group(1));
        if (basket == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("paperName", "");
            empty.addProperty("version", 0);
            empty.add("structure", new JsonArray());
            basket = empty;
        }
        return ok(basket);
    }

    /** Marks the user's activity gift received (once) and answers the activity with its start time. */
    private Reply receiveActivity(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        synchronized (data) {
            if (!user.has("uEnjoyStartTime")) {
                user.addProperty("uEnjoyStartTime", time(System.currentTimeMillis()));
            }
        }
        return ok(activity(user));
    }

    private JsonObject activity(JsonObject user) {
        JsonObject activity = data.getAsJsonObject("activity");
        JsonObject bean = new JsonObject();
        bean.addProperty("isPopUpWindow", activity.get("popUpWindow").getAsBoolean() && !user.has("uEnjoyStartTime"));
        bean.add("activityConfigDOS", activity.get("configs"));
        bean.add("uEnjoyStartTime", user.has("uEnjoyStartTime") ? user.get("uEnjoyStartTime") : JsonNull.INSTANCE);
        return bean;
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"avatar", "realNameAuth", "assets", "setting", "signInfo", "roleDOList"}) {
            info.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        return info;
    }

    // ---- plumbing ----

    private interface Handler {
        Reply handle(HttpExchange ex, Matcher m) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** A reply: JSON or raw bytes with an HTTP status. Thrown to end a request early. */
    private static final class Reply extends Exception {
        final int status;
        final byte[] body;
        final boolean json;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            this.json = true;
        }

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
            this.json = false;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = new Reply(404, message("服务不存在"));
            String path = ex.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (m.matches()) {
                    boolean head = "HEAD".equals(ex.getRequestMethod()) && "GET".equals(route.method);
                    reply = route.method.equals(ex.getRequestMethod()) || head
                            ? route.handler.handle(ex, m) : new Reply(405, message("请求方法不支持"));
                    break;
                }
            }
        } catch (Reply early) {
            reply = early;
        } catch (Exception e) {
            reply = new Reply(500, message("服务器内部错误: " + e));
        }
        if (reply.json) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    /** The user of the request's authToken header: none is code 20000, an unknown or expired one 10017. */
    private JsonObject user(HttpExchange ex) throws Reply {
        String token = ex.getRequestHeaders().getFirst("authToken");
        if (token == null || token.isEmpty()) {
            throw fail("20000", "请先登录");
        }
        synchronized (data) {
            JsonObject user = findUser("authToken", token);
            if (user == null || user.get("authTokenExpiresAt").getAsLong() < System.currentTimeMillis()) {
                throw fail("10017", "登录已失效，请重新登录");
            }
            return user;
        }
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!value.isEmpty() && value.equals(user.get(key).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static Reply ok(JsonElement payload) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", "0");
        bean.addProperty("msg", "success");
        bean.add("data", payload);
        return new Reply(200, bean);
    }

    private static Reply fail(String code, String msg) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("msg", msg);
        bean.add("data", JsonNull.INSTANCE);
        return new Reply(200, bean);
    }

    private static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body;
    }

    private static JsonObject body(HttpExchange ex) throws IOException, Reply {
        try (InputStream in = ex.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!body.isJsonObject()) {
                throw fail("10001", "请求体格式错误");
            }
            return body.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw fail("10001", "请求体格式错误");
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    /** A copy of the entry with "{BASE}" in its strings replaced by this server's address. */
    private static JsonElement withBase(HttpExchange ex, JsonObject entry) {
        return JsonParser.parseString(GSON.toJson(entry).replace("{BASE}", base(ex)));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Dotted version numbers compared part by part; a missing version is older than any. */
    static int compareVersions(String a, String b) {
        if (b == null || b.isEmpty()) {
            return 1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
