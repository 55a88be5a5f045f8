// Backend stand-in (see BackendServer): the endpoints of homework, answer sheets and results (homework-server).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

final class HomeworkEndpoints {
    private final BackendServer server;
    private final JsonObject data;
    /** Uploaded sheet images by scan record id, the record of each image's hash, and each recognition's result. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> hashes = new HashMap<>();
    private final List<JsonObject> recognitions = new ArrayList<>();

    HomeworkEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-homework.json");
        server.route("GET", "/homework-server/v1/homework/delete/(\\w+)", this::delete);
        server.route("GET", "/homework-server/v1/homework/downLoad/(\\w+)", this::downloadAddress);
        server.route("GET", "/homework-server/v1/homework/file/(\\w+)\\.doc", this::file);
        server.route("POST", "/homework-server/v1/homework/rePublish", this::rePublish);
        server.route("GET", "/homework-server/v1/class/getClassList/(\\w+)", this::classList);
        server.route("GET", "/homework-server/v1/class/getStudentList/(\\w+)", this::studentList);
        server.route("GET", "/homework-server/v1/homework/queryHomeWorkById/(\\w+)", this::homeworkById);
        server.route("GET", "/homework-server/v1/homework/detail/(\\w+)", this::detail);
        server.route("GET", "/homework-server/v1/homework/statistics/(\\w+)", this::statistics);
        server.route("POST", "/homework-server/v1/homework/getScoreRank", this::scoreRank);
        server.route("POST", "/homework-server/v1/sheet/getScanRecord", this::scanRecords);
        server.route("GET", "/homework-server/v1/sheet/getUnScanRecord/(\\w+)", this::unscanned);
        server.route("GET", "/homework-server/v1/sheet/getScanRecordDetails/(\\w+)", this::recordDetails);
        server.route("GET", "/homework-server/v1/sheet/getSheetImg/(\\w+)", this::sheetImages);
        server.route("GET", "/homework-server/v1/sheet/image/(\\w+)\\.png", this::image);
        server.route("POST", "/homework-server/v1/sheet/manualMatch/(\\d+)/(\\d+)", this::manualMatch);
        server.route("POST", "/homework-server/v1/sheet/reviseRecognizeItems", this::revise);
        server.route("GET", "/homework-server/v1/sheet/batchDelete", this::batchDelete);
        server.route("POST", "/homework-server/v1/sheet/recognize", this::recognize);
        server.route("GET", "/homework-server/v1/sheet/getBatchRecognizesStatus", this::recognitionStatus);
    }

    /** The user's homework list (made empty the first time). */
    static JsonArray homework(JsonObject user) {
        if (!user.has("homework")) {
            user.add("homework", new JsonArray());
        }
        return user.getAsJsonArray("homework");
    }

    /** The user's homework of the id: an unknown one is code 30001. */
    static JsonObject homework(JsonObject user, String id) throws Reply {
        for (JsonElement element : homework(user)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw fail("30001", "作业不存在");
    }

    private Reply delete(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            homework(user).remove(homework(user, m.group(1)));
        }
        return ok(null);
    }

    /** Where the homework's Word file is served. */
    private Reply downloadAddress(HttpExchange ex, Matcher m) throws Reply {
        JsonObject homework = homework(server.user(ex), m.group(1));
        return ok(new com.google.gson.JsonPrimitive(base(ex) + "homework-server/v1/homework/file/" + homework.get("id").getAsString() + ".doc"));
    }

