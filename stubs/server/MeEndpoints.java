// Backend stand-in (see BackendServer): the endpoints of the me tab, settings, feedback and messages.
// Its seed file, data-me.json, holds the help pages and, under "meUsers", each user's feedback, messages
// and downloads, which join that user's entry.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.base;
import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.required;
import static stubs.server.BackendServer.text;
import static stubs.server.BackendServer.time;

final class MeEndpoints {
    private final BackendServer server;
    /** Uploaded pictures by name, served under /uploads/. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    MeEndpoints(BackendServer server) {
        this.server = server;
        server.seed("data-me.json");
        JsonObject meUsers = server.data.getAsJsonObject("meUsers");
        List<JsonElement> users = new ArrayList<>(server.data.getAsJsonArray("users").asList());
        users.add(server.data.get("newUser"));
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            JsonObject more = user.has("userId") ? meUsers.getAsJsonObject(user.get("userId").getAsString()) : null;
            if (more != null) more.entrySet().forEach(entry -> user.add(entry.getKey(), entry.getValue().deepCopy()));
            for (String key : new String[]{"feedback", "downloads"}) if (!user.has(key)) user.add(key, new JsonArray());
        }
        server.route("POST", "/app-server/v1/user/v2/setting", this::setting);
        server.route("GET", "/app-server/v1/feedBack/getMenuContent/(\\w+)", (ex, m) -> ok(server.data.getAsJsonObject("helpPages").get(m.group(1))));
        server.route("POST", "/app-server/v1/feedBack/batchUpload", this::upload);
        server.route("GET", "/uploads/([\\w.-]+)", this::uploaded);
        server.route("POST", "/app-server/v1/feedBack/rectifyQues", (ex, m) -> feedback(ex, true));
        server.route("POST", "/app-server/v1/feedBack/useSuggestion", (ex, m) -> feedback(ex, false));
        server.route("GET", "/app-server/v1/feedBack/rectifyQuesList", (ex, m) -> feedbackList(ex, true));
        server.route("GET", "/app-server/v1/feedBack/useSuggestionList", (ex, m) -> feedbackList(ex, false));
        server.route("GET", "/app-server/v1/message/messages_type", this::messageTypes);
        server.route("GET", "/app-server/v1/message/list", this::messageList);
        server.route("GET", "/app-server/v1/message/messages_detail", (ex, m) -> ok(message(ex, "id", false)));
        server.route("GET", "/app-server/v1/message/read_messages", (ex, m) -> {
            message(ex, "id", false).addProperty("read", true);
            return ok(new JsonPrimitive(true));
        });
        server.route("GET", "/app-server/v1/message/delete_messages", (ex, m) -> {
            message(ex, "id", true);
            return ok(new JsonPrimitive(true));
        });
        server.route("GET", "/app-server/v1/message/read_all_messages", this::readAll);
        server.route("GET", "/app-server/v1/download/records/(\\d+)", this::downloads);
        server.route("GET", "/app-server/v1/download/records/(\\d+)/(\\d+)", this::recordPaper);
        server.route("POST", "/app-server/v1/log/eventCollect", this::collectEvent);
        server.route("POST", "/app-server/v1/download/detailBySfId/([\\w-]+)/(\\d+)", this::recordSections);
        server.route("DELETE", "/app-server/v1/download/records/(\\d+)/(\\d+)", (ex, m) -> {
            synchronized (server.data) {
                return ok(new JsonPrimitive(server.user(ex).getAsJsonArray("downloads").asList().removeIf(record ->
                        record.getAsJsonObject().get("id").getAsString().equals(m.group(2)) && record.getAsJsonObject().get("subjectId").getAsString().equals(m.group(1)))));
            }
        });
    }

    /** The questions of one of the user's download records of the subject, as one group of the paper. */
    private BackendServer.Reply recordPaper(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        synchronized (server.data) {
            for (JsonElement element : server.user(ex).getAsJsonArray("downloads")) {
                JsonObject record = element.getAsJsonObject();
                if (!record.get("id").getAsString().equals(m.group(2)) || !record.get("subjectId").getAsString().equals(m.group(1))) continue;
                JsonArray ids = record.has("quesIds") ? record.getAsJsonArray("quesIds") : new JsonArray(), questions = new JsonArray();
                for (JsonElement id : ids) {
                    JsonObject question = server.question(id.getAsString());
                    if (question != null) questions.add(question);
                }
                JsonObject group = new JsonObject(), paper = new JsonObject();
                group.add("list", questions);
                paper.add("list", new JsonArray());
                paper.getAsJsonArray("list").add(group);
                return ok(paper);
            }
        }
        throw fail("10002", "下载记录不存在");
    }

    /** An event of the app (eventType, such as share) with its fields, kept with the signed-in user's id and the time. */
    private BackendServer.Reply collectEvent(HttpExchange ex, Matcher m) throws IOException, BackendServer.Reply {
        JsonObject event = body(ex);
        event.addProperty("eventType", required(query(ex).get("eventType"), "eventType"));
        JsonObject user = server.signedInUser(ex);
        event.add("userId", user == null ? null : user.get("userId"));
        event.addProperty("time", time(System.currentTimeMillis()));
        synchronized (server.data) {
            if (!server.data.has("events")) server.data.add("events", new JsonArray());
            server.data.getAsJsonArray("events").add(event);
        }
        return ok(new JsonPrimitive(true));
    }

