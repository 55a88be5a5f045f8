// Backend stand-in (see BackendServer): the endpoints of scanning, camera composition, photo search and real-name authentication.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static stubs.server.BackendServer.base;
import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.required;
import static stubs.server.BackendServer.text;
import static stubs.server.BackendServer.time;

final class ScanEndpoints {
    private final BackendServer server;
    /** The photo storage: pictures put at the upload addresses handed out, by name (null until put). */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** The text read in each frame of the page the user had cut last, in the frames' order, by user id. */
    private final Map<String, List<String>> frames = new ConcurrentHashMap<>();

    ScanEndpoints(BackendServer server) {
        this.server = server;
        server.seed("data-scan.json");
        server.route("GET", "/app-server/v1/scan/scanQrcodeLogin", (ex, m) -> scanLogin(server.user(ex), required(query(ex).get("content"), "content")));
        server.route("GET", "/app-server/v1/ques/photoSearch/ossUploadUrl", (ex, m) -> {
            server.user(ex);
            String name = UUID.randomUUID() + ".jpg";
            photos.put(name, new byte[0]);
            return ok(new JsonPrimitive(base(ex) + "oss/photoSearch/" + name + "?expires=" + (System.currentTimeMillis() + 600_000)));
        });
        server.route("PUT", "/oss/photoSearch/([^/]+)", (ex, m) -> {
            if (!photos.containsKey(m.group(1))) return new BackendServer.Reply(403, new byte[0]);
            photos.put(m.group(1), ex.getRequestBody().readAllBytes());
            return new BackendServer.Reply(200, new byte[0]);
        });
        server.route("GET", "/oss/photoSearch/([^/]+)", (ex, m) -> {
            byte[] photo = photos.get(m.group(1));
            return photo == null || photo.length == 0 ? new BackendServer.Reply(404, new byte[0]) : new BackendServer.Reply(200, photo);
        });
        server.route("POST", "/app-server/v1/ques/photoSearch", (ex, m) -> photoSearch(server.user(ex), body(ex)));
        server.route("POST", "/app-server/v1/ques/photoSearch/cutQues", (ex, m) -> {
            JsonObject user = server.user(ex);
            return cutPage(user, ClassEndpoints.parts(ex), base(ex));
        });
        server.route("POST", "/app-server/v1/ques/photoSearch/imgToTextList", (ex, m) -> frameTexts(server.user(ex), ex));
        server.route("POST", "/app-server/v1/ques/searchList", (ex, m) -> searchTexts(body(ex)));
        server.route("GET", "/app-server/v1/ques/photoSearch/record", (ex, m) -> records(server.user(ex), query(ex)));
        server.route("DELETE", "/app-server/v1/ques/photoSearch/record", (ex, m) -> deleteRecords(server.user(ex), query(ex)));
        server.route("POST", "/app-server/v1/user/realNameAuth", (ex, m) -> realNameAuth(server.user(ex), body(ex)));
    }