    /** The homework as a Word-readable (HTML) document: its name, class and question count. */
    private Reply file(HttpExchange ex, Matcher m) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            for (JsonElement item : homework(element.getAsJsonObject())) {
                JsonObject homework = item.getAsJsonObject();
                if (homework.get("id").getAsString().equals(m.group(1))) {
                    String doc = "<html><body><h1>" + homework.get("name").getAsString() + "</h1><p>"
                            + homework.get("className").getAsString() + "，共" + homework.get("quesNum").getAsInt() + "题</p></body></html>";
                    ex.getResponseHeaders().set("Content-Type", "application/msword");
                    return new Reply(200, doc.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return new Reply(404, message("服务不存在"));
    }

    /** Publishes a homework again, as a new homework for each chosen class of the user; no class is code 10001. */
    private Reply rePublish(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String name = required(text(body, "name"), "作业名称");
        String classIds = required(text(body, "classIds"), "班级");
        synchronized (data) {
            JsonObject source = homework(user, required(text(body, "homeworkId"), "homeworkId"));
            JsonArray list = homework(user);
            for (String classId : split(classIds)) {
                JsonObject clazz = userClass(user, classId);
                int next = 0;
                for (JsonElement element : list) {
                    next = Math.max(next, element.getAsJsonObject().get("id").getAsInt() + 1);
                }
                JsonObject homework = source.deepCopy();
                homework.addProperty("id", String.valueOf(next));
                homework.addProperty("name", name);
                homework.addProperty("classId", classId);
                homework.add("className", clazz.get("className"));
                homework.addProperty("publishTime", time(System.currentTimeMillis()));
                homework.add("plainCollectNum", clazz.get("number"));
                homework.add("unScanNum", clazz.get("number"));
                homework.add("total", clazz.get("number"));
                for (String key : new String[]{"realCollectNum", "successNum", "failNum"}) {
                    homework.addProperty(key, 0);
                }
                list.add(homework);
                data.getAsJsonObject("homeworkSheets").add(String.valueOf(next), sheet(source.get("id").getAsString()));
            }
        }
        return ok(null);
    }

    /** The user's class of the id: another's is code 10001. */
    static JsonObject userClass(JsonObject user, String classId) throws Reply {
        for (JsonElement element : user.has("classes") ? user.getAsJsonArray("classes") : new JsonArray()) {
            if (element.getAsJsonObject().get("classId").getAsString().equals(classId)) {
                return element.getAsJsonObject();
            }
        }
        throw fail("10001", "班级不存在");
    }

    /** The user's classes of a stage. */
    private Reply classList(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        JsonArray list = new JsonArray();
        for (JsonElement element : user.has("classes") ? user.getAsJsonArray("classes") : new JsonArray()) {
            if (element.getAsJsonObject().get("eduId").getAsString().equals(m.group(1))) {
                list.add(element.deepCopy());
            }
        }
        return ok(list);
    }
    // ---- answer sheets: records, recognition, results ----

    /** The homework's sheet: its answer key (one letter a question), score a question and knowledge points. */
    private JsonObject sheet(String homeworkId) throws Reply {
        JsonElement sheet = data.getAsJsonObject("homeworkSheets").get(homeworkId);
        if (sheet == null) {
            throw fail("30001", "作业不存在");
        }
        return sheet.getAsJsonObject();
    }

    /** The students of a class. */
    private JsonArray students(String classId) {
        JsonElement students = data.getAsJsonObject("classStudents").get(classId);
        return students == null ? new JsonArray() : students.getAsJsonArray();
    }

    private JsonObject student(String classId, String key, String value) {
        for (JsonElement element : students(classId)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The homework's scan records, oldest first. */
    private List<JsonObject> records(String homeworkId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("scanRecords")) {
            if (element.getAsJsonObject().get("homeworkId").getAsString().equals(homeworkId)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** A record of one of the user's homework; another's or none is code 30002. */
    private JsonObject record(JsonObject user, String scanRecordId) throws Reply {
        for (JsonElement element : data.getAsJsonArray("scanRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("scanRecordId").getAsString().equals(scanRecordId)) {
                homework(user, record.get("homeworkId").getAsString());
                return record;
            }
        }
        throw fail("30002", "答题卡不存在");
    }

    /** The points a result earns: the score of each question answered as the key says. */
    private static float gained(JsonObject sheet, String result) {
        String answers = sheet.get("answers").getAsString();
        int right = 0;
        for (int i = 0; i < answers.length() && i < result.length(); i++) {
            if (answers.charAt(i) == result.charAt(i)) {
                right++;
            }
        }
        return right * sheet.get("score").getAsFloat();
    }

    /** Each student's latest recognised record: the one their result stands on. */
    private Map<String, JsonObject> latestByStudent(String homeworkId) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject record : records(homeworkId)) {
            if ("SUCCESS".equals(record.get("status").getAsString())) {
                latest.put(record.get("studentId").getAsString(), record);
            }
        }
        return latest;
    }

    /** Writes the homework's counters from its records and its class. */
    private JsonObject counted(JsonObject homework) {
        String id = homework.get("id").getAsString();
        int students = students(homework.get("classId").getAsString()).size(), collected = latestByStudent(id).size();
        int success = 0, failed = 0;
        for (JsonObject record : records(id)) {
            if ("SUCCESS".equals(record.get("status").getAsString())) {
                success++;
            } else {
                failed++;
            }
        }
        homework.addProperty("total", students);
        homework.addProperty("plainCollectNum", students);
        homework.addProperty("realCollectNum", collected);
        homework.addProperty("successNum", success);
        homework.addProperty("failNum", failed);
        homework.addProperty("unScanNum", students - collected);
        return homework;
    }

    private Reply homeworkById(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            return ok(counted(homework(user, m.group(1))).deepCopy());
        }
    }

    /** The homework's questions by type, for its detail page. */
    private Reply detail(HttpExchange ex, Matcher m) throws Reply {
        JsonObject homework = homework(server.user(ex), m.group(1));
        JsonObject sheet = sheet(m.group(1));
        JsonArray questions = new JsonArray();
        for (int i = 0; i < sheet.get("answers").getAsString().length(); i++) {
            JsonObject question = new JsonObject();
            question.addProperty("id", homework.get("id").getAsInt() * 100 + i + 1);
            question.addProperty("body", (i + 1) + ". " + knowledge(sheet, i) + "（" + sheet.get("score").getAsInt() + "分）");
            // its recording, where the sheet names one by the question's number
            JsonElement audio = sheet.has("audio") ? sheet.getAsJsonObject("audio").get(String.valueOf(i + 1)) : null;
            if (audio != null) {
                question.addProperty("audio", base(ex) + audio.getAsString());
            }
            questions.add(question);
        }
        JsonObject structure = new JsonObject();
        structure.addProperty("choice", true);
        structure.addProperty("name", "选择题");
        structure.addProperty("quesTypeNo", "一、");
        structure.add("list", questions);
        JsonArray structures = new JsonArray();
        structures.add(structure);
        JsonObject detail = new JsonObject();
        detail.add("structures", structures);
        return ok(detail);
    }

    /** part of whole in per cent, to one decimal (0 of nothing). */
    static float percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 1000f / whole) / 10f;
    }

    private static String knowledge(JsonObject sheet, int index) {
        JsonArray points = sheet.getAsJsonArray("knowledge");
        return points.get(index % points.size()).getAsString();
    }

    /** The images of the homework's blank answer sheet. */
    private Reply sheetImages(HttpExchange ex, Matcher m) throws Reply {
        homework(server.user(ex), m.group(1));
        JsonArray images = new JsonArray();
        images.add(base(ex) + "homework-server/v1/sheet/image/blank.png");
        return ok(images);
    }

    /** A record's image as uploaded, or a blank sheet for one the data names without an upload. */
    private Reply image(HttpExchange ex, Matcher m) throws IOException {
        byte[] bytes = uploads.get(m.group(1));
        if (bytes == null) {
            java.awt.image.BufferedImage blank = new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = blank.getGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 120, 160);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(blank, "png", out);
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        return new Reply(200, bytes);
    }

    private String imageUrl(HttpExchange ex, JsonObject record) {
        return base(ex) + "homework-server/v1/sheet/image/" + record.get("scanRecordId").getAsString() + ".png";
    }

    /** A record as the scan list shows it. */
    private JsonObject shownRecord(HttpExchange ex, JsonObject record, JsonObject homework) throws Reply {
        JsonObject shown = new JsonObject();
        shown.add("scanRecordId", record.get("scanRecordId"));
        JsonObject student = record.has("studentId") ? student(homework.get("classId").getAsString(), "id", record.get("studentId").getAsString()) : null;
        shown.addProperty("name", student == null ? "" : student.get("name").getAsString());
        shown.addProperty("studentNo", record.has("studentNo") ? record.get("studentNo").getAsString() : "");
        shown.addProperty("studentId", student == null ? "" : student.get("id").getAsString());
        shown.addProperty("gainScore", record.has("result") ? (int) gained(sheet(homework.get("id").getAsString()), record.get("result").getAsString()) : 0);
        shown.add("createTime", record.get("createTime"));
        shown.add("status", record.get("status"));
        shown.addProperty("imgUrl", imageUrl(ex, record));
        return shown;
    }

    /** One page of the homework's scan records, newest first: all, the recognised (SUCCESS) or the others (FAIL). */
    private Reply scanRecords(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String status = text(body, "status");
        synchronized (data) {
            JsonObject homework = homework(user, required(text(body, "homeworkId"), "homeworkId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject record : records(homework.get("id").getAsString())) {
                boolean success = "SUCCESS".equals(record.get("status").getAsString());
                if (status == null || ("SUCCESS".equals(status) == success)) {
                    found.add(0, record);
                }
            }
            int pageNo = body.has("pageNo") ? Math.max(1, body.get("pageNo").getAsInt()) : 1;
            int pageSize = body.has("pageSize") && !body.get("pageSize").isJsonNull() ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                list.add(shownRecord(ex, found.get(i), homework));
            }
            return ok(BackendServer.page(list, found.size(), pageNo, pageSize));
        }
    }

    /** The students of the homework's class with no recognised sheet yet. */
    private Reply unscanned(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject homework = homework(user, m.group(1));
            Map<String, JsonObject> latest = latestByStudent(m.group(1));
            JsonArray list = new JsonArray();
            for (JsonElement element : students(homework.get("classId").getAsString())) {
                if (!latest.containsKey(element.getAsJsonObject().get("id").getAsString())) {
                    list.add(classStudent(element.getAsJsonObject(), homework.get("className").getAsString()));
                }
            }
            return ok(list);
        }
    }