    /**
     * The questions of the user's download record of the share id (sfId) and subject by section: the sections of the
     * paper as it was downloaded, or (a record that holds only its question ids) the bank's questions by type.
     */
    private BackendServer.Reply recordSections(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        synchronized (server.data) {
            for (JsonElement element : server.user(ex).getAsJsonArray("downloads")) {
                JsonObject record = element.getAsJsonObject();
                if (!m.group(1).equals(BackendServer.text(record, "sfId")) || !record.get("subjectId").getAsString().equals(m.group(2))) continue;
                JsonArray sections = sections(server, record);
                for (int i = 0; i < sections.size(); i++) sections.get(i).getAsJsonObject().addProperty("id", i + 1);
                return ok(sections);
            }
        }
        throw fail("10002", "下载记录不存在");
    }

    /** A download record's sections: the paper as it was downloaded, or (a record that holds only its question ids) its questions by type. */
    static JsonArray sections(BackendServer server, JsonObject record) {
        JsonArray sections = record.has("structure") ? record.getAsJsonArray("structure").deepCopy() : new JsonArray();
        if (!record.has("structure")) {
            Map<String, JsonObject> byType = new java.util.LinkedHashMap<>();
            for (JsonElement id : record.has("quesIds") ? record.getAsJsonArray("quesIds") : new JsonArray()) {
                JsonObject question = server.question(id.getAsString());
                if (question != null) {
                    JsonObject type = question.getAsJsonObject("type");
                    JsonObject section = byType.computeIfAbsent(type.get("id").getAsString(), k -> new JsonObject());
                    section.add("name", type.get("name"));
                    if (!section.has("quesTypeNo")) section.addProperty("quesTypeNo", BasketEndpoints.number(byType.size() - 1));
                    section.add("choice", type.get("choice"));
                    if (!section.has("list")) section.add("list", new JsonArray());
                    section.getAsJsonArray("list").add(question.deepCopy());
                }
            }
            byType.values().forEach(sections::add);
        }
        return sections;
    }

    /** The user's download records of a subject, newest first, limit at a time after the record offsetId (0 = from the newest). */
    private BackendServer.Reply downloads(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        String offsetId = query.getOrDefault("offsetId", "0");
        int limit;
        try {
            limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        } catch (NumberFormatException e) {
            throw fail("10001", "分页参数错误");
        }
        JsonArray list = new JsonArray();
        boolean after = "0".equals(offsetId);
        synchronized (server.data) {
            JsonArray all = server.user(ex).getAsJsonArray("downloads");
            for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
                JsonObject record = all.get(i).getAsJsonObject();
                if (after && record.get("subjectId").getAsString().equals(m.group(1))) list.add(record);
                if (record.get("id").getAsString().equals(offsetId)) after = true;
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return ok(page);
    }

    /** One setting of the user (configKey = configValue, a JSON value such as true or 3). */
    private BackendServer.Reply setting(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        String key = required(query.get("configKey"), "configKey");
        String value = required(query.get("configValue"), "configValue");
        synchronized (server.data) {
            server.user(ex).getAsJsonObject("setting").add(key, JsonParser.parseString(value));
        }
        return ok(new JsonPrimitive(true));
    }

    /** The user's messages of a catalog ("0" or "" = all), newest first. */
    private List<JsonObject> messages(HttpExchange ex, String catalogId) throws BackendServer.Reply {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.user(ex).getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (catalogId.isEmpty() || "0".equals(catalogId) || message.get("catalogId").getAsString().equals(catalogId)) found.add(0, message);
        }
        return found;
    }

    /** The message named by the query parameter, removed from the user's messages when asked; unknown ids are code 10002. */
    private JsonObject message(HttpExchange ex, String key, boolean remove) throws BackendServer.Reply {
        String id = required(query(ex).get(key), key);
        synchronized (server.data) {
            JsonArray all = server.user(ex).getAsJsonArray("messages");
            for (int i = 0; i < all.size(); i++) {
                JsonObject message = all.get(i).getAsJsonObject();
                if (message.get("id").getAsString().equals(id)) {
                    if (remove) all.remove(i);
                    return detail(message);
                }
            }
        }
        throw fail("10002", "消息不存在");
    }

    /** A message in the app's shape: known when read. */
    private static JsonObject detail(JsonObject message) {
        message.addProperty("known", message.get("read").getAsBoolean());
        message.addProperty("hasRead", message.get("read").getAsBoolean());
        return message;
    }