    /**
     * Searches the question bank of the subject for the questions in the stored photo: the text the picture holds is read
     * (its code stands for the printed text here) and each question whose title it contains matches. A new search is kept
     * as a record of the user's; one with a recordId, or with the photo of a record, searches that record's photo again.
     */
    private BackendServer.Reply photoSearch(JsonObject user, JsonObject request) throws BackendServer.Reply {
        String subjectId = required(text(request, "subjectId"), "subjectId");
        String recordId = text(request, "recordId");
        String imgUrl = text(request, "imgUrl");
        synchronized (server.data) {
            if (recordId != null && !recordId.isEmpty()) {
                JsonObject record = record(user, "id", recordId);
                if (record == null) return fail("10002", "记录不存在");
                imgUrl = record.get("imgUrl").getAsString();
            }
            byte[] photo = photos.get(required(imgUrl, "imgUrl").substring(imgUrl.lastIndexOf('/') + 1));
            if (photo == null || photo.length == 0) return fail("10002", "图片不存在，请重新上传");
            String printed = printedText(photo);
            JsonArray matches = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                if (subjectId.equals(question.get("subjectId").getAsString()) && printed.contains(question.get("title").getAsString())) {
                    matches.add(question.deepCopy());
                }
            }
            if ((recordId == null || recordId.isEmpty()) && record(user, "imgUrl", imgUrl) == null) {
                JsonObject record = new JsonObject();
                record.addProperty("id", UUID.randomUUID().toString());
                record.add("userId", user.get("userId"));
                record.addProperty("subjectId", subjectId);
                record.addProperty("imgUrl", imgUrl);
                record.addProperty("createTime", time(System.currentTimeMillis()));
                if (!server.data.has("photoSearchRecords")) server.data.add("photoSearchRecords", new JsonArray());
                server.data.getAsJsonArray("photoSearchRecords").add(record);
            }
            return ok(matches);
        }
    }

    /**
     * The whole-page search: the page photo sent (file), or that of a whole-page record (reUrl), is cut into the
     * subject's (bankId) questions printed on it, in the order printed, each a band of the page as tall as the page
     * over their count. A page sent is stored and kept as a whole-page record of the user's.
     */
    private BackendServer.Reply cutPage(JsonObject user, Map<String, byte[]> form, String base) throws BackendServer.Reply {
        String subjectId = required(part(form, "bankId"), "bankId");
        byte[] photo = form.get("file");
        String imgUrl;
        if (photo != null && photo.length > 0) {
            String name = UUID.randomUUID() + ".jpg";
            photos.put(name, photo);
            imgUrl = base + "oss/photoSearch/" + name;
        } else {
            imgUrl = required(part(form, "reUrl"), "reUrl");
            photo = photos.get(imgUrl.substring(imgUrl.lastIndexOf('/') + 1));
            if (photo == null || photo.length == 0) return fail("10002", "图片不存在，请重新上传");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (java.io.IOException e) {
            image = null;
        }
        if (image == null) return fail("10002", "图片无法识别，请重新拍摄");
        String printed = printedText(photo);
        List<JsonObject> found = new ArrayList<>();
        JsonObject cut = new JsonObject();
        synchronized (server.data) {
            for (JsonElement element : server.data.getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                if (subjectId.equals(question.get("subjectId").getAsString()) && printed.contains(question.get("title").getAsString())) {
                    found.add(question);
                }
            }
            if (photo == form.get("file")) {
                JsonObject record = new JsonObject();
                record.addProperty("id", UUID.randomUUID().toString());
                record.add("userId", user.get("userId"));
                record.addProperty("subjectId", subjectId);
                record.addProperty("imgUrl", imgUrl);
                record.addProperty("wholePage", true);
                record.addProperty("createTime", time(System.currentTimeMillis()));
                if (!server.data.has("photoSearchRecords")) server.data.add("photoSearchRecords", new JsonArray());
                server.data.getAsJsonArray("photoSearchRecords").add(record);
            }
        }
        found.sort((a, b) -> printed.indexOf(a.get("title").getAsString()) - printed.indexOf(b.get("title").getAsString()));
        List<String> texts = new ArrayList<>();
        found.forEach(question -> texts.add(question.get("title").getAsString()));
        frames.put(user.get("userId").getAsString(), texts);
        if (found.isEmpty()) {
            cut.addProperty("code", "NO_QUESTION");
            cut.addProperty("message", "未识别到试题，请重新拍摄");
            return ok(cut);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int band = height / found.size();
        JsonArray subjects = new JsonArray();
        for (int i = 0; i < found.size(); i++) {
            JsonArray pos = new JsonArray();
            for (int[] corner : new int[][] {{0, i * band}, {width, i * band}, {width, (i + 1) * band}, {0, (i + 1) * band}}) {
                JsonObject point = new JsonObject();
                point.addProperty("x", corner[0]);
                point.addProperty("y", corner[1]);
                pos.add(point);
            }
            JsonObject content = new JsonObject();
            content.add("pos", pos);
            JsonArray contents = new JsonArray();
            contents.add(content);
            JsonObject subject = new JsonObject();
            subject.add("content_list_info", contents);
            JsonArray ids = new JsonArray();
            ids.add(found.get(i).get("id").getAsString());
            subject.add("ids", ids);
            subject.add("text", found.get(i).get("title"));
            subjects.add(subject);
        }
        JsonObject page = new JsonObject();
        page.addProperty("width", width);
        page.addProperty("height", height);
        page.addProperty("orgWidth", width);
        page.addProperty("orgHeight", height);
        page.add("subject_list", subjects);
        JsonArray pages = new JsonArray();
        pages.add(page);
        JsonObject data = new JsonObject();
        data.add("page_list", pages);
        cut.add("data", data);
        cut.addProperty("requestId", UUID.randomUUID().toString());
        return ok(cut);
    }

    /**
     * The text of each picture sent (files), in order. The stand-in reads no print in a cut-out picture: a picture named
     * as the page picker names its frames' pictures (time_index.png) is that frame of the page the user had cut last,
     * and its text is what was read in that frame when the page was cut; any other picture has none ("").
     */
    private BackendServer.Reply frameTexts(JsonObject user, com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        List<String> cut = frames.getOrDefault(user.get("userId").getAsString(), new ArrayList<>());
        JsonArray texts = new JsonArray();
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"files\"; filename=\"[^\"]*?_(\\d+)\\.png\"|name=\"files\"").matcher(form);
        while (file.find()) {
            int index = file.group(1) == null ? -1 : Integer.parseInt(file.group(1));
            texts.add(index >= 0 && index < cut.size() ? cut.get(index) : "");
        }
        return ok(texts);
    }

    /** For each text (keywords), the subject's questions whose title the text holds. */
    private BackendServer.Reply searchTexts(JsonObject request) throws BackendServer.Reply {
        String subjectId = required(text(request, "subjectId"), "subjectId");
        JsonArray groups = new JsonArray();
        synchronized (server.data) {
            for (JsonElement text : request.getAsJsonArray("keywords")) {
                JsonArray matches = new JsonArray();
                for (JsonElement element : server.data.getAsJsonArray("questions")) {
                    JsonObject question = element.getAsJsonObject();
                    if (subjectId.equals(question.get("subjectId").getAsString()) && !text.getAsString().isEmpty()
                            && text.getAsString().contains(question.get("title").getAsString())) {
                        matches.add(question.deepCopy());
                    }
                }
                groups.add(matches);
            }
        }
        return ok(groups);
    }

    /** The text of the form's part, or null. */
    private static String part(Map<String, byte[]> form, String name) {
        return form.get(name) == null ? null : new String(form.get(name), StandardCharsets.UTF_8);
    }

    /** One page of the user's photo searches of a subject, newest first: whole pages with wholePagetag=1, else single questions. */
    private BackendServer.Reply records(JsonObject user, Map<String, String> query) throws BackendServer.Reply {
        String subjectId = required(query.get("subjectId"), "subjectId");
        boolean wholePage = "1".equals(query.get("wholePagetag"));
        int pageIndex = Math.max(1, Integer.parseInt(query.getOrDefault("pageIndex", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.data) {
            for (JsonElement element : server.data.has("photoSearchRecords") ? server.data.getAsJsonArray("photoSearchRecords") : new JsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("userId").equals(user.get("userId")) && subjectId.equals(record.get("subjectId").getAsString())
                        && wholePage == (record.has("wholePage") && record.get("wholePage").getAsBoolean())) {
                    found.add(record);
                }
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "imgUrl", "createTime"}) item.add(key, found.get(i).get(key));
            list.add(item);
        }
        JsonObject page = BackendServer.page(list, found.size(), pageIndex, pageSize);
        page.addProperty("finished", pageIndex * pageSize >= found.size());
        return ok(page);
    }

    /** Deletes the user's photo searches named in ids (comma-separated); answers how many went, or fails when none was the user's. */
    private BackendServer.Reply deleteRecords(JsonObject user, Map<String, String> query) throws BackendServer.Reply {
        List<String> ids = Arrays.asList(required(query.get("ids"), "ids").split(","));
        int deleted = 0;
        synchronized (server.data) {
            JsonArray records = server.data.has("photoSearchRecords") ? server.data.getAsJsonArray("photoSearchRecords") : new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (ids.contains(record.get("id").getAsString()) && record.get("userId").equals(user.get("userId"))) {
                    records.remove(i);
                    deleted++;
                }
            }
        }
        return deleted == 0 ? fail("10002", "记录不存在") : ok(new JsonPrimitive(deleted));
    }

    /** The user's photo search whose field (id, imgUrl) holds the value, or null. */
    private JsonObject record(JsonObject user, String field, String value) {
        if (!server.data.has("photoSearchRecords")) return null;
        for (JsonElement element : server.data.getAsJsonArray("photoSearchRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (value.equals(record.get(field).getAsString()) && record.get("userId").equals(user.get("userId"))) return record;
        }
        return null;
    }

    /** The text that the picture holds, or "" when it holds none that can be read. */
    private static String printedText(byte[] photo) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(photo));
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return "";
        }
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