    private static JsonObject classStudent(JsonObject student, String className) {
        JsonObject shown = student.deepCopy();
        shown.addProperty("className", className);
        return shown;
    }

    /** A class's students; the class must be the user's. */
    private Reply studentList(HttpExchange ex, Matcher m) throws Reply {
        JsonObject clazz = userClass(server.user(ex), m.group(1));
        JsonArray list = new JsonArray();
        for (JsonElement element : students(m.group(1))) {
            list.add(classStudent(element.getAsJsonObject(), clazz.get("className").getAsString()));
        }
        return ok(list);
    }

    /** The students with a recognised sheet, best score first. */
    private Reply scoreRank(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        synchronized (data) {
            JsonObject homework = homework(user, required(text(body, "homeworkId"), "homeworkId"));
            return ok(rank(ex, homework));
        }
    }

    private JsonArray rank(HttpExchange ex, JsonObject homework) throws Reply {
        String id = homework.get("id").getAsString();
        JsonObject sheet = sheet(id);
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject record : latestByStudent(id).values()) {
            JsonObject student = student(homework.get("classId").getAsString(), "id", record.get("studentId").getAsString());
            int images = 0;
            for (JsonObject other : records(id)) {
                images += other.has("studentId") && other.get("studentId").equals(record.get("studentId")) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.add("name", student.get("name"));
            row.add("studentNo", student.get("studentNo"));
            row.addProperty("score", gained(sheet, record.get("result").getAsString()));
            row.addProperty("imgUrl", imageUrl(ex, record));
            row.addProperty("imgNum", images);
            ranked.add(row);
        }
        ranked.sort((a, b) -> Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat()));
        JsonArray list = new JsonArray();
        ranked.forEach(list::add);
        return list;
    }

    /** Scores, the score rate of each knowledge point and question, and how many sheets came in. */
    private Reply statistics(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject homework = counted(homework(user, m.group(1)));
            JsonObject sheet = sheet(m.group(1));
            String answers = sheet.get("answers").getAsString();
            List<String> results = new ArrayList<>();
            float sum = 0, max = 0, min = Float.MAX_VALUE;
            for (JsonObject record : latestByStudent(m.group(1)).values()) {
                String result = record.get("result").getAsString();
                results.add(result);
                float score = gained(sheet, result);
                sum += score;
                max = Math.max(max, score);
                min = Math.min(min, score);
            }
            Map<String, int[]> points = new LinkedHashMap<>();
            JsonArray questions = new JsonArray();
            float rates = 0;
            for (int i = 0; i < answers.length(); i++) {
                int right = 0;
                for (String result : results) {
                    right += i < result.length() && result.charAt(i) == answers.charAt(i) ? 1 : 0;
                }
                int[] point = points.computeIfAbsent(knowledge(sheet, i), k -> new int[2]);
                point[0] += right;
                point[1] += results.size();
                JsonObject question = new JsonObject();
                question.addProperty("quesId", homework.get("id").getAsString() + "-" + (i + 1));
                float rate = percent(right, results.size());
                question.addProperty("gainScoreRate", rate);
                rates += rate;
                questions.add(question);
            }
            JsonArray kp = new JsonArray();
            points.forEach((name, point) -> {
                JsonObject rate = new JsonObject();
                rate.addProperty("knowledgePoint", name);
                rate.addProperty("gainScoreRate", percent(point[0], point[1]));
                kp.add(rate);
            });
            JsonObject type = new JsonObject();
            type.addProperty("quesType", "选择题");
            type.addProperty("avgGainRate", answers.isEmpty() ? 0 : Math.round(rates * 10f / answers.length()) / 10f);
            type.add("quesList", questions);
            JsonArray types = new JsonArray();
            types.add(type);
            JsonObject stats = new JsonObject();
            stats.addProperty("avgScore", results.isEmpty() ? 0 : sum / results.size());
            stats.addProperty("maxScore", max);
            stats.addProperty("minScore", results.isEmpty() ? 0 : min);
            stats.add("kpGainScoreRate", kp);
            stats.add("quesGainScoreRate", types);
            stats.add("plainCollectNum", homework.get("plainCollectNum"));
            stats.add("realCollectNum", homework.get("realCollectNum"));
            stats.addProperty("collectRate", percent(homework.get("realCollectNum").getAsInt(), homework.get("plainCollectNum").getAsInt()));
            return ok(stats);
        }
    }

    /** One student's sheets on a homework: each image, the score and each recognised answer. */
    private Reply recordDetails(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        String studentNo = required(query(ex).get("studentNo"), "studentNo");
        synchronized (data) {
            JsonObject homework = homework(user, m.group(1));
            JsonObject sheet = sheet(m.group(1));
            JsonObject student = student(homework.get("classId").getAsString(), "studentNo", studentNo);
            JsonObject latest = student == null ? null : latestByStudent(m.group(1)).get(student.get("id").getAsString());
            if (latest == null) {
                throw fail("30002", "答题卡不存在");
            }
            List<JsonObject> newestFirst = new ArrayList<>();
            for (JsonObject record : records(m.group(1))) {
                if (record.has("studentId") && record.get("studentId").equals(latest.get("studentId"))) {
                    JsonObject image = new JsonObject();
                    image.add("scanRecordId", record.get("scanRecordId"));
                    image.addProperty("imgUrl", imageUrl(ex, record));
                    image.addProperty("gainScore", gained(sheet, record.get("result").getAsString()));
                    image.add("createTime", record.get("createTime"));
                    newestFirst.add(0, image);
                }
            }
            JsonArray images = new JsonArray();
            newestFirst.forEach(images::add);
            String answers = sheet.get("answers").getAsString(), result = latest.get("result").getAsString();
            JsonArray items = new JsonArray();
            for (int i = 0; i < answers.length(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", latest.get("scanRecordId").getAsInt() * 100 + i + 1);
                item.addProperty("correctResult", String.valueOf(answers.charAt(i)));
                item.addProperty("result", i < result.length() ? String.valueOf(result.charAt(i)) : "");
                boolean right = i < result.length() && result.charAt(i) == answers.charAt(i);
                item.addProperty("gainScore", right ? sheet.get("score").getAsFloat() : 0);
                item.add("score", sheet.get("score"));
                item.addProperty("quesIndex", String.valueOf(i + 1));
                items.add(item);
            }
            JsonObject choice = new JsonObject();
            choice.addProperty("isSelect", 1);
            choice.addProperty("quesType", "选择题");
            choice.add("quesList", items);
            JsonArray details = new JsonArray();
            details.add(choice);
            JsonObject detail = new JsonObject();
            detail.add("name", student.get("name"));
            detail.add("homeworkId", homework.get("id"));
            detail.add("studentNo", student.get("studentNo"));
            detail.add("studentId", student.get("id"));
            detail.addProperty("totalScore", gained(sheet, result));
            detail.addProperty("num", images.size());
            detail.add("imageList", images);
            detail.addProperty("gainScore", gained(sheet, result));
            detail.add("createTime", latest.get("createTime"));
            detail.add("recognizeDetails", details);
            return ok(detail);
        }
    }

    /** A sheet not matched to a student becomes that student's (a student of the homework's class). */
    private Reply manualMatch(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject record = record(user, m.group(1));
            JsonObject homework = homework(user, record.get("homeworkId").getAsString());
            JsonObject student = student(homework.get("classId").getAsString(), "id", m.group(2));
            if (student == null || !record.has("result")) {
                throw fail("10001", student == null ? "学生不存在" : "答题卡未识别");
            }
            record.add("studentId", student.get("id"));
            record.add("studentNo", student.get("studentNo"));
            record.addProperty("status", "SUCCESS");
            counted(homework);
        }
        return ok(null);
    }

    /** Corrects recognised answers: each item id names its record and question. */
    private Reply revise(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonArray items;
        try (java.io.InputStream in = ex.getRequestBody()) {
            items = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        }
        synchronized (data) {
            for (JsonElement element : items) {
                int id = element.getAsJsonObject().get("recognizeItemId").getAsInt();
                String value = element.getAsJsonObject().get("value").getAsString().trim().toUpperCase();
                JsonObject record = record(user, String.valueOf(id / 100));
                StringBuilder result = new StringBuilder(record.get("result").getAsString());
                int index = id % 100 - 1;
                if (index < 0 || index >= result.length() || value.length() != 1) {
                    throw fail("10001", "答案格式错误");
                }
                result.setCharAt(index, value.charAt(0));
                record.addProperty("result", result.toString());
            }
        }
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    /** Deletes the user's records of the ids (comma-separated; none deletes nothing). */
    private Reply batchDelete(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            for (String id : split(query(ex).get("ids"))) {
                JsonObject record = record(user, id);
                data.getAsJsonArray("scanRecords").remove(record);
                counted(homework(user, record.get("homeworkId").getAsString()));
            }
        }
        return ok(null);
    }

    /**
     * Reads an uploaded answer sheet: its QR code holds "homeworkId|studentNo|answers". A sheet that
     * can't be read is FAIL; the same image again FAIL_REPEATED; a student number not in the class
     * FAIL_INFO_UNMATCH (kept, to match by hand); else SUCCESS. The reply says PROCESSING, the status
     * query then tells the result.
     */
    private Reply recognize(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        Map<String, byte[]> form = form(ex);
        byte[] image = form.get("file");
        String fileId = form.containsKey("fileId") ? new String(form.get("fileId"), StandardCharsets.UTF_8) : "";
        if (image == null) {
            throw fail("10001", "请上传答题卡");
        }
        String homeworkId = form.containsKey("homeworkId") ? new String(form.get("homeworkId"), StandardCharsets.UTF_8) : null;
        String[] code = readCode(image);
        synchronized (data) {
            if (homeworkId == null && code != null) {
                homeworkId = code[0];
            }
            JsonObject homework = homeworkId == null ? null : homework(user, homeworkId);
            String status;
            JsonObject record = new JsonObject();
            String hash = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(image));
            if (code == null || homework == null || !homeworkId.equals(code[0])) {
                status = "FAIL";
            } else if (hashes.containsKey(hash)) {
                status = "FAIL_REPEATED";
            } else {
                JsonObject student = student(homework.get("classId").getAsString(), "studentNo", code[1]);
                status = student == null ? "FAIL_INFO_UNMATCH" : "SUCCESS";
                record.addProperty("studentNo", code[1]);
                if (student != null) {
                    record.add("studentId", student.get("id"));
                }
                record.addProperty("result", code[2]);
            }
            if (homework != null) {
                int next = 1;
                for (JsonElement element : data.getAsJsonArray("scanRecords")) {
                    next = Math.max(next, element.getAsJsonObject().get("scanRecordId").getAsInt() + 1);
                }
                record.addProperty("scanRecordId", next);
                record.addProperty("homeworkId", homeworkId);
                record.addProperty("status", status);
                record.addProperty("createTime", time(System.currentTimeMillis()));
                data.getAsJsonArray("scanRecords").add(record);
                uploads.put(String.valueOf(next), image);
                hashes.putIfAbsent(hash, next);
                counted(homework);
            }
            JsonObject recognition = new JsonObject();
            recognition.addProperty("recognitionId", recognitions.size() + 1);
            recognition.addProperty("status", status);
            recognition.addProperty("description", status);
            recognitions.add(recognition);
            JsonObject reply = new JsonObject();
            reply.add("recognitionId", recognition.get("recognitionId"));
            reply.addProperty("status", "PROCESSING");
            reply.addProperty("fileId", fileId);
            return ok(reply);
        }
    }

    /** The recognitions' results, by id (comma-separated). */
    private Reply recognitionStatus(HttpExchange ex, Matcher m) throws Reply {
        server.user(ex);
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (String id : split(query(ex).get("recognitionIds"))) {
                int index = Integer.parseInt(id) - 1;
                if (index >= 0 && index < recognitions.size()) {
                    list.add(recognitions.get(index).deepCopy());
                }
            }
        }
        return ok(list);
    }

    /** The QR code of a sheet image split into homework id, student number and answers, or null. */
    private static String[] readCode(byte[] image) {
        try {
            java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (picture == null) {
                return null;
            }
            int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
            String[] code = new com.google.zxing.qrcode.QRCodeReader().decode(bitmap).getText().split("\\|");
            return code.length == 3 ? code : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The parts of a multipart form by name. */
    private static Map<String, byte[]> form(HttpExchange ex) throws IOException, Reply {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw fail("10001", "请上传答题卡");
        }
        String raw;
        try (java.io.InputStream in = ex.getRequestBody()) {
            // ISO-8859-1 keeps one char a byte, so each part's bytes come back unchanged.
            raw = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String part : raw.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                parts.put(name.group(1), part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