    /** Each catalog with its newest message and its counts. */
    private BackendServer.Reply messageTypes(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonArray types = new JsonArray();
        synchronized (server.data) {
            for (JsonElement element : server.data.getAsJsonArray("messageCatalogs")) {
                JsonObject type = element.getAsJsonObject().deepCopy();
                List<JsonObject> messages = messages(ex, type.get("id").getAsString());
                long unread = messages.stream().filter(message -> !message.get("read").getAsBoolean()).count();
                type.addProperty("body", messages.isEmpty() ? "" : messages.get(0).get("body").getAsString());
                type.addProperty("sendTimestamp", messages.isEmpty() ? "" : messages.get(0).get("sendTime").getAsString());
                type.addProperty("containNew", unread > 0);
                type.addProperty("totalCount", messages.size());
                type.addProperty("unknownCount", unread);
                types.add(type);
            }
        }
        return ok(types);
    }

    /** A catalog's messages a page at a time (pageNo from 1). */
    private BackendServer.Reply messageList(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        List<JsonElement> list = new ArrayList<>();
        synchronized (server.data) {
            for (JsonObject message : messages(ex, required(query.get("catalogId"), "catalogId"))) list.add(detail(message).deepCopy());
        }
        JsonObject page = page(list, query, "pageNo");
        JsonObject reply = new JsonObject();
        reply.add("total", page.get("total"));
        reply.add("list", page.get("list"));
        return ok(reply);
    }

    private BackendServer.Reply readAll(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        String catalogId = query(ex).get("catalogId");
        synchronized (server.data) {
            for (JsonObject message : messages(ex, catalogId == null ? "" : catalogId)) message.addProperty("read", true);
        }
        return ok(new JsonPrimitive(true));
    }

    /** Stores the "files" parts of a multipart form and answers their addresses, in order. */
    private BackendServer.Reply upload(HttpExchange ex, Matcher m) throws IOException, BackendServer.Reply {
        server.user(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw fail("10001", "请上传文件");
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray addresses = new JsonArray();
        for (String part : raw.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = java.util.regex.Pattern.compile("name=\"files\"; filename=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) continue;
            String file = uploads.size() + 1 + "-" + name.group(1).replaceAll("[^\\w.-]", "_");
            uploads.put(file, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            addresses.add(base(ex) + "uploads/" + file);
        }
        if (addresses.isEmpty()) throw fail("10001", "请上传文件");
        return ok(addresses);
    }

    private BackendServer.Reply uploaded(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        byte[] bytes = uploads.get(m.group(1));
        if (bytes == null) throw new BackendServer.Reply(404, BackendServer.message("文件不存在"));
        return new BackendServer.Reply(200, bytes);
    }

    /** A question's correction or a product suggestion, kept with the user's feedback as being handled. */
    private BackendServer.Reply feedback(HttpExchange ex, boolean correction) throws IOException, BackendServer.Reply {
        JsonObject request = body(ex);
        String description = required(text(request, "description"), "description");
        JsonObject record = new JsonObject();
        record.addProperty("kind", correction ? "rectify" : "suggestion");
        if (correction) {
            record.addProperty("quesId", required(text(request, "quesId"), "quesId"));
            record.addProperty("errorType", required(text(request, "errorType"), "errorType"));
            record.addProperty("title", "");
        } else {
            record.addProperty("title", required(text(request, "title"), "title"));
        }
        record.addProperty("description", description);
        record.add("imgList", request.has("imgList") && request.get("imgList").isJsonArray() ? request.get("imgList") : new JsonArray());
        record.addProperty("state", "处理中");
        record.addProperty("result", "");
        record.addProperty("handleDate", time(System.currentTimeMillis()));
        synchronized (server.data) {
            server.user(ex).getAsJsonArray("feedback").add(record);
        }
        return ok(new JsonPrimitive(true));
    }

    /** The user's corrections or suggestions, newest first, a page at a time (pageIndex from 1). */
    private BackendServer.Reply feedbackList(HttpExchange ex, boolean correction) throws BackendServer.Reply {
        List<JsonElement> records = new ArrayList<>();
        synchronized (server.data) {
            for (JsonElement record : server.user(ex).getAsJsonArray("feedback")) {
                if (correction == "rectify".equals(record.getAsJsonObject().get("kind").getAsString())) records.add(0, record);
            }
        }
        return ok(page(records, query(ex), "pageIndex"));
    }

    /** One page of the list in the app's page shape; pageSize defaults to 10. */
    static JsonObject page(List<JsonElement> all, Map<String, String> query, String pageKey) throws BackendServer.Reply {
        int pageNo, pageSize;
        try {
            pageNo = Integer.parseInt(query.getOrDefault(pageKey, "1"));
            pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        } catch (NumberFormatException e) {
            throw fail("10001", "分页参数错误");
        }
        if (pageNo < 1 || pageSize < 1) throw fail("10001", "分页参数错误");
        int from = Math.min(all.size(), (pageNo - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        int pages = (all.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.addProperty("firstPage", pageNo == 1);
        page.addProperty("hasNextPage", to < all.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", pages);
        page.addProperty("size", list.size());
        page.addProperty("total", all.size());
        page.addProperty("finished", to >= all.size());
        page.add("list", list);
        return page;
    }
}
