// Backend stand-in (see BackendServer): the endpoints of part J, online homework, online tests, classes and learning analysis.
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
        server.route("GET", "/homework-server/v1/class/getStudentList/(\\w+)", this::studentList);
        server.route("POST", "/homework-server/v1/class/student/add", this::addStudent);
        server.route("GET", "/homework-server/v1/class/student/update/(\\w+)", this::updateStudent);
        server.route("GET", "/homework-server/v1/class/student/remove/(\\w+)/(\\w+)", this::removeStudent);
        server.route("POST", "/homework-server/v1/class/student/batchAdd", this::batchAdd);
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

    /** A class's students, with the class's name. */
    private Reply studentList(HttpExchange ex, Matcher m) throws Reply {
        JsonObject clazz = HomeworkEndpoints.userClass(server.user(ex), m.group(1));
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (JsonElement element : students(m.group(1))) {
                JsonObject student = element.getAsJsonObject().deepCopy();
                student.add("className", clazz.get("className"));
                list.add(student);
            }
        }
        return ok(list);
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
    private static Map<String, byte[]> parts(HttpExchange ex) throws Exception {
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
}
