// Backend stand-in (see BackendServer): the endpoints of part J, homework, answer sheets and results (homework-server).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

final class HomeworkEndpoints {
    private final BackendServer server;
    private final JsonObject data;

    HomeworkEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.route("GET", "/homework-server/v1/homework/delete/(\\w+)", this::delete);
        server.route("GET", "/homework-server/v1/homework/downLoad/(\\w+)", this::downloadAddress);
        server.route("GET", "/homework-server/v1/homework/file/(\\w+)\\.doc", this::file);
        server.route("POST", "/homework-server/v1/homework/rePublish", this::rePublish);
        server.route("GET", "/homework-server/v1/class/getClassList/(\\w+)", this::classList);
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
}
