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
import com.google.gson.JsonPrimitive;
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
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    /**
     * Resolved against the working directory; seed reads each part's file from the same folder.
     */
    public static final String DATA_FILE = "stubs/server/data.json";
    /**
     * serializeNulls keeps JsonNull members, such as a user's absent avatar in userInfo, in the
     * output as null instead of dropping them.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    /**
     * The single mutable tree behind every endpoint; it is package-visible for the part classes
     * and is also the lock object for changes.
     */
    final JsonObject data;
    /**
     * handle walks these in insertion order, so the first route that matches both path and method
     * wins.
     */
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        // Every seeded user's tokens count from server start; e.g. authTokenMinutes 30 sets
        // authTokenExpiresAt to now + 1,800,000 ms, and refreshTokenDays 7 adds 604,800,000 ms.
        long now = System.currentTimeMillis();
        JsonObject tokens = data.getAsJsonObject("tokens");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            user.addProperty("authTokenExpiresAt", now + tokens.get("authTokenMinutes").getAsLong() * 60_000L);
            user.addProperty("refreshTokenExpiresAt", now + tokens.get("refreshTokenDays").getAsLong() * 86_400_000L);
            if (user.has("homework")) {
                for (JsonElement homework : user.getAsJsonArray("homework")) {
                    JsonObject item = homework.getAsJsonObject();
                    // remove both reads and deletes daysAgo, replacing it with an absolute
                    // publishTime string, so a seeded homework always lies that many days before
                    // start and the stamping cannot run twice on the same data.
                    item.addProperty("publishTime", time(now - item.remove("daysAgo").getAsLong() * 86_400_000L));
                }
            }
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
        // Any file name is accepted here; download itself checks it against the configured one.
        route("GET", "/download/([^/]+)", this::download);
        route("GET", "/static/([\\w-]+)\\.png", this::image);
        route("POST", "/app-server/v1/push/init", this::initPush);
        route("POST", "/app-server/v1/log/appLogCollect", this::collectLog);
        route("GET", "/app-server/v1/basket/(\\d+)", this::basket);
        route("POST", "/app-server/v1/activity/userActivity", (ex, m) -> ok(activity(user(ex))));
        route("GET", "/app-server/v1/user/getSignTask", this::signTask);
        route("GET", "/app-server/v1/paper/seven_total/(\\d+)", this::sevenTotal);
        route("GET", "/app-server/v1/recommend/home", this::recommendHome);
        route("GET", "/app-server/v1/basicData/textbook/version/(\\d+)", this::textbookVersions);
        route("GET", "/app-server/v1/basicData/textbook/(\\w+)", this::textbooks);
        route("GET", "/app-server/v1/basicData/chapter/(\\w+)", this::chapters);
        route("GET", "/app-server/v1/basicData/filter/combine/(\\d+)/(\\d+)", this::filterCombine);
        route("GET", "/app-server/v1/activity/collegeExam/infoList/(\\d+)", this::collegeExam);
        route("GET", "/app-server/v1/message/messages_count", this::messagesCount);
        route("POST", "/app-server/v1/basket/newQuestionBasketCenter", this::basketCenter);
        route("GET", "/homework-server/v1/homework/queryFilter", this::homeworkFilter);
        route("POST", "/homework-server/v1/homework/list", this::homeworkList);
        route("GET", "/app-server/v1/card/list", this::coupons);
        route("GET", "/app-server/v1/member/pay", (ex, m) -> ok(data.get("memberGoods")));
        route("GET", "/app-server/v1/feedBack/getMenus", (ex, m) -> ok(data.get("helpMenus")));
        route("GET", "/app-server/v1/risk/get", this::risk);
        // each part's endpoints, in a file of its own
        new LoginEndpoints(this);
        new HomeEndpoints(this);
        new QuestionEndpoints(this);
        new BasketEndpoints(this);
        new PaperEndpoints(this);
        new SmartPaperEndpoints(this);
        new PersonalBankEndpoints(this);
        new ScanEndpoints(this);
        new HomeworkEndpoints(this);
        new ClassEndpoints(this);
        new MemberEndpoints(this);
        new MeEndpoints(this);
        server.createContext("/", this::handle);
    }

    /** Starts the server on the port (0 = any free port), seeded from {@link #DATA_FILE}. */
    public static BackendServer start(int port) throws IOException {
        // The seed is read as UTF-8; a missing file or malformed JSON makes start throw instead of
        // running half-seeded.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(server, data);
        // Started only after the constructor has registered every route.
        server.start();
        return backend;
    }

    /** Adds the top-level entries of a part's own seed file (next to {@link #DATA_FILE}) to the data. */
    void seed(String file) {
        try {
            // resolveSibling places the part's file next to data.json; JsonObject.add replaces an
            // entry of the same name, so for clashing keys the last seed call wins.
            JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE).resolveSibling(file)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            more.entrySet().forEach(entry -> data.add(entry.getKey(), entry.getValue()));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The live data, for a test that needs the server in another state. */
    public JsonObject data() {
        return data;
    }

    public int port() {
        // With port 0 this is the port the system chose, which is why main prints it.
        return server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // An optional first argument picks the port; without it a free port is chosen and printed.
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + backend.port() + "/");
    }

    // ---- endpoints ----

    private Reply banners(HttpExchange ex, Matcher m) {
        // The path's subject is compared as an int; with no type query every type matches, and
        // each banner goes through withBase so its {BASE} becomes this server's address.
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

    /**
     * The first enabled slot of the scene for the subject; a slot without subjectId fits every subject. With none, a
     * disabled slot with no image, which the app reads as "nothing to show".
     */
    private Reply operating(HttpExchange ex, Matcher m) throws Reply {
        Map<String, String> query = query(ex);
        // required throws code 10001 for a missing or empty scene before any slot is searched.
        String scene = required(query.get("scene"), "scene");
        // Without a subjectId query only slots that lack a subjectId can match, since equals(null)
        // is false for every stored id.
        for (JsonObject slot : slots(query.get("subjectId"))) {
            if (scene.equals(slot.get("scene").getAsString())) {
                return ok(withBase(ex, slot));
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("scene", scene);
        none.addProperty("enable", false);
        none.addProperty("value", "");
        none.addProperty("url", "");
        return ok(none);
    }

    private Reply operatingCombine(HttpExchange ex, Matcher m) {
        JsonArray list = new JsonArray();
        // Every enabled slot that fits the subject, of all scenes, in data order.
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
            // Disabled slots drop out first; a slot's subjectId is compared as a string with the
            // query's.
            if (slot.get("enable").getAsBoolean() && (anySubject || slot.get("subjectId").getAsString().equals(subjectId))) {
                list.add(slot);
            }
        }
        return list;
    }

    private Reply htmlTemplate(HttpExchange ex, Matcher m) {
        String width = query(ex).get("browserWidth");
        // A missing or non-numeric browserWidth falls back to 360, so only digits reach the
        // template; e.g. 412 replaces every {WIDTH} with 412.
        if (width == null || !width.matches("\\d+")) {
            width = "360";
        }
        // toJsonTree of a String yields a JSON string primitive, so data is the filled template as
        // text.
        return ok(GSON.toJsonTree(data.get("htmlTemplate").getAsString().replace("{WIDTH}", width)));
    }

    private Reply groupInfo(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        JsonObject groups = user.getAsJsonObject("groups");
        JsonElement group = groups == null ? null : groups.get(m.group(1));
        // A user without groups, or without one for this id, gets the shared freeGroup entry
        // instead.
        return ok(group != null ? group : data.get("freeGroup"));
    }

    /**
     * Checks the refresh token and issues a new auth token with its expiry; a bad token is HTTP 401. The replaced
     * token stays good until its own expiry, for the requests the app sent with it before the answer.
     */
    private Reply refreshToken(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject body = body(ex);
        // A missing or null refreshToken becomes empty, which findUser never matches, so it ends
        // in 401.
        String refreshToken = Objects.toString(text(body, "refreshToken"), "");
        synchronized (data) {
            JsonObject user = findUser("refreshToken", refreshToken);
            if (user == null || user.get("refreshTokenExpiresAt").getAsLong() < System.currentTimeMillis()) {
                // A real HTTP 401 with a bare message body, not the code-in-200 shape that fail
                // gives.
                return new Reply(401, message("refreshToken无效或已过期"));
            }
            long expiresAt = System.currentTimeMillis() + data.getAsJsonObject("tokens").get("authTokenMinutes").getAsLong() * 60_000L;
            if (!user.has("replacedTokens")) {
                user.add("replacedTokens", new JsonObject());
            }
            // The outgoing token is stored under replacedTokens, keyed by its value and mapped to
            // its old expiry millis, which user() consults when a token is no longer any user's
            // current one.
            user.getAsJsonObject("replacedTokens").add(user.get("authToken").getAsString(), user.get("authTokenExpiresAt"));
            // A random UUID with its dashes removed, 32 hex characters.
            user.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("authTokenExpiresAt", expiresAt);
            JsonObject reply = new JsonObject();
            reply.addProperty("authToken", user.get("authToken").getAsString());
            // The client gets the expiry as a local-time string, while the user keeps it as millis
            // for comparisons.
            reply.addProperty("expiredAt", time(expiresAt));
            // Sent bare with status 200, without ok's code, msg and data wrapper.
            return new Reply(200, reply);
        }
    }

    /** Compares the app's version header with the latest one; type NONE when there is nothing newer. */
    private Reply updateInfo(HttpExchange ex, Matcher m) {
        JsonObject update = data.getAsJsonObject("update");
        // A missing zjapp-version header makes compareVersions return 1, so such a client is
        // always offered the update.
        String current = ex.getRequestHeaders().getFirst("zjapp-version");
        String latest = update.get("version").getAsString();
        JsonObject info = new JsonObject();
        // Built from the request's Host header, so the link points back at whatever address the
        // client used.
        info.addProperty("downloadUrl", base(ex) + "download/" + update.get("file").getAsString());
        info.addProperty("version", latest);
        info.addProperty("info", update.get("info").getAsString());
        // Only a strictly newer latest offers the configured type; e.g. latest 2.10.0 against
        // 2.9.5 compares 10 > 9 and offers it, while an equal or newer client gets NONE.
        info.addProperty("type", compareVersions(latest, current) > 0 ? update.get("type").getAsString() : "NONE");
        return ok(info);
    }

    /** Serves the update package, whole or from a "Range: bytes=N-" offset. */
    private Reply download(HttpExchange ex, Matcher m) {
        JsonObject update = data.getAsJsonObject("update");
        // Only the one configured file name is served; any other name under /download/ is 404.
        if (!update.get("file").getAsString().equals(m.group(1))) {
            return new Reply(404, message("服务不存在"));
        }
        // The package is the seed's content string as UTF-8 bytes, so range offsets count bytes,
        // not characters.
        byte[] bytes = update.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + update.get("version").getAsString() + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only a "bytes=N-" or "bytes=N-M" form is handled, and the number after the dash is not
        // read: the part always runs to the last byte. E.g. "bytes=4-" on 10 bytes gives 206 with
        // bytes 4 to 9 and Content-Range "bytes 4-9/10"; any other Range form gets the whole file
        // as 200.
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            // Index 6 is just past "bytes=", and the first dash ends the start offset.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= bytes.length) {
                // An offset at or past the end is 416 with an empty body, which handle sends with
                // no content.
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
        // The path's name picks a colour string from images; an unknown name is 404.
        JsonElement color = data.getAsJsonObject("images").get(m.group(1));
        if (color == null) {
            return new Reply(404, message("服务不存在"));
        }
        // Every picture is 360 by 640 pixels of one colour, parsed by Color.decode from forms such
        // as "#RRGGBB" or "0x" hex.
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color.getAsString()).getRGB();
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 360; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded into memory so the full length is known before the headers go out.
        ImageIO.write(image, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        return new Reply(200, out.toByteArray());
    }

    private Reply initPush(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject user = user(ex);
        JsonObject body = body(ex);
        // cid is checked before the lock; each call overwrites the user's pushCid.
        String cid = required(text(body, "cid"), "cid");
        synchronized (data) {
            user.addProperty("pushCid", cid);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("cid", cid);
        return ok(reply);
    }

    /** An app log line ("msg"), kept in the data's "logs". */
    private Reply collectLog(HttpExchange ex, Matcher m) throws IOException, Reply {
        // Needs no authToken; the logs array is created on the first message and each msg is
        // appended.
        String msg = required(text(body(ex), "msg"), "msg");
        synchronized (data) {
            if (!data.has("logs")) data.add("logs", new JsonArray());
            data.getAsJsonArray("logs").add(msg);
        }
        return ok(new JsonPrimitive(true));
    }

    /** The user's basket of one subject: paper name, version and question groups. */
    private Reply basket(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        JsonObject baskets = user.getAsJsonObject("baskets");
        JsonElement basket = baskets == null ? null : baskets.get(m.group(1));
        // 继续编辑 a composed paper (dbId, sfId): that paper comes into the basket
        Map<String, String> query = query(ex);
        // With both dbId and sfId, a composition found by PersonalBankEndpoints replaces this
        // subject's basket, creating baskets when the user had none; with either missing, or
        // nothing found, the stored basket stays.
        JsonObject saved = query.containsKey("dbId") && query.containsKey("sfId")
                ? PersonalBankEndpoints.composition(data, user, query.get("dbId"), query.get("sfId")) : null;
        if (saved != null) {
            if (baskets == null) user.add("baskets", baskets = new JsonObject());
            baskets.add(m.group(1), basket = saved);
        }
        // A user without a basket for the subject gets an empty one that is not stored.
        if (basket == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("paperName", "");
            empty.addProperty("version", 0);
            empty.add("structure", new JsonArray());
            basket = empty;
        }
        synchronized (data) {
            // arrange works on the basket in place, the stored one when there is one, and the
            // reply is a deep copy; groupType passes through as given, possibly null.
            BasketEndpoints.arrange(basket.getAsJsonObject(), query(ex).get("groupType"));
            return ok(basket.deepCopy());
        }
    }

    /** The activity pop-up for the user: it pops up until the user's gift has a start time. */
    private JsonObject activity(JsonObject user) {
        JsonObject activity = data.getAsJsonObject("activity");
        JsonObject bean = new JsonObject();
        // E.g. popUpWindow true and no uEnjoyStartTime gives isPopUpWindow true; once the user has
        // uEnjoyStartTime the flag is false whatever the setting.
        bean.addProperty("isPopUpWindow", activity.get("popUpWindow").getAsBoolean() && !user.has("uEnjoyStartTime"));
        bean.add("activityConfigDOS", activity.get("configs"));
        bean.add("uEnjoyStartTime", user.has("uEnjoyStartTime") ? user.get("uEnjoyStartTime") : JsonNull.INSTANCE);
        return bean;
    }

    /** The sign-in task; finishStatus 1 once the signed-in user has signed today (anyone may ask). */
    private Reply signTask(HttpExchange ex, Matcher m) throws Reply {
        // Copied so that setting finishStatus does not change the shared signTask entry.
        JsonObject task = data.getAsJsonObject("signTask").deepCopy();
        JsonObject user = signedInUser(ex);
        // A signed-out caller gets 0; a signed-in one gets 1 only when her signInfo.signStatus is
        // true.
        boolean signed = user != null && user.getAsJsonObject("signInfo").get("signStatus").getAsBoolean();
        task.addProperty("finishStatus", signed ? 1 : 0);
        return ok(task);
    }

    /** The user's limit on resources: 0 none, 7 a puzzle check, 8 a phone re-verification (the user's "risk"); none signed out. */
    private Reply risk(HttpExchange ex, Matcher m) throws Reply {
        // signedInUser is used, so a bad token still fails with 10017 instead of falling back to
        // the no-limit reply.
        JsonObject user = signedInUser(ex);
        JsonObject limit = new JsonObject();
        limit.addProperty("limitCode", 0);
        limit.addProperty("description", "");
        return ok(user != null && user.has("risk") ? user.get("risk") : limit);
    }

    private Reply sevenTotal(HttpExchange ex, Matcher m) {
        // quesAdded is keyed by the path's subject id; an unknown subject gets both totals as the
        // string "0".
        JsonElement total = data.getAsJsonObject("quesAdded").get(m.group(1));
        if (total == null) {
            JsonObject none = new JsonObject();
            none.addProperty("quesYesterdayTotal", "0");
            none.addProperty("quesSevenDaysTotal", "0");
            total = none;
        }
        return ok(total);
    }

    /**
     * Home feeds of a subject: type 0 everything, 1 the given chapters, 2 stage tests, 3 entrance
     * exams; areas (comma separated, "0" = nationwide) narrow each feed. Up to 3 papers, 5 questions.
     */
    private Reply recommendHome(HttpExchange ex, Matcher m) throws Reply {
        Map<String, String> query = query(ex);
        String subjectId = required(query.get("subjectId"), "subjectId");
        JsonObject bean = new JsonObject();
        bean.add("papers", recommend("papers", subjectId, query, 3));
        bean.add("questions", recommend("questions", subjectId, query, 5));
        // Specials come from PaperEndpoints by subject alone, whatever type or areas say.
        bean.add("specials", PaperEndpoints.specials(data, subjectId));
        return ok(bean);
    }

    private JsonArray recommend(String pool, String subjectId, Map<String, String> query, int max) {
        // Items are taken in data order, so the first max that fit are returned. Type 2 or 3
        // demands the stage or exam tag, type 1 with chapters demands a shared chapter id, and
        // type 0 or any other value filters by subject and area only; e.g. type 1 with chapters
        // "11,12" keeps an item whose chapterIds include 12, and areas containing "0" turns the
        // area filter off.
        String type = query.getOrDefault("type", "0");
        String tag = "2".equals(type) ? "stage" : "3".equals(type) ? "exam" : null;
        List<String> chapters = split(query.get("chapters")), areas = split(query.get("areas"));
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(pool)) {
            JsonObject item = element.getAsJsonObject();
            boolean fits = item.get("subjectId").getAsString().equals(subjectId)
                    && (tag == null || strings(item, "tags").contains(tag))
                    && (!"1".equals(type) || chapters.isEmpty() || !Collections.disjoint(strings(item, "chapterIds"), chapters))
                    && (areas.isEmpty() || areas.contains("0") || !Collections.disjoint(strings(item, "areaIds"), areas));
            if (fits && list.size() < max) {
                // The copy drops the filtering keys, so the reply carries display fields only
                // while the pool keeps them for later filtering.
                JsonObject copy = item.deepCopy();
                for (String key : new String[]{"subjectId", "tags", "chapterIds", "areaIds"}) {
                    copy.remove(key);
                }
                list.add(copy);
            }
        }
        return list;
    }

    private Reply textbookVersions(HttpExchange ex, Matcher m) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("textbooks")) {
            JsonObject version = element.getAsJsonObject();
            if (version.get("subjectId").getAsString().equals(m.group(1))) {
                // A version's pid is the subject id from the path.
                list.add(node(Integer.parseInt(m.group(1)), version));
            }
        }
        return ok(list);
    }

    private Reply textbooks(HttpExchange ex, Matcher m) {
        JsonArray list = new JsonArray();
        for (JsonElement version : data.getAsJsonArray("textbooks")) {
            if (version.getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                for (JsonElement book : version.getAsJsonObject().getAsJsonArray("books")) {
                    // A book's pid is its version id, parsed as an int from the path.
                    list.add(node(Integer.parseInt(m.group(1)), book.getAsJsonObject()));
                }
            }
        }
        return ok(list);
    }

    /** A textbook's chapters as one flat list linked by pid ("0" = top level). */
    private Reply chapters(HttpExchange ex, Matcher m) {
        // A book id found in no version gives an empty list, not an error; the chapters array is
        // returned as stored.
        for (JsonElement version : data.getAsJsonArray("textbooks")) {
            for (JsonElement book : version.getAsJsonObject().getAsJsonArray("books")) {
                if (book.getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    return ok(book.getAsJsonObject().get("chapters"));
                }
            }
        }
        return ok(new JsonArray());
    }

    /**
     * The tree-node shape shared by versions and books, always unselected.
     */
    private static JsonObject node(int pid, JsonObject entry) {
        JsonObject node = new JsonObject();
        node.addProperty("pid", pid);
        node.add("id", entry.get("id"));
        node.add("name", entry.get("name"));
        node.addProperty("selected", false);
        return node;
    }

    /** Filter groups of a subject (a group without one, such as the areas, fits every subject) and type; with ipRecommend the signed-in user's own area is preselected. */
    private Reply filterCombine(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = signedInUser(ex);
        JsonElement area = user == null ? null : user.getAsJsonObject("setting").get("defaultArea");
        // The area is preselected only when ipRecommend is "true", the user is signed in and her
        // setting.defaultArea is an object; otherwise areaId stays null and matches no id.
        String areaId = "true".equals(query(ex).get("ipRecommend")) && area != null && area.isJsonObject()
                ? area.getAsJsonObject().get("id").getAsString() : null;
        JsonArray groups = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("filters")) {
            // Each group is deep-copied, so removing subjectId and typeId and setting selected
            // flags leave the stored filters untouched.
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonElement subjectId = group.remove("subjectId");
            // A group without subjectId fits every subject; typeId must equal the second path
            // group, both compared as strings.
            if ((subjectId == null || subjectId.getAsString().equals(m.group(1))) && group.remove("typeId").getAsString().equals(m.group(2))) {
                JsonArray items = group.getAsJsonArray("items");
                // the wrong-question book's 班级 offers the signed-in teacher's own classes
                if (user != null && group.has("queryName") && "classId".equals(group.get("queryName").getAsString())) {
                    // The classes are added to this copy's items only.
                    PersonalBankEndpoints.addClasses(items, user);
                }
                boolean found = false;
                for (JsonElement item : items) {
                    // If areaId is among the items, only that item is selected; otherwise the
                    // first one is. E.g. items with ids 0, 110000, 120000 and areaId 120000 select
                    // the third, while areaId null selects the first.
                    found |= item.getAsJsonObject().get("id").getAsString().equals(areaId);
                }
                for (int i = 0; i < items.size(); i++) {
                    JsonObject item = items.get(i).getAsJsonObject();
                    item.addProperty("selected", found ? item.get("id").getAsString().equals(areaId) : i == 0);
                }
                group.addProperty("selected", false);
                // inMore becomes an explicit boolean, false when absent.
                group.addProperty("inMore", group.has("inMore") && group.get("inMore").getAsBoolean());
                groups.add(group);
            }
        }
        return ok(groups);
    }

    /** The entrance-exam card of a subject: days to the next exam date, the months and their links. */
    private Reply collegeExam(HttpExchange ex, Matcher m) {
        String channel = query(ex).getOrDefault("channel", "APP");
        for (JsonElement element : data.getAsJsonArray("collegeExam")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("bankId").getAsString().equals(m.group(1)) && entry.get("channel").getAsString().equals(channel)) {
                java.time.LocalDate today = java.time.LocalDate.now();
                // examDate is stored as month and day, which MonthDay.parse reads only after a
                // "--" prefix. A date already past this year moves to next year, so timeLeft is
                // never negative: an exam three days ago counts to next year's date, and an exam
                // today gives 0.
                java.time.LocalDate exam = java.time.MonthDay.parse("--" + entry.get("examDate").getAsString()).atYear(today.getYear());
                if (exam.isBefore(today)) {
                    exam = exam.plusYears(1);
                }
                // withBase yields a fresh tree, so removing keys and adding timeLeft and year
                // leave data untouched.
                JsonObject card = withBase(ex, entry).getAsJsonObject();
                for (String key : new String[]{"bankId", "channel", "examDate"}) {
                    card.remove(key);
                }
                card.addProperty("timeLeft", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(today, exam)));
                for (JsonElement link : card.getAsJsonArray("linkInfos")) {
                    // Every link gets the exam's year, which is next year once this year's date
                    // has passed.
                    link.getAsJsonObject().addProperty("year", exam.getYear());
                }
                return ok(card);
            }
        }
        // No entry for this bank and channel gives null data inside a success reply.
        return ok(JsonNull.INSTANCE);
    }

    /** Unread messages of the user in one catalog ("0" = all catalogs). */
    private Reply messagesCount(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        String catalogId = query(ex).getOrDefault("catalogId", "0");
        int count = 0;
        // A user without messages counts 0; catalogId is compared as a string.
        for (JsonElement element : user.has("messages") ? user.getAsJsonArray("messages") : new JsonArray()) {
            JsonObject message = element.getAsJsonObject();
            if (!message.get("read").getAsBoolean() && ("0".equals(catalogId) || message.get("catalogId").getAsString().equals(catalogId))) {
                count++;
            }
        }
        // The count goes out as a JSON number.
        return ok(GSON.toJsonTree(count));
    }

    /**
     * The question basket of one subject, kept in step with the client: QUESTION_LIST reads it,
     * UPDATE_STATUS checks or unchecks questions, ADD_QUES adds them, DEL_QUES removes them; a change raises the version.
     */
    private Reply basketCenter(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject user = user(ex);
        JsonObject body = body(ex);
        // A missing bankId keys the basket by the empty string; missing quesIds, or quesIds that
        // is not an array, means no ids.
        String bankId = body.has("bankId") ? body.get("bankId").getAsString() : "";
        String syncType = Objects.toString(text(body, "syncType"), "");
        List<String> ids = body.has("quesIds") && body.get("quesIds").isJsonArray() ? strings(body, "quesIds") : new ArrayList<>();
        synchronized (data) {
            // Baskets and statuses are created on first use, so every syncType, QUESTION_LIST and
            // unknown ones included, leaves the user with a stored basket for this bankId.
            if (!user.has("baskets")) {
                user.add("baskets", new JsonObject());
            }
            JsonObject baskets = user.getAsJsonObject("baskets");
            if (!baskets.has(bankId)) {
                baskets.add(bankId, JsonParser.parseString("{\"paperName\": \"\", \"version\": 0, \"structure\": []}"));
            }
            JsonObject basket = baskets.getAsJsonObject(bankId);
            if (!basket.has("statuses")) {
                basket.add("statuses", new JsonObject());
            }
            JsonObject statuses = basket.getAsJsonObject("statuses");
            switch (syncType) {
                case "QUESTION_LIST":
                    break;
                case "UPDATE_STATUS":
                    // The same status, CHECK by default, is written for every id, even ids not in
                    // the basket, and the version rises by one even when ids is empty.
                    String status = Objects.toString(text(body, "status"), "CHECK");
                    for (String id : ids) {
                        statuses.addProperty(id, status);
                    }
                    basket.addProperty("version", basket.get("version").getAsLong() + 1);
                    break;
                case "ADD_QUES":
                    for (JsonElement added : body.has("addQues") ? body.getAsJsonArray("addQues") : new JsonArray()) {
                        // Each questionId must be found in a pool, or fail throws 10001 part-way
                        // after the earlier ones were added; an id already in the basket is
                        // skipped, and changed runs once for the whole batch.
                        addToBasket(basket, added.getAsJsonObject().get("questionId").getAsString());
                    }
                    BasketEndpoints.changed(basket);
                    break;
                case "DEL_QUES":
                    // removeFromBasket raises the version itself.
                    removeFromBasket(basket, ids);
                    break;
                default:
                    // Returned before the list is built, though the basket and statuses created
                    // above stay stored.
                    return fail("10001", "syncType不支持");
            }
            // One row per question in structure order; a question without a stored status reads as
            // CHECK, and quesTypeNo comes from its section.
            JsonArray questions = new JsonArray();
            for (JsonElement section : basket.getAsJsonArray("structure")) {
                for (JsonElement element : section.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject question = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("questionId", question.get("id"));
                    JsonElement status = statuses.get(question.get("id").getAsString());
                    item.addProperty("status", status == null ? "CHECK" : status.getAsString());
                    item.add("quesTypeId", question.getAsJsonObject("type").get("id"));
                    item.add("quesTypeName", question.getAsJsonObject("type").get("name"));
                    item.add("childNum", question.get("childCount"));
                    item.add("quesDiff", question.getAsJsonObject("diff").get("value"));
                    item.add("quesTypeNo", section.getAsJsonObject().get("quesTypeNo"));
                    item.addProperty("isHeader", false);
                    questions.add(item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("serverVersion", basket.get("version"));
            reply.add("questions", questions);
            reply.add("structure", basket.get("structure"));
            // The copy keeps the stored structure out of the reply's tree.
            return ok(reply.deepCopy());
        }
    }

    /** Takes the questions of the ids out of the basket (a section that this leaves empty goes with them, one empty before stays, the rest renumbered) and raises its version. */
    static void removeFromBasket(JsonObject basket, List<String> ids) {
        JsonArray kept = new JsonArray();
        for (JsonElement section : basket.getAsJsonArray("structure")) {
            JsonArray list = new JsonArray();
            JsonArray before = section.getAsJsonObject().getAsJsonArray("list");
            for (JsonElement question : before) {
                if (!ids.contains(question.getAsJsonObject().get("id").getAsString())) {
                    list.add(question);
                }
            }
            section.getAsJsonObject().add("list", list);
            // A section is dropped only when it had questions and lost all of them; e.g. sections
            // A with 1 and 2, B with 3 and an empty C, with ids [3], keep A and C, and renumber
            // then runs over what is left.
            if (list.size() > 0 || before.size() == 0) {
                kept.add(section);
            }
        }
        basket.add("structure", kept);
        BasketEndpoints.renumber(kept);
        if (basket.has("statuses")) {
            // Statuses of the removed ids go too, so a question added again later starts from the
            // default.
            ids.forEach(basket.getAsJsonObject("statuses")::remove);
        }
        BasketEndpoints.changed(basket);
    }

    /** The question of the id, in the lists' bank, in a class training paper's or a generated smart or spec-table paper's pool, or an essay of the composition column. */
    JsonObject question(String id) {
        // Pools are searched in this order and the first id match wins, so an id found in two
        // pools resolves to the earlier one; the stored object is returned, not a copy, and null
        // when no pool has it.
        for (String pool : new String[] {"questions", "trainingQuestions", "smartQuestions", "essays"}) for (JsonElement element : data.getAsJsonArray(pool)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Puts a question of the pool into the basket's section of its type (a new section for a new type). */
    private void addToBasket(JsonObject basket, String id) throws Reply {
        JsonObject question = question(id);
        if (question == null) {
            throw fail("10001", "试题不存在");
        }
        JsonObject type = question.getAsJsonObject("type");
        JsonObject section = null;
        // One pass both finds a duplicate, which returns with no change, and finds a section
        // holding a question of the same type id; when several sections do, the last one found is
        // used.
        for (JsonElement element : basket.getAsJsonArray("structure")) {
            for (JsonElement item : element.getAsJsonObject().getAsJsonArray("list")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return;
                }
                if (item.getAsJsonObject().getAsJsonObject("type").get("id").equals(type.get("id"))) {
                    section = element.getAsJsonObject();
                }
            }
        }
        // A new section is appended, named by BasketEndpoints.number of the current section count
        // plus the type name, with choice true only for type id 1, and the structure is
        // renumbered.
        if (section == null) {
            section = new JsonObject();
            section.addProperty("name", BasketEndpoints.number(basket.getAsJsonArray("structure").size()) + type.get("name").getAsString());
            section.addProperty("quesTypeNo", "");
            section.addProperty("note", "");
            section.addProperty("choice", type.get("id").getAsInt() == 1);
            section.add("list", new JsonArray());
            basket.getAsJsonArray("structure").add(section);
            BasketEndpoints.renumber(basket.getAsJsonArray("structure"));
        }
        // A deep copy stripped of the filtering keys, so the basket never shares objects with the
        // pool.
        JsonObject copy = question.deepCopy();
        for (String key : new String[]{"subjectId", "tags", "chapterIds", "areaIds"}) {
            copy.remove(key);
        }
        section.getAsJsonArray("list").add(copy);
    }

    /** The homework filters: the user's classes, the time spans and the stages with their subjects. */
    private Reply homeworkFilter(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        JsonArray classes = new JsonArray();
        // A fixed all-classes entry with classId -1 and isSelected true heads the list, before the
        // user's own classes.
        classes.add(JsonParser.parseString("{\"classId\": -1, \"eduId\": \"\", \"className\": \"全部班级\", \"isSelected\": true}"));
        if (user.has("classes")) {
            classes.addAll(user.getAsJsonArray("classes"));
        }
        String bankId = null;
        // The subject checked in the filter is the first role's bankId; later roles are not read.
        for (JsonElement role : user.getAsJsonArray("roleDOList")) {
            if (bankId == null) {
                bankId = role.getAsJsonObject().get("bankId").getAsString();
            }
        }
        JsonArray stages = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject();
            JsonObject condition = new JsonObject();
            condition.add("name", stage.get("stageName"));
            condition.addProperty("eduId", stage.get("stageId").getAsString());
            JsonArray subjects = new JsonArray();
            boolean checked = false;
            for (JsonElement subject : stage.getAsJsonArray("subjects")) {
                JsonObject item = new JsonObject();
                item.add("name", subject.getAsJsonObject().get("name"));
                item.addProperty("id", subject.getAsJsonObject().get("id").getAsString());
                item.addProperty("isChecked", item.get("id").getAsString().equals(bankId));
                checked |= item.get("isChecked").getAsBoolean();
                subjects.add(item);
            }
            condition.add("list", subjects);
            // A stage is checked when any of its subjects is.
            condition.addProperty("isChecked", checked);
            stages.add(condition);
        }
        JsonObject filter = new JsonObject();
        filter.add("classCondition", classes);
        filter.add("timeCondition", data.getAsJsonObject("homeworkFilter").get("time"));
        filter.add("subjectCondition", stages);
        // The copy keeps the user's classes and the stored time spans out of the reply's tree.
        return ok(filter.deepCopy());
    }

    /** One page of the user's homework, newest first, by subject, class(es), days since publishing and scan state. */
    private Reply homeworkList(HttpExchange ex, Matcher m) throws IOException, Reply {
        JsonObject user = user(ex);
        JsonObject body = body(ex);
        // text gives null for a missing or null field, and a null value filters nothing.
        String subjectId = text(body, "subjectId"), classId = text(body, "classId"), days = text(body, "publishTime"), scan = text(body, "scanStatus");
        List<String> classIds = body.has("classIds") && body.get("classIds").isJsonArray() ? strings(body, "classIds") : new ArrayList<>();
        // Days become a cutoff string in the same format as publishTime, so string comparison
        // orders by time; e.g. "7" keeps homework from the last 7 days, while a missing or
        // non-numeric value gives "", which every time passes.
        String since = days == null || !days.matches("\\d+") ? "" : time(System.currentTimeMillis() - Long.parseLong(days) * 86_400_000L);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : user.has("homework") ? user.getAsJsonArray("homework") : new JsonArray()) {
            JsonObject homework = element.getAsJsonObject();
            int unScan = homework.get("unScanNum").getAsInt();
            if ((subjectId == null || subjectId.equals(homework.get("subjectId").getAsString()))
                    && (classId == null || classId.equals(homework.get("classId").getAsString()))
                    && (classIds.isEmpty() || classIds.contains(homework.get("classId").getAsString()))
                    && homework.get("publishTime").getAsString().compareTo(since) >= 0
                    && (!"UNSCAN".equals(scan) || unScan > 0) && (!"SCANED".equals(scan) || unScan == 0)) {
                found.add(homework);
            }
        }
        // Newest first, using the same string order of the formatted times.
        found.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
        // pageNo and pageSize are clamped to at least 1, so the start index never goes negative
        // and page never divides by zero.
        int pageNo = body.has("pageNo") ? Math.max(1, body.get("pageNo").getAsInt()) : 1;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JsonObject item = found.get(i).deepCopy();
            // The copy drops subjectId, which served only for filtering.
            item.remove("subjectId");
            list.add(item);
        }
        return ok(page(list, found.size(), pageNo, pageSize));
    }

    /** A page of a list in the app's paging shape: the page's items and where it stands among total. */
    static JsonObject page(JsonArray list, int total, int pageNo, int pageSize) {
        // pages rounds up: total 23 with pageSize 10 gives 3, so pageNo 3 has hasNextPage false;
        // total 0 gives 0 pages, and pageNo 1 then has firstPage true and hasNextPage false.
        int pages = (total + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("size", list.size());
        page.addProperty("total", total);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", pages);
        page.addProperty("pageNo", pageNo);
        page.addProperty("hasNextPage", pageNo < pages);
        page.addProperty("firstPage", pageNo == 1);
        return page;
    }

    /** One page of the user's coupons of some types (1 = member, "3,1,5,4" any of them) and a status (1 = usable). */
    private Reply coupons(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = user(ex);
        Map<String, String> query = query(ex);
        String type = query.get("type"), status = query.get("status");
        // Unlike the archive list, pageIndex starts at 1 here, and both values are clamped to at
        // least 1.
        int pageIndex = Math.max(1, Integer.parseInt(query.getOrDefault("pageIndex", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : user.has("coupons") ? user.getAsJsonArray("coupons") : new JsonArray()) {
            JsonObject coupon = element.getAsJsonObject();
            // type is split on commas and matched against the coupon's type id as a string, so
            // "3,1,5,4" accepts any of the four; status is compared as a string.
            if ((type == null || split(type).contains(coupon.getAsJsonObject("type").get("id").getAsString()))
                    && (status == null || status.equals(coupon.get("status").getAsString()))) {
                found.add(coupon);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("count", list.size());
        page.addProperty("total", found.size());
        // True once this page reaches the end: pageIndex 2, pageSize 10 and 15 found give 5 items
        // and finished true.
        page.addProperty("finished", pageIndex * pageSize >= found.size());
        return ok(page);
    }

    static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        // Every element is read as a string; a missing key gives a null array and the loop throws,
        // which is why callers check the key first.
        for (JsonElement element : object.getAsJsonArray(key)) {
            list.add(element.getAsString());
        }
        return list;
    }

    static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        // null gives an empty list; parts are trimmed and blanks dropped, so " 1, ,2 " gives 1 and
        // 2.
        for (String part : value == null ? new String[0] : value.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    static String text(JsonObject object, String key) {
        // null for a missing key or a JSON null; an object or array value makes getAsString throw.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        // Picks only these profile keys, so tokens and the rest of the user stay out of this
        // reply; an absent key becomes JSON null, which serializeNulls keeps, and present values
        // are the stored elements.
        for (String key : new String[]{"avatar", "realNameAuth", "assets", "setting", "signInfo", "roleDOList", "menuVisible"}) {
            info.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        return info;
    }

    // ---- plumbing ----

    interface Handler {
        /**
         * A thrown Reply is sent as it is, and any other exception becomes a 500 in handle.
         */
        Reply handle(HttpExchange ex, Matcher m) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            // The pattern is compiled once, at registration, and handle needs it to match the
            // whole path.
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** A reply: JSON or raw bytes with an HTTP status. Thrown to end a request early. */
    static final class Reply extends Exception {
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
            // Raw bytes get no Content-Type from handle; a handler that wants one sets it itself.
            this.body = body;
            this.json = false;
        }
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // Stays 404 unless some route's pattern matches the path.
            reply = new Reply(404, message("服务不存在"));
            String path = ex.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (m.matches()) {
                    // A HEAD request is served by the GET route of the same path: the handler runs
                    // in full and only the body is held back below.
                    boolean head = "HEAD".equals(ex.getRequestMethod()) && "GET".equals(route.method);
                    // A path match with the wrong method records 405 and keeps scanning, so a
                    // later route with the same path and the right method still wins; e.g. a POST
                    // to a path with only a GET route ends in 405.
                    if (route.method.equals(ex.getRequestMethod()) || head) {
                        reply = route.handler.handle(ex, m);
                        break;
                    }
                    // the same path may stand again under another method
                    reply = new Reply(405, message("请求方法不支持"));
                }
            }
        } catch (Reply early) {
            // A thrown Reply is sent like a returned one, so fail's code reaches the client in an
            // HTTP 200.
            reply = early;
        } catch (Exception e) {
            // Any other exception, such as NumberFormatException from a bad query number, becomes
            // 500 with the exception text in message.
            reply = new Reply(500, message("服务器内部错误: " + e));
        }
        if (reply.json) {
            // Only JSON replies get a Content-Type here.
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            // For HEAD the length of the body that would have gone is set by hand, since
            // sendResponseHeaders is told -1.
            ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        }
        // For HttpServer, -1 means no body while 0 would mean chunked, so an empty body such as
        // the 416 reply must also send -1.
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        // Closing the stream ends the exchange, even for HEAD, where nothing is written.
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    /** A parameter the endpoint cannot do without: a missing or empty one is code 10001. */
    static String required(String value, String name) throws Reply {
        // An empty string is rejected like a missing one, with code 10001 in an HTTP 200.
        if (value == null || value.isEmpty()) {
            throw fail("10001", name + "不能为空");
        }
        return value;
    }

    /**
     * The user of the request's authToken header (her current token or one a renewal replaced): none is code 20000,
     * an unknown or expired one 10017.
     */
    JsonObject user(HttpExchange ex) throws Reply {
        // HttpServer's Headers ignore the case of header names, so any casing of authToken is
        // found.
        String token = ex.getRequestHeaders().getFirst("authToken");
        if (token == null || token.isEmpty()) {
            throw fail("20000", "请先登录");
        }
        synchronized (data) {
            // The current tokens are tried first; only when no user holds this one are the users'
            // replacedTokens searched, and the loop stops at the first user who has it, taking the
            // expiry stored with that replaced token.
            JsonObject user = findUser("authToken", token);
            JsonElement expiresAt = user == null ? null : user.get("authTokenExpiresAt");
            // a token that no user holds as her current one may be one that a renewal replaced
            for (int i = 0; user == null && i < data.getAsJsonArray("users").size(); i++) {
                JsonObject candidate = data.getAsJsonArray("users").get(i).getAsJsonObject();
                JsonObject replaced = candidate.getAsJsonObject("replacedTokens");
                if (replaced != null && replaced.has(token)) {
                    user = candidate;
                    expiresAt = replaced.get(token);
                }
            }
            // A found token past its expiry fails like an unknown one, e.g. a replaced token whose
            // old expiry passed a minute ago.
            if (user == null || expiresAt.getAsLong() < System.currentTimeMillis()) {
                throw fail("10017", "登录已失效，请重新登录");
            }
            return user;
        }
    }

    /** The user of the request's authToken header, or null when there is none (an unknown or expired one is still 10017). */
    JsonObject signedInUser(HttpExchange ex) throws Reply {
        String token = ex.getRequestHeaders().getFirst("authToken");
        // Only an absent or empty header counts as signed out; any other value goes through user
        // and may fail.
        return token == null || token.isEmpty() ? null : user(ex);
    }

    JsonObject findUser(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            // An empty value never matches, so an empty field cannot be looked up; the first user
            // with the value wins.
            if (!value.isEmpty() && value.equals(user.get(key).getAsString())) {
                return user;
            }
        }
        return null;
    }

    static Reply ok(JsonElement payload) {
        JsonObject bean = new JsonObject();
        // The code is the string "0"; with msg "success" and the payload under data, success
        // always goes out as HTTP 200.
        bean.addProperty("code", "0");
        bean.addProperty("msg", "success");
        bean.add("data", payload);
        return new Reply(200, bean);
    }

    /**
     * Business errors take the same shape with null data and HTTP 200, so the client tells them
     * from success by code, not by status.
     */
    static Reply fail(String code, String msg) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("msg", msg);
        bean.add("data", JsonNull.INSTANCE);
        return new Reply(200, bean);
    }

    /**
     * A bare message object, used for transport-level replies such as 401, 404, 405, 416-free
     * errors and 500 rather than the code, msg and data shape.
     */
    static JsonObject message(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return body;
    }

    static JsonObject body(HttpExchange ex) throws IOException, Reply {
        try (InputStream in = ex.getRequestBody()) {
            // The whole body is read as UTF-8; an empty body parses to JsonNull and fails with
            // 10001, like malformed JSON.
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!body.isJsonObject()) {
                throw fail("10001", "请求体格式错误");
            }
            return body.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw fail("10001", "请求体格式错误");
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            // Keys and values are URL-decoded separately, so "+" becomes a space; a key without
            // "=" maps to "" and a repeated key keeps its last value, e.g. "a=1&b&a=x%20y" gives a
            // "x y" and b "".
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String base(HttpExchange ex) {
        // With no Host header the result contains "null" in place of the host.
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    /** A copy of the entry with "{BASE}" in its strings replaced by this server's address. */
    static JsonElement withBase(HttpExchange ex, JsonObject entry) {
        // Serialises to text and replaces, so {BASE} is replaced anywhere in keys or values, and
        // the result is a new tree independent of data.
        return JsonParser.parseString(GSON.toJson(entry).replace("{BASE}", base(ex)));
    }

    static String time(long millis) {
        // Uses the JVM's default time zone; this fixed-width form sorts as text in time order,
        // which homeworkList's filter and sort depend on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Dotted version numbers compared part by part; a missing version is older than any. */
    static int compareVersions(String a, String b) {
        // A null or empty b counts as older, so the result is 1.
        if (b == null || b.isEmpty()) {
            return 1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        // Missing parts count as 0, so 1.2 equals 1.2.0; e.g. "2.10" against "2.9.9" compares 2
        // with 2, then 10 with 9, and returns 1.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        // Keeps the digits before the first non-digit, so "3-beta" gives 3 and "rc1" gives 0.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
