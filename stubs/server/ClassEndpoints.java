// Backend stand-in (see BackendServer): the endpoints of online homework, online tests, classes and learning analysis.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

final class ClassEndpoints {
    private final BackendServer server;
    private final JsonObject data;

    ClassEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.route("GET", "/homework-server/v1/basicData/getAllEduGrades", this::eduGrades);
        server.route("POST", "/homework-server/v1/class/add", this::addClass);
        server.route("GET", "/homework-server/v1/class/update/(\\w+)", this::updateClass);
        server.route("GET", "/homework-server/v1/class/remove/(\\w+)", this::removeClass);
        server.route("POST", "/homework-server/v1/class/student/add", this::addStudent);
        server.route("GET", "/homework-server/v1/class/student/update/(\\w+)", this::updateStudent);
        server.route("GET", "/homework-server/v1/class/student/remove/(\\w+)/(\\w+)", this::removeStudent);
        server.route("POST", "/homework-server/v1/class/student/batchAdd", this::batchAdd);
        server.route("GET", "/homework-server/v1/homework/analysis/(\\w+)", this::analysis);
        server.route("POST", "/homework-server/v1/onlineHomework/publish", this::publishTest);
        server.route("GET", "/homework-server/v1/onlineHomework/studentReplyDetail/(\\d+)", this::replyDetail);
        server.route("GET", "/homework-server/v1/onlineHomework/correctReplyDetail/(\\d+)", this::replyDetail);
        server.route("POST", "/homework-server/v1/onlineHomework/studentQuesResult", this::answer);
        server.route("POST", "/homework-server/v1/onlineHomework/commitReply/(\\d+)", this::commit);
        server.route("POST", "/homework-server/v1/onlineHomework/correctReplyDetail", this::selfCorrect);
        server.route("POST", "/homework-server/v1/onlineHomework/onlineTestList", this::testList);
        server.route("GET", "/homework-server/v1/onlineHomework/queryOnlineTestFilter", this::testFilter);
        server.route("GET", "/app-server/v1/ques/v2/detail/onlineTest/batch", this::questionDetails);
        server.route("POST", "/homework-server/v1/homework/weakTraining", this::weakTraining);
        server.route("GET", "/homework-server/v1/homework/weakTraining/change", this::weakTrainingChange);
        server.route("GET", "/homework-server/v1/summerChallenge/chances/(\\w+)", this::challengeChances);
        server.route("POST", "/homework-server/v1/summerChallenge/share/(\\w+)", this::challengeShare);
        server.route("GET", "/homework-server/v1/summerChallenge/questions", this::challengeQuestions);
        server.route("GET", "/homework-server/v1/onlineHomework/homeworkDetail/(\\w+)", this::onlineHomeworkDetail);
        server.route("GET", "/homework-server/v1/onlineHomework/stuScoreRank/(\\w+)", this::onlineScoreRank);
        server.route("GET", "/homework-server/v1/onlineHomework/homeworkStats/(\\w+)", this::onlineHomeworkStats);
        server.seed("data-class.json");
        data.getAsJsonObject("onlineExplanations").entrySet().forEach(e -> data.getAsJsonObject("images").add("parse-" + e.getKey(), e.getValue()));
    }

    /** The stages, each with its grades. */
    private Reply eduGrades(HttpExchange ex, Matcher m) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject(), entry = new JsonObject();
            entry.add("eduId", stage.get("stageId"));
            entry.add("eduName", stage.get("stageName"));
            entry.add("grades", data.getAsJsonObject("grades").get(stage.get("stageId").getAsString()));
            list.add(entry);
        }
        return ok(list);
    }

    private static JsonArray classes(JsonObject user) {
        if (!user.has("classes")) {
            user.add("classes", new JsonArray());
        }
        return user.getAsJsonArray("classes");
    }

    /** The students of a class (made empty the first time). */
    private JsonArray students(String classId) {
        if (!data.has("classStudents")) {
            data.add("classStudents", new JsonObject());
        }
        JsonObject all = data.getAsJsonObject("classStudents");
        if (!all.has(classId)) {
            all.add(classId, new JsonArray());
        }
        return all.getAsJsonArray(classId);
    }

    /** A class the teacher makes: a name and a grade are needed; it is a manual class with no students. */
    private Reply addClass(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        JsonObject clazz = new JsonObject();
        synchronized (data) {
            int id = 800;
            for (JsonElement other : data.getAsJsonArray("users")) {
                for (JsonElement element : classes(other.getAsJsonObject())) {
                    id = Math.max(id, element.getAsJsonObject().get("classId").getAsInt());
                }
            }
            clazz.addProperty("classId", id + 1);
            clazz.addProperty("eduId", required(text(body, "eduId"), "学段"));
            clazz.addProperty("className", required(text(body, "className"), "班级名称"));
            clazz.addProperty("gradeId", required(text(body, "gradeId"), "年级"));
            clazz.addProperty("gradeName", text(body, "gradeName"));
            clazz.addProperty("number", 0);
            clazz.addProperty("classType", "MANUAL");
            classes(user).add(clazz);
        }
        return ok(new JsonPrimitive(true));
    }

    /** Renames a manual class and moves it to another grade; a school's class is not the teacher's to change. */
    private Reply updateClass(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        synchronized (data) {
            JsonObject clazz = manual(HomeworkEndpoints.userClass(user, m.group(1)));
            clazz.addProperty("className", required(query.get("className"), "班级名称"));
            clazz.addProperty("gradeId", required(query.get("gradeId"), "年级"));
            clazz.addProperty("gradeName", query.get("gradeName"));
            clazz.addProperty("eduId", required(query.get("eduId"), "学段"));
        }
        return ok(new JsonPrimitive(true));
    }

    private static JsonObject manual(JsonObject clazz) throws Reply {
        if (!"MANUAL".equals(text(clazz, "classType"))) {
            throw fail("10002", "如需修改学校班级学生信息，请联系学校管理员");
        }
        return clazz;
    }

    /** Dissolves a class with its students. */
    private Reply removeClass(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            classes(user).remove(HomeworkEndpoints.userClass(user, m.group(1)));
            students(m.group(1));
            data.getAsJsonObject("classStudents").remove(m.group(1));
        }
        return ok(new JsonPrimitive(true));
    }

    /** Adds a student to a manual class: a name and a number the class does not have yet. */
    private Reply addStudent(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        synchronized (data) {
            String classId = required(text(body, "classId"), "班级");
            add(manual(HomeworkEndpoints.userClass(user, classId)), classId,
                    required(text(body, "studentName"), "学生姓名"), required(text(body, "studentNo"), "学生学号"));
        }
        return ok(new JsonPrimitive(true));
    }

    void add(JsonObject clazz, String classId, String name, String number) throws Reply {
        JsonArray students = students(classId);
        int id = classId.hashCode() % 1000 * 1000;
        for (JsonElement element : students) {
            JsonObject student = element.getAsJsonObject();
            if (student.get("studentNo").getAsString().equals(number)) {
                throw fail("10003", "学号" + number + "已存在");
            }
            id = Math.max(id, student.get("id").getAsInt());
        }
        JsonObject student = new JsonObject();
        student.addProperty("id", id + 1);
        student.addProperty("name", name);
        student.addProperty("studentNo", number);
        students.add(student);
        clazz.addProperty("number", students.size());
    }

    /** The user's student of the id, with the class it is in: [class, student]. */
    private JsonObject[] student(JsonObject user, String studentId) throws Reply {
        for (JsonElement clazz : classes(user)) {
            for (JsonElement element : students(clazz.getAsJsonObject().get("classId").getAsString())) {
                if (element.getAsJsonObject().get("id").getAsString().equals(studentId)) {
                    return new JsonObject[] {clazz.getAsJsonObject(), element.getAsJsonObject()};
                }
            }
        }
        throw fail("10001", "学生不存在");
    }

    /** Renames a student and gives a new number, one no other student of the class has. */
    private Reply updateStudent(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        synchronized (data) {
            JsonObject[] found = student(user, m.group(1));
            String name = required(query.get("studentName"), "学生姓名"), number = required(query.get("studentNo"), "学生学号");
            manual(found[0]);
            for (JsonElement element : students(found[0].get("classId").getAsString())) {
                if (element != found[1] && element.getAsJsonObject().get("studentNo").getAsString().equals(number)) {
                    throw fail("10003", "学号" + number + "已存在");
                }
            }
            found[1].addProperty("name", name);
            found[1].addProperty("studentNo", number);
        }
        return ok(new JsonPrimitive(true));
    }

    /** Takes a student out of a manual class. */
    private Reply removeStudent(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject clazz = manual(HomeworkEndpoints.userClass(user, m.group(1)));
            JsonArray students = students(m.group(1));
            JsonObject[] found = student(user, m.group(2));
            if (found[0] != clazz) {
                throw fail("10001", "学生不存在");
            }
            students.remove(found[1]);
            clazz.addProperty("number", students.size());
        }
        return ok(new JsonPrimitive(true));
    }

    /** Adds the students of an uploaded workbook (.xlsx: a heading row, then each student's name and number) to a manual class. */
    private Reply batchAdd(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        Map<String, byte[]> parts = parts(ex);
        String classId = required(parts.containsKey("classId") ? new String(parts.get("classId"), StandardCharsets.UTF_8) : null, "班级");
        List<String[]> rows = rows(parts.get("file"));
        if (rows.size() < 2) {
            throw fail("10001", "模板中没有学生信息");
        }
        synchronized (data) {
            JsonObject clazz = manual(HomeworkEndpoints.userClass(user, classId));
            for (String[] row : rows.subList(1, rows.size())) {
                if (row.length < 2 || row[0].isBlank() || row[1].isBlank()) {
                    throw fail("10001", "第" + (rows.indexOf(row) + 1) + "行缺少学生姓名或学号");
                }
            }
            for (String[] row : rows.subList(1, rows.size())) {
                add(clazz, classId, row[0].trim(), row[1].trim());
            }
        }
        return ok(null);
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> parts(HttpExchange ex) throws Exception {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int start = indexOf(body, boundary, 0), next; start >= 0; start = next) {
            next = indexOf(body, boundary, start + boundary.length);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The first sheet's rows, each as its cells' texts: a file that is no workbook is code 10001. */
    static List<String[]> rows(byte[] file) throws Reply {
        Map<String, byte[]> entries = new HashMap<>();
        List<String[]> rows = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file == null ? new byte[0] : file))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), zip.readAllBytes());
            }
            if (!entries.containsKey("xl/worksheets/sheet1.xml")) {
                throw fail("10001", "请上传学生信息模板（.xlsx）");
            }
            List<String> shared = new ArrayList<>();
            if (entries.containsKey("xl/sharedStrings.xml")) {
                NodeList items = xml(entries.get("xl/sharedStrings.xml")).getElementsByTagName("si");
                for (int i = 0; i < items.getLength(); i++) shared.add(items.item(i).getTextContent());
            }
            NodeList rowNodes = xml(entries.get("xl/worksheets/sheet1.xml")).getElementsByTagName("row");
            for (int i = 0; i < rowNodes.getLength(); i++) {
                NodeList cells = ((Element) rowNodes.item(i)).getElementsByTagName("c");
                String[] row = new String[cells.getLength()];
                for (int j = 0; j < row.length; j++) {
                    Element cell = (Element) cells.item(j);
                    NodeList value = cell.getElementsByTagName("v");
                    String text = value.getLength() > 0 ? value.item(0).getTextContent() : cell.getTextContent();
                    row[j] = "s".equals(cell.getAttribute("t")) ? shared.get(Integer.parseInt(text.trim())) : text;
                }
                rows.add(row);
            }
        } catch (Reply reply) {
            throw reply;
        } catch (Exception e) {
            throw fail("10001", "请上传学生信息模板（.xlsx）");
        }
        return rows;
    }

    private static Element xml(byte[] bytes) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
    }

    /**
     * A class's (or all classes') homework of a subject within the last days asked for, from the students' latest
     * recognised sheets: each homework's average and score rate, how many questions fall in each score-rate level
     * (1 below 40%, 2 below 60%, 3 below 80%, 4 below 100%, 5 all right) and each knowledge point's score rate, with
     * each student's.
     */
    private Reply analysis(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        String classId = query.get("classId"), days = query.get("timeRange");
        String since = days == null || !days.matches("\\d+") ? "" : time(System.currentTimeMillis() - Long.parseLong(days) * 86_400_000L);
        JsonArray homeworks = new JsonArray();
        int[] levels = new int[5];
        Map<String, int[]> points = new java.util.LinkedHashMap<>();
        Map<String, Map<String, int[]>> byStudent = new HashMap<>();
        synchronized (data) {
            for (JsonElement element : HomeworkEndpoints.homework(user)) {
                JsonObject homework = element.getAsJsonObject();
                JsonElement sheet = data.getAsJsonObject("homeworkSheets").get(homework.get("id").getAsString());
                if (!homework.get("subjectId").getAsString().equals(m.group(1)) || sheet == null
                        || classId != null && !classId.equals(homework.get("classId").getAsString())
                        || homework.get("publishTime").getAsString().compareTo(since) < 0) {
                    continue;
                }
                String answers = sheet.getAsJsonObject().get("answers").getAsString();
                JsonArray knowledge = sheet.getAsJsonObject().getAsJsonArray("knowledge");
                int score = sheet.getAsJsonObject().get("score").getAsInt();
                Map<String, String> results = new java.util.LinkedHashMap<>();
                for (JsonElement record : data.getAsJsonArray("scanRecords")) {
                    JsonObject r = record.getAsJsonObject();
                    if (r.get("homeworkId").getAsString().equals(homework.get("id").getAsString()) && "SUCCESS".equals(text(r, "status"))) {
                        results.put(r.get("studentId").getAsString(), r.get("result").getAsString());
                    }
                }
                int right = 0;
                for (int i = 0; i < answers.length(); i++) {
                    String point = knowledge.get(i % knowledge.size()).getAsString();
                    int rightHere = 0;
                    for (Map.Entry<String, String> result : results.entrySet()) {
                        boolean correct = i < result.getValue().length() && result.getValue().charAt(i) == answers.charAt(i);
                        rightHere += correct ? 1 : 0;
                        int[] mine = byStudent.computeIfAbsent(point, k -> new java.util.LinkedHashMap<>()).computeIfAbsent(result.getKey(), k -> new int[2]);
                        mine[0] += correct ? 1 : 0;
                        mine[1]++;
                    }
                    int[] total = points.computeIfAbsent(point, k -> new int[2]);
                    total[0] += rightHere;
                    total[1] += results.size();
                    right += rightHere;
                    if (!results.isEmpty()) {
                        float rate = rightHere * 100f / results.size();
                        levels[rate >= 100 ? 4 : rate >= 80 ? 3 : rate >= 60 ? 2 : rate >= 40 ? 1 : 0]++;
                    }
                }
                JsonObject shown = homework.deepCopy();
                shown.addProperty("score", answers.length() * score);
                shown.addProperty("avgScore", results.isEmpty() ? 0 : right * score / (float) results.size());
                shown.addProperty("gainRate", rate(right, results.size() * answers.length()));
                homeworks.add(shown);
            }
            JsonArray knowledges = new JsonArray();
            for (Map.Entry<String, int[]> point : points.entrySet()) {
                JsonObject knowledge = new JsonObject();
                knowledge.addProperty("id", point.getKey());
                knowledge.addProperty("name", point.getKey());
                knowledge.addProperty("gainRate", rate(point.getValue()[0], point.getValue()[1]));
                JsonArray students = new JsonArray();
                for (Map.Entry<String, int[]> mine : byStudent.get(point.getKey()).entrySet()) {
                    JsonObject student = studentOf(mine.getKey());
                    student.addProperty("gainRate", rate(mine.getValue()[0], mine.getValue()[1]));
                    students.add(student);
                }
                knowledge.add("students", students);
                knowledges.add(knowledge);
            }
            JsonObject stat = new JsonObject();
            for (int i = 0; i < 5; i++) {
                stat.addProperty("level" + (i + 1), levels[i]);
            }
            JsonObject analysis = new JsonObject();
            analysis.add("homeworks", homeworks);
            analysis.add("wrongQuesStat", stat);
            analysis.add("knowledges", knowledges);
            return ok(analysis);
        }
    }

    /** right of all in per cent, to one decimal, as text. */
    private static String rate(int right, int all) {
        return String.valueOf(all == 0 ? 0 : Math.round(right * 1000f / all) / 10f);
    }

    /** A student by id (name and number), from any class. */
    private JsonObject studentOf(String id) {
        for (Map.Entry<String, JsonElement> clazz : data.getAsJsonObject("classStudents").entrySet()) {
            for (JsonElement element : clazz.getValue().getAsJsonArray()) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject student = new JsonObject();
                    student.addProperty("id", id);
                    student.add("name", element.getAsJsonObject().get("name"));
                    student.add("studentNo", element.getAsJsonObject().get("studentNo"));
                    return student;
                }
            }
        }
        JsonObject student = new JsonObject();
        student.addProperty("id", id);
        return student;
    }

    // ---- online tests: the teacher tries a paper as a student would ----

    private static JsonArray tests(JsonObject user) {
        if (!user.has("onlineTests")) {
            user.add("onlineTests", new JsonArray());
        }
        return user.getAsJsonArray("onlineTests");
    }

    /** The user's test of the reply id: another's or an unknown one is code 30001. */
    private static JsonObject test(JsonObject user, String replyId) throws Reply {
        for (JsonElement element : tests(user)) {
            if (element.getAsJsonObject().get("replyId").getAsString().equals(replyId)) {
                return element.getAsJsonObject();
            }
        }
        throw fail("30001", "测试不存在");
    }

    private JsonObject question(String id) throws Reply {
        JsonObject found = server.question(id);
        if (found != null) {
            return found;
        }
        // the bank's questions that the seed has only in a user's basket (the composition centre publishes those)
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject baskets = user.getAsJsonObject().getAsJsonObject("baskets");
            for (Map.Entry<String, JsonElement> basket : baskets == null ? java.util.Set.<Map.Entry<String, JsonElement>>of() : baskets.entrySet()) {
                for (JsonElement section : basket.getValue().getAsJsonObject().getAsJsonArray("structure")) {
                    for (JsonElement element : section.getAsJsonObject().getAsJsonArray("list")) {
                        if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                            return element.getAsJsonObject();
                        }
                    }
                }
            }
        }
        throw fail("10001", "题目不存在");
    }

    /** A paper's questions as a test to answer: a choice question (or each of its parts) is one answer to pick. */
    private Reply publishTest(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        JsonArray chosen = body.has("quesScoreQOList") ? body.getAsJsonArray("quesScoreQOList") : new JsonArray();
        if (chosen.isEmpty()) {
            throw fail("10001", "请先选择题目");
        }
        synchronized (data) {
            int replyId = 7000 + tests(user).size() + 1;
            JsonObject test = new JsonObject();
            test.addProperty("replyId", replyId);
            // a summer challenge's test (source 6) comes unnamed, its questions untyped: the bank types them
            boolean challenge = body.has("source") && body.get("source").getAsInt() == 6;
            test.addProperty("name", challenge ? "暑期挑战" : required(text(body, "name"), "名称"));
            test.addProperty("bankId", body.get("bankId").getAsInt());
            test.addProperty("terminal", text(body, "terminal"));
            test.addProperty("createTime", time(System.currentTimeMillis()));
            test.addProperty("status", "WAIT_COMMIT");
            JsonArray questions = new JsonArray();
            for (JsonElement element : chosen) {
                JsonObject qo = element.getAsJsonObject();
                JsonObject type = question(qo.get("quesId").getAsString()).getAsJsonObject("type");
                int parts = Math.max(1, qo.getAsJsonArray("subQuesScore").size());
                for (int part = 1; part <= parts; part++) {
                    JsonObject item = new JsonObject();
                    item.add("quesId", qo.get("quesId"));
                    item.add("typeId", challenge ? type.get("id") : qo.get("quesTypeId"));
                    item.add("typeName", challenge ? type.get("name") : qo.get("quesTypeName"));
                    item.addProperty("select", challenge ? type.get("choice").getAsBoolean() : qo.get("selectType").getAsInt() == 1);
                    item.addProperty("subQuesId", part);
                    item.addProperty("replyDetailId", replyId * 100 + questions.size() + 1);
                    item.addProperty("result", "");
                    item.addProperty("status", "UN_REPLY");
                    item.addProperty("gainScore", 0);
                    questions.add(item);
                }
            }
            test.add("questions", questions);
            tests(user).add(test);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", true);
            reply.addProperty("replyId", replyId);
            reply.addProperty("remark", "");
            return ok(reply);
        }
    }

    /** The test's questions by type, each with its parts' answers and, once submitted, the right answers and scores. */
    private Reply replyDetail(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject test = test(user, m.group(1));
            boolean done = !"WAIT_COMMIT".equals(text(test, "status"));
            Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
            Map<String, JsonObject> items = new HashMap<>();
            for (JsonElement element : test.getAsJsonArray("questions")) {
                JsonObject part = element.getAsJsonObject();
                JsonObject type = types.computeIfAbsent(part.get("typeId").getAsString(), k -> {
                    JsonObject bo = new JsonObject();
                    bo.add("id", part.get("typeId"));
                    bo.add("name", part.get("typeName"));
                    bo.addProperty("quesTypeIndex", types.size() + 1);
                    bo.add("quesItem", new JsonArray());
                    return bo;
                });
                JsonObject item = items.get(part.get("quesId").getAsString());
                if (item == null) {
                    JsonObject question = question(part.get("quesId").getAsString());
                    item = new JsonObject();
                    item.add("id", part.get("quesId"));
                    item.add("quesBodyNew", question.get("body"));
                    item.add("quesAudio", question.get("audio"));
                    item.add("title", question.get("title"));
                    JsonObject quesType = new JsonObject();
                    quesType.add("id", part.get("typeId"));
                    quesType.add("name", part.get("typeName"));
                    quesType.add("selectType", part.get("select"));
                    item.add("quesType", quesType);
                    item.add("subQuesList", new JsonArray());
                    items.put(part.get("quesId").getAsString(), item);
                    type.getAsJsonArray("quesItem").add(item);
                }
                JsonObject sub = new JsonObject();
                sub.add("subQuesId", part.get("subQuesId"));
                sub.add("replyDetailId", part.get("replyDetailId"));
                sub.addProperty("isSelect", part.get("select").getAsBoolean() ? 1 : 0);
                sub.addProperty("optionNum", 4);
                sub.add("result", part.get("result"));
                sub.add("status", part.get("status"));
                sub.addProperty("score", 1);
                sub.add("gainScore", part.get("gainScore"));
                if (done) {
                    sub.addProperty("correctResult", answerOf(part));
                }
                item.getAsJsonArray("subQuesList").add(sub);
            }
            JsonObject detail = new JsonObject();
            detail.add("replyId", test.get("replyId"));
            detail.add("name", test.get("name"));
            detail.add("bankId", test.get("bankId"));
            detail.add("createTime", test.get("createTime"));
            detail.add("terminal", test.get("terminal"));
            JsonArray list = new JsonArray();
            types.values().forEach(list::add);
            detail.add("quesTypeBOList", list);
            return ok(detail);
        }
    }

    private String answerOf(JsonObject part) {
        JsonElement answer = data.getAsJsonObject("onlineAnswers").get(part.get("quesId").getAsString());
        return answer == null ? "" : answer.getAsString();
    }

    /** The user's part of the reply-detail id, with its test: [test, part]. */
    private static JsonObject[] part(JsonObject user, int replyDetailId) throws Reply {
        for (JsonElement test : tests(user)) {
            for (JsonElement part : test.getAsJsonObject().getAsJsonArray("questions")) {
                if (part.getAsJsonObject().get("replyDetailId").getAsInt() == replyDetailId) {
                    return new JsonObject[] {test.getAsJsonObject(), part.getAsJsonObject()};
                }
            }
        }
        throw fail("30001", "题目不存在");
    }

    /** Stores one part's answer while the test is not yet submitted. */
    private Reply answer(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        synchronized (data) {
            JsonObject[] found = part(user, body.get("replyDetailId").getAsInt());
            if (!"WAIT_COMMIT".equals(text(found[0], "status"))) {
                throw fail("30002", "测试已提交，不能再作答");
            }
            found[1].addProperty("result", required(text(body, "result"), "答案"));
            found[1].addProperty("status", "REPLYED");
        }
        return ok(new JsonPrimitive(true));
    }

    /** Submits the test: choice answers are marked; with other questions it waits for the teacher's marking. */
    private Reply commit(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject test = test(user, m.group(1));
            if (!"WAIT_COMMIT".equals(text(test, "status"))) {
                throw fail("30002", "测试已提交");
            }
            boolean marking = false;
            for (JsonElement element : test.getAsJsonArray("questions")) {
                JsonObject part = element.getAsJsonObject();
                if (part.get("select").getAsBoolean()) {
                    part.addProperty("gainScore", answerOf(part).equals(text(part, "result")) ? 1 : 0);
                    part.addProperty("status", "CORRECTED");
                } else {
                    marking = true;
                }
            }
            test.addProperty("status", marking ? "REVIEWING" : "COMPLETED");
            test.addProperty("commitTime", time(System.currentTimeMillis()));
        }
        return ok(new JsonPrimitive(true));
    }

    /** The teacher's marks of the answers written in: the test is then completed. */
    private Reply selfCorrect(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonArray marks;
        try (java.io.InputStream in = ex.getRequestBody()) {
            marks = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("10001", "请求体格式错误");
        }
        synchronized (data) {
            JsonObject test = null;
            for (JsonElement element : marks) {
                JsonObject[] found = part(user, element.getAsJsonObject().get("replyDetailId").getAsInt());
                found[1].addProperty("gainScore", element.getAsJsonObject().get("correctResult").getAsBoolean() ? 1 : 0);
                found[1].addProperty("status", "CORRECTED");
                test = found[0];
            }
            if (test != null) {
                test.addProperty("status", "COMPLETED");
            }
        }
        return ok(new JsonPrimitive(true));
    }

    /** One page of the user's tests of a subject, newest first, by status. */
    private Reply testList(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String status = text(body, "status");
        int pageNo = body.has("pageNo") ? body.get("pageNo").getAsInt() : 1, pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        List<JsonObject> matching = new ArrayList<>();
        synchronized (data) {
            for (JsonElement element : tests(user)) {
                JsonObject test = element.getAsJsonObject();
                if ((status == null || status.isEmpty() || status.equals(text(test, "status")))
                        && (!body.has("bankId") || body.get("bankId").getAsInt() == 0 || body.get("bankId").getAsInt() == test.get("bankId").getAsInt())) {
                    JsonObject item = new JsonObject();
                    item.add("id", test.get("replyId"));
                    item.add("name", test.get("name"));
                    item.add("bankId", test.get("bankId"));
                    item.add("status", test.get("status"));
                    item.add("createTime", test.get("createTime"));
                    int score = 0, wrong = 0;
                    for (JsonElement part : test.getAsJsonArray("questions")) {
                        score += part.getAsJsonObject().get("gainScore").getAsInt();
                        wrong += "CORRECTED".equals(text(part.getAsJsonObject(), "status")) && part.getAsJsonObject().get("gainScore").getAsInt() == 0 ? 1 : 0;
                    }
                    item.addProperty("quesNum", test.getAsJsonArray("questions").size());
                    item.addProperty("gainScore", score);
                    item.addProperty("wrongNum", wrong);
                    matching.add(0, item);
                }
            }
        }
        JsonArray list = new JsonArray();
        matching.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", matching.size());
        page.addProperty("hasNextPage", (long) pageNo * pageSize < matching.size());
        return ok(page);
    }

    /** The test list's filters: statuses, the stages with their subjects, and time ranges. */
    private Reply testFilter(HttpExchange ex, Matcher m) throws Reply {
        server.user(ex);
        JsonObject filter = data.getAsJsonObject("onlineTestFilter").deepCopy();
        JsonArray stages = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject(), condition = new JsonObject();
            condition.add("name", stage.get("stageName"));
            condition.addProperty("eduId", stage.get("stageId").getAsString());
            JsonArray subjects = new JsonArray();
            for (JsonElement subject : stage.getAsJsonArray("subjects")) {
                JsonObject item = new JsonObject();
                item.add("name", subject.getAsJsonObject().get("name"));
                item.addProperty("id", subject.getAsJsonObject().get("id").getAsString());
                subjects.add(item);
            }
            condition.add("list", subjects);
            stages.add(condition);
        }
        filter.add("subjectCondition", stages);
        return ok(filter);
    }

    /** The questions of the ids, in their order, with the answer and its explanation (auth 1: shown to a member of the subject). */
    private Reply questionDetails(HttpExchange ex, Matcher m) throws Reply {
        JsonArray list = new JsonArray();
        boolean member = QuestionEndpoints.member(server.signedInUser(ex), query(ex).get("subjectId"));
        for (String id : split(required(query(ex).get("quesIds"), "quesIds"))) {
            JsonObject question = question(id), detail = new JsonObject();
            detail.add("id", question.get("id"));
            detail.add("title", question.get("title"));
            detail.add("body", question.get("body"));
            detail.add("type", question.get("type"));
            detail.add("knowledgeInfo", question.get("knowledgeInfo"));
            detail.addProperty("parseImg", data.getAsJsonObject("onlineExplanations").has(id) ? base(ex) + "static/parse-" + id + ".png" : "");
            detail.addProperty("auth", member ? 1 : 0);
            list.add(detail);
        }
        return ok(list);
    }

    // ---- weak-point training: a paper of a class's weak knowledge points (known by their names) ----

    /** The subject's training questions on the knowledge point, those of the excluded ids left out. */
    private List<JsonObject> trainingQuestions(String subjectId, String knowledge, List<String> excludes) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("trainingQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("subjectId").getAsString().equals(subjectId) && knowledge.equals(text(question, "knowledgeInfo"))
                    && !excludes.contains(question.get("id").getAsString())) {
                found.add(question);
            }
        }
        return found;
    }

    /** For each knowledge point asked for, as many of its questions as asked, for one of the teacher's classes. */
    private Reply weakTraining(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex), request = body(ex);
        String classId = required(text(request, "classId"), "classId");
        boolean mine = false;
        for (JsonElement clazz : classes(user)) {
            mine |= clazz.getAsJsonObject().get("classId").getAsString().equals(classId);
        }
        if (!mine) {
            throw fail("10001", "班级不存在");
        }
        JsonElement ids = request.get("knowledgeIds");
        int count = request.has("quesCount") ? request.get("quesCount").getAsInt() : 0;
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0 || count < 1) {
            throw fail("10001", "请选择知识点");
        }
        JsonArray groups = new JsonArray();
        synchronized (data) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject group = new JsonObject();
                group.add("id", id);
                group.add("name", id);
                JsonArray list = new JsonArray();
                for (JsonObject question : trainingQuestions(required(text(request, "subjectId"), "subjectId"), id.getAsString(), new ArrayList<>())) {
                    if (list.size() < count) {
                        list.add(QuestionEndpoints.collectedBy(user, withBase(ex, question).getAsJsonObject()));
                    }
                }
                group.add("list", list);
                groups.add(group);
            }
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("title", "专项训练");
        paper.add("list", groups);
        return ok(paper);
    }

    /** A page of the knowledge point's other questions, for one that is swapped: those on the paper are excluded. */
    private Reply weakTrainingChange(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        int pageIndex = Math.max(1, Integer.parseInt(query.getOrDefault("pageIndex", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        synchronized (data) {
            List<JsonObject> found = trainingQuestions(required(query.get("subjectId"), "subjectId"),
                    query.getOrDefault("knowledgeId", ""), split(query.get("excludes")));
            JsonArray list = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
                list.add(QuestionEndpoints.collectedBy(user, withBase(ex, found.get(i)).getAsJsonObject()));
            }
            JsonObject page = page(list, found.size(), pageIndex, pageSize);
            page.addProperty("finished", pageIndex * pageSize >= found.size());
            return ok(page);
        }
    }

    /**
     * The teacher's summer challenge of today (a new day starts with the day's chances again): the
     * chances left (totalChances, as the challenge page shows them), those used, and whether today's
     * share has earned its chance. Only the teacher's own, by the id in the path.
     */
    private JsonObject challenge(HttpExchange ex, String userId) throws Reply {
        JsonObject user = server.user(ex);
        if (!user.get("userId").getAsString().equals(userId)) {
            throw fail("10003", "无权访问");
        }
        JsonObject rules = data.getAsJsonObject("summerChallenge");
        String today = java.time.LocalDate.now().toString();
        JsonObject challenge = user.getAsJsonObject("summerChallenge");
        if (challenge == null || !today.equals(challenge.get("date").getAsString())) {
            challenge = new JsonObject();
            challenge.add("userId", user.get("userId"));
            challenge.addProperty("date", today);
            challenge.add("totalChances", rules.get("dailyChances"));
            challenge.addProperty("usedChances", 0);
            challenge.addProperty("sharedToday", false);
            challenge.addProperty("createTime", time(System.currentTimeMillis()));
            challenge.addProperty("updateTime", time(System.currentTimeMillis()));
            user.add("summerChallenge", challenge);
        }
        return challenge;
    }

    private Reply challengeChances(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            return ok(challenge(ex, m.group(1)).deepCopy());
        }
    }

    /** A share of the challenge: the first of a day earns the day's share prize in chances, a later one nothing. */
    private Reply challengeShare(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            JsonObject challenge = challenge(ex, m.group(1));
            if (challenge.get("sharedToday").getAsBoolean()) {
                throw fail("10001", "今日已获取过分享奖励");
            }
            challenge.addProperty("sharedToday", true);
            challenge.addProperty("totalChances", challenge.get("totalChances").getAsInt() + data.getAsJsonObject("summerChallenge").get("sharePrize").getAsInt());
            challenge.addProperty("updateTime", time(System.currentTimeMillis()));
            return ok(new com.google.gson.JsonPrimitive(true));
        }
    }

    /** A challenge: one of the day's chances (none left is refused) for the ids of the subject's questions in the bank. */
    private Reply challengeQuestions(HttpExchange ex, Matcher m) throws Reply {
        Map<String, String> query = query(ex);
        String subjectId = required(query.get("subjectId"), "subjectId");
        synchronized (data) {
            JsonObject challenge = challenge(ex, query.get("userId"));
            if (challenge.get("totalChances").getAsInt() <= 0) {
                throw fail("10001", "今日挑战次数已用完");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("questions")) {
                if (element.getAsJsonObject().get("subjectId").getAsString().equals(subjectId)) {
                    ids.add(element.getAsJsonObject().get("id").getAsString());
                }
            }
            if (ids.isEmpty()) {
                throw fail("10001", "该学科暂无挑战题目");
            }
            challenge.addProperty("totalChances", challenge.get("totalChances").getAsInt() - 1);
            challenge.addProperty("usedChances", challenge.get("usedChances").getAsInt() + 1);
            challenge.addProperty("updateTime", time(System.currentTimeMillis()));
            return ok(ids);
        }
    }

    // ---- online homework: a teacher's homework answered online by a class, its replies marked against the bank's answers ----

    /** The teacher's own online homework of the id: another's or an unknown one is code 30001. */
    private JsonObject onlineHomework(HttpExchange ex, String id) throws Reply {
        JsonObject user = server.user(ex);
        for (JsonElement element : data.getAsJsonArray("onlineHomework")) {
            JsonObject homework = element.getAsJsonObject();
            if (homework.get("id").getAsString().equals(id) && homework.get("userId").equals(user.get("userId"))) {
                return homework;
            }
        }
        throw fail("30001", "作业不存在");
    }

    /** Per question of the homework, whether the reply's answer (a letter a question, in order) is the bank's right one. */
    private boolean[] marks(JsonObject homework, JsonObject reply) {
        JsonArray questions = homework.getAsJsonArray("questions");
        String answers = reply.get("answers").getAsString();
        boolean[] right = new boolean[questions.size()];
        for (int i = 0; i < right.length; i++) {
            JsonElement answer = data.getAsJsonObject("onlineAnswers").get(questions.get(i).getAsString());
            right[i] = answer != null && i < answers.length() && answer.getAsString().charAt(0) == answers.charAt(i);
        }
        return right;
    }

    private static int score(boolean[] marks) {
        int score = 0;
        for (boolean right : marks) {
            score += right ? 1 : 0;
        }
        return score;
    }

    /** The class's student of the reply. */
    private JsonObject replier(JsonObject homework, JsonObject reply) {
        for (JsonElement student : data.getAsJsonObject("classStudents").getAsJsonArray(homework.get("classId").getAsString())) {
            if (student.getAsJsonObject().get("id").equals(reply.get("studentId"))) {
                return student.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no student " + reply.get("studentId"));
    }

    /** The replies handed in (not waiting to be committed). */
    private static List<JsonObject> committed(JsonObject homework) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement reply : homework.getAsJsonArray("replies")) {
            if (!"WAIT_COMMIT".equals(text(reply.getAsJsonObject(), "status"))) {
                list.add(reply.getAsJsonObject());
            }
        }
        return list;
    }

    /** The homework with each student's reply: its status, and once handed in its score and wrong answers. */
    private Reply onlineHomeworkDetail(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            JsonObject homework = onlineHomework(ex, m.group(1));
            int quesNum = homework.getAsJsonArray("questions").size();
            JsonArray replies = new JsonArray();
            for (JsonElement element : homework.getAsJsonArray("replies")) {
                JsonObject reply = element.getAsJsonObject(), student = replier(homework, reply), row = new JsonObject();
                boolean handedIn = !"WAIT_COMMIT".equals(text(reply, "status"));
                int score = handedIn ? score(marks(homework, reply)) : 0;
                row.add("id", reply.get("id"));
                row.add("homeWorkId", homework.get("id"));
                row.add("name", homework.get("name"));
                row.add("studentId", student.get("id"));
                row.add("studentName", student.get("name"));
                row.add("studentNo", student.get("studentNo"));
                row.add("status", reply.get("status"));
                row.add("commitTime", reply.get("commitTime"));
                row.add("startTime", homework.get("startTime"));
                row.add("endTime", homework.get("endTime"));
                row.addProperty("quesNum", quesNum);
                row.addProperty("gainScore", score);
                row.addProperty("wrongNum", handedIn ? quesNum - score : 0);
                replies.add(row);
            }
            JsonObject detail = new JsonObject();
            detail.add("id", homework.get("id"));
            detail.add("name", homework.get("name"));
            detail.add("correctType", homework.get("correctType"));
            detail.addProperty("score", quesNum);
            detail.add("replyList", replies);
            return ok(detail);
        }
    }

    /** The handed-in replies' students by score, highest first. */
    private Reply onlineScoreRank(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            JsonObject homework = onlineHomework(ex, m.group(1));
            List<JsonObject> replies = committed(homework);
            replies.sort((a, b) -> score(marks(homework, b)) - score(marks(homework, a)));
            JsonArray rank = new JsonArray();
            for (JsonObject reply : replies) {
                JsonObject student = replier(homework, reply), row = new JsonObject();
                row.add("replyId", reply.get("id"));
                row.add("studentNo", student.get("studentNo"));
                row.add("studentName", student.get("name"));
                row.addProperty("gainScore", String.valueOf(score(marks(homework, reply))));
                rank.add(row);
            }
            return ok(rank);
        }
    }

    /** The handed-in replies' scores, the score rate of each knowledge point and question, and how many of the class handed in. */
    private Reply onlineHomeworkStats(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            JsonObject homework = onlineHomework(ex, m.group(1));
            JsonArray questions = homework.getAsJsonArray("questions");
            List<JsonObject> replies = committed(homework);
            int[] right = new int[questions.size()];
            float sum = 0, max = 0, min = replies.isEmpty() ? 0 : Float.MAX_VALUE;
            for (JsonObject reply : replies) {
                boolean[] marks = marks(homework, reply);
                for (int i = 0; i < right.length; i++) {
                    right[i] += marks[i] ? 1 : 0;
                }
                int score = score(marks);
                sum += score;
                max = Math.max(max, score);
                min = Math.min(min, score);
            }
            Map<String, int[]> points = new java.util.LinkedHashMap<>();
            Map<String, JsonArray> types = new java.util.LinkedHashMap<>();
            for (int i = 0; i < right.length; i++) {
                JsonObject question = question(questions.get(i).getAsString()), rate = new JsonObject();
                int[] point = points.computeIfAbsent(text(question, "knowledgeInfo"), k -> new int[2]);
                point[0] += right[i];
                point[1] += replies.size();
                rate.addProperty("quesId", question.get("id").getAsString());
                rate.addProperty("gainScoreRate", HomeworkEndpoints.percent(right[i], replies.size()));
                types.computeIfAbsent(question.getAsJsonObject("type").get("name").getAsString(), k -> new JsonArray()).add(rate);
            }
            JsonArray kp = new JsonArray(), byType = new JsonArray();
            points.forEach((name, point) -> {
                JsonObject rate = new JsonObject();
                rate.addProperty("knowledgePoint", name);
                rate.addProperty("gainScoreRate", HomeworkEndpoints.percent(point[0], point[1]));
                kp.add(rate);
            });
            types.forEach((name, list) -> {
                float rates = 0;
                for (JsonElement rate : list) {
                    rates += rate.getAsJsonObject().get("gainScoreRate").getAsFloat();
                }
                JsonObject type = new JsonObject();
                type.addProperty("quesType", name);
                type.addProperty("avgGainRate", Math.round(rates * 10f / list.size()) / 10f);
                type.add("quesList", list);
                byType.add(type);
            });
            int students = data.getAsJsonObject("classStudents").getAsJsonArray(homework.get("classId").getAsString()).size();
            JsonObject stats = new JsonObject();
            stats.addProperty("avgScore", replies.isEmpty() ? 0 : Math.round(sum * 10f / replies.size()) / 10f);
            stats.addProperty("maxScore", max);
            stats.addProperty("minScore", min);
            stats.add("kpGainScoreRate", kp);
            stats.add("quesGainScoreRate", byType);
            stats.addProperty("plainCollectNum", students);
            stats.addProperty("realCollectNum", replies.size());
            stats.addProperty("collectRate", HomeworkEndpoints.percent(replies.size(), students));
            return ok(stats);
        }
    }
}
