// Backend stand-in (see BackendServer): the endpoints of smart paper, spec-table composition and the AI assistant.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

final class SmartPaperEndpoints {
    private final BackendServer server;
    private final JsonObject data;
    private int nextId = 1;

    SmartPaperEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-smartpaper.json");
        server.route("POST", "/app-server/v1/history/addHistorySession", this::addSession);
        server.route("POST", "/app-server/v1/history/updateHistorySession", this::updateSession);
        server.route("GET", "/app-server/v1/history/getHistoryList", this::sessions);
        server.route("GET", "/app-server/v1/history/getHistoryMessage/([^/]+)", this::messages);
        server.route("DELETE", "/app-server/v1/history/deleteHistorySession", this::clearSessions);
        server.route("DELETE", "/app-server/v1/history/deleteHistorySession/([^/]+)", this::deleteSession);
        server.route("POST", "/app-server/v1/ai/chat", this::chat);
        server.route("GET", "/app-server/v1/ques/quesDiff", (ex, m) -> ok(data.get("quesDiffs")));
        server.route("GET", "/app-server/v1/paper/breakdownTable/config/(\\d+)", this::breakdownConfig);
        server.route("POST", "/app-server/v1/paper/breakdownTable/add_or_update", this::saveBreakdown);
        server.route("GET", "/app-server/v1/paper/breakdownTable/list", this::breakdowns);
        server.route("GET", "/app-server/v1/paper/breakdownTable/del_detail/(\\d+)", this::deleteBreakdown);
        server.route("POST", "/app-server/v1/paper/breakdownTable/generate", this::generateBreakdown);
        server.route("GET", "/app-server/v1/basicData/area", (ex, m) -> ok(data.get("areas")));
        server.route("GET", "/app-server/v1/paper/smart/config/(\\d+)", this::smartConfig);
        server.route("POST", "/app-server/v1/paper/smart/generate", this::generateSmart);
        server.route("GET", "/app-server/v1/paper/smart/random/(\\d+)/(\\d+)", this::swapCandidates);
        server.route("GET", "/app-server/v1/paper/smart/generate/returnGroupAndSort/(\\d+)", this::groupAndSort);
    }

    private String newId(String prefix) {
        synchronized (data) {
            return prefix + System.currentTimeMillis() + "-" + nextId++;
        }
    }

    /** The user's AI chat sessions, newest first. */
    private static JsonArray sessions(JsonObject user) {
        return PaperEndpoints.list(user, "aiSessions");
    }

    private JsonObject session(JsonObject user, String id) throws Reply {
        int index = PaperEndpoints.indexOf(sessions(user), "id", required(id, "id"));
        if (index < 0) {
            throw fail("10002", "会话不存在");
        }
        return sessions(user).get(index).getAsJsonObject();
    }

    private Reply addSession(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject session = new JsonObject();
        String id = newId("s");
        String now = time(System.currentTimeMillis());
        session.addProperty("id", id);
        session.addProperty("sessionId", id);
        session.addProperty("userId", user.get("userId").getAsInt());
        session.addProperty("status", 0);
        session.add("topic", null);
        session.add("recentMsg", null);
        session.addProperty("createTime", now);
        session.addProperty("updateTime", now);
        session.add("messages", new JsonArray());
        synchronized (data) {
            sessions(user).add(session);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.add("name", null);
        return ok(reply);
    }

    private Reply updateSession(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        synchronized (data) {
            JsonObject session = session(user, text(body, "id"));
            String topic = text(body, "topic"), recent = text(body, "recentMessage");
            if (topic != null && !topic.trim().isEmpty()) {
                session.addProperty("topic", topic.trim());
            }
            if (recent != null) {
                session.addProperty("recentMsg", recent);
            }
            session.addProperty("updateTime", time(System.currentTimeMillis()));
        }
        return ok(new JsonPrimitive(true));
    }

    private Reply sessions(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        int page = Math.max(1, number(query.get("pageIndex"), 1)), size = Math.max(1, number(query.get("pageSize"), 10));
        JsonArray list = new JsonArray();
        int total;
        synchronized (data) {
            JsonArray all = sessions(user);
            total = all.size();
            // newest change first
            java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
            all.forEach(e -> sorted.add(e.getAsJsonObject()));
            sorted.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                JsonObject item = sorted.get(i).deepCopy();
                item.remove("messages");
                list.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.addProperty("total", total);
        reply.addProperty("finished", page * size >= total);
        reply.add("list", list);
        return ok(reply);
    }

    private Reply messages(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        synchronized (data) {
            return ok(session(user, m.group(1)).getAsJsonArray("messages").deepCopy());
        }
    }

    private Reply clearSessions(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        synchronized (data) {
            user.add("aiSessions", new JsonArray());
        }
        return ok(new JsonPrimitive(true));
    }

    private Reply deleteSession(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        synchronized (data) {
            sessions(user).remove(session(user, m.group(1)));
        }
        return ok(new JsonPrimitive(true));
    }

    /**
     * The assistant's answer: the entry of aiAnswers whose keywords the question holds most of,
     * else aiFallback. The question and the answer are kept in the session.
     */
    private Reply chat(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String question = required(text(body, "messages"), "messages").trim();
        JsonObject answer = null;
        int best = 0;
        for (JsonElement element : data.getAsJsonArray("aiAnswers")) {
            int hits = 0;
            for (JsonElement keyword : element.getAsJsonObject().getAsJsonArray("keywords")) {
                if (question.contains(keyword.getAsString())) {
                    hits++;
                }
            }
            if (hits > best) {
                best = hits;
                answer = element.getAsJsonObject();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", answer == null ? data.get("aiFallback").getAsString() : answer.get("msg").getAsString());
        reply.add("tool_call_data", answer == null ? null : answer.get("tool_call_data"));
        synchronized (data) {
            JsonObject session = session(user, text(body, "session_id"));
            JsonArray messages = session.getAsJsonArray("messages");
            messages.add(message(user, "user", question, null));
            messages.add(message(user, "assistant", reply.get("msg").getAsString(), reply.get("tool_call_data")));
            session.addProperty("updateTime", time(System.currentTimeMillis()));
        }
        return ok(reply);
    }

    private static JsonObject message(JsonObject user, String from, String content, JsonElement action) {
        JsonObject message = new JsonObject();
        message.addProperty("content", content);
        message.addProperty("createTime", time(System.currentTimeMillis()));
        message.addProperty("userId", user.get("userId").getAsString());
        message.addProperty("from", from);
        message.add("actionDataObj", action);
        return message;
    }

    /** The spec-table page settings of a subject: sources, orders and difficulties, and the subject's question types. */
    private Reply breakdownConfig(HttpExchange ex, Matcher m) throws Exception {
        JsonObject config = data.getAsJsonObject("breakdownConfig").deepCopy();
        JsonElement types = config.remove("quesTypes").getAsJsonObject().get(m.group(1));
        if (types == null) {
            return fail("10002", "该学科暂不支持细目表组卷");
        }
        config.add("quesTypes", types);
        config.add("quesDiffs", data.get("quesDiffs"));
        return ok(config);
    }

    private static JsonArray breakdowns(JsonObject user) {
        return PaperEndpoints.list(user, "breakdownTables");
    }

    /** Saves a spec table (a new one without id); the table is kept as the app reads it back (PascalCase keys). */
    private Reply saveBreakdown(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String title = required(text(body, "title"), "试卷标题").trim();
        JsonObject content = body.has("content") && body.get("content").isJsonObject() ? body.getAsJsonObject("content") : null;
        if (content == null || !content.has("quesTypeList") || !content.get("quesTypeList").isJsonArray()
                || content.getAsJsonArray("quesTypeList").size() == 0) {
            return fail("10001", "细目表为空");
        }
        String now = time(System.currentTimeMillis());
        synchronized (data) {
            JsonObject table;
            String id = text(body, "id");
            if (id == null) {
                table = new JsonObject();
                table.addProperty("id", data.has("nextBreakdownId") ? data.get("nextBreakdownId").getAsInt() : 1);
                data.addProperty("nextBreakdownId", table.get("id").getAsInt() + 1);
                table.addProperty("addTime", now);
                table.addProperty("userId", user.get("userId").getAsLong());
                table.addProperty("userName", user.get("username").getAsString());
                breakdowns(user).add(table);
            } else {
                int index = PaperEndpoints.indexOf(breakdowns(user), "id", id);
                if (index < 0) {
                    return fail("10002", "细目表不存在");
                }
                table = breakdowns(user).get(index).getAsJsonObject();
            }
            table.addProperty("title", title);
            table.add("bankId", body.get("bankId"));
            // the table's count is that of its types' questions as set (the app sends the count it was first made with)
            int count = 0;
            for (JsonElement type : content.getAsJsonArray("quesTypeList")) count += number(text(type.getAsJsonObject(), "quesNum"), 1);
            table.addProperty("quesCount", count);
            table.add("detailSource", body.has("detailSource") ? body.get("detailSource") : new JsonPrimitive(0));
            table.add("jsonContent", pascal(content));
            table.addProperty("updateTime", now);
            return ok(table.get("id"));
        }
    }

    /** "paperTitle" is stored as "PaperTitle", "id" as "ID", "textBookID" as "TextBookID"; "kId" and "kName" stay. */
    static JsonElement pascal(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            element.getAsJsonArray().forEach(item -> out.add(pascal(item)));
            return out;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            String name = key.equals("id") ? "ID" : key.matches("k[A-Z].*") ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
            out.add(name, pascal(entry.getValue()));
        }
        return out;
    }

    /** The user's spec tables of a subject (bankId), the latest changed first, a page at a time. */
    private Reply breakdowns(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        String bankId = required(query.get("bankId"), "bankId");
        int page = Math.max(1, number(query.get("pageIndex"), 1)), size = Math.max(1, number(query.get("pageSize"), 10));
        java.util.List<JsonObject> tables = new java.util.ArrayList<>();
        synchronized (data) {
            breakdowns(user).forEach(e -> {
                if (e.getAsJsonObject().get("bankId").getAsString().equals(bankId)) {
                    tables.add(e.getAsJsonObject().deepCopy());
                }
            });
        }
        tables.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        JsonArray list = new JsonArray();
        tables.subList(Math.min(tables.size(), (page - 1) * size), Math.min(tables.size(), page * size)).forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("total", tables.size());
        return ok(reply);
    }

    private Reply deleteBreakdown(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        synchronized (data) {
            int index = PaperEndpoints.indexOf(breakdowns(user), "id", m.group(1));
            if (index < 0) {
                return fail("10002", "细目表不存在");
            }
            breakdowns(user).remove(index);
        }
        return ok(new JsonPrimitive(true));
    }

    /**
     * A paper from spec-table rows: for each row a question of the subject and type not yet taken,
     * the one of the row's difficulty and knowledge points first; rows the bank cannot fill are
     * counted in msgInfo. Questions are grouped by type in the rows' order.
     */
    private Reply generateBreakdown(HttpExchange ex, Matcher m) throws Exception {
        JsonElement rows;
        try (java.io.InputStream in = ex.getRequestBody()) {
            rows = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        if (!rows.isJsonArray() || rows.getAsJsonArray().size() == 0) {
            return fail("10001", "细目表为空");
        }
        java.util.Set<String> taken = new java.util.HashSet<>();
        java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        int missing = 0;
        for (JsonElement element : rows.getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            JsonObject type = row.getAsJsonObject("quesType");
            String diff = row.has("quesDiff") ? text(row.getAsJsonObject("quesDiff"), "id") : null;
            JsonArray knowledges = withSubKnowledges(row.has("knowledges") && row.get("knowledges").isJsonArray() ? row.getAsJsonArray("knowledges") : new JsonArray());
            JsonObject best = null;
            int bestScore = -1;
            for (JsonElement q : bank()) {
                JsonObject question = q.getAsJsonObject();
                if (!question.get("subjectId").getAsString().equals(text(row, "subjectId"))
                        || !question.getAsJsonObject("type").get("id").getAsString().equals(text(type, "id"))
                        || taken.contains(question.get("id").getAsString())) {
                    continue;
                }
                // the row's knowledge point steers first, then its difficulty
                int score = (overlaps(question, "knowledgeIds", knowledges) ? 2 : 0)
                        + (question.getAsJsonObject("diff").get("id").getAsString().equals(diff) ? 1 : 0);
                if (score > bestScore) {
                    best = question;
                    bestScore = score;
                }
            }
            if (best == null) {
                missing++;
                continue;
            }
            taken.add(best.get("id").getAsString());
            JsonObject group = groups.computeIfAbsent(text(type, "id"), id -> typeGroup(id, text(type, "name"), groups.size()));
            group.getAsJsonArray("list").add(PaperEndpoints.shown(best));
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("title", "细目表组卷");
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        // the app sends the analysed paper's section names, which hold their numbers: numbered by place, not twice
        BasketEndpoints.renumber(list);
        paper.add("list", list);
        paper.addProperty("msgInfo", missing == 0 ? "" : "题库中暂无符合条件的试题，已跳过" + missing + "题");
        return ok(paper);
    }

    static JsonObject typeGroup(String id, String name, int index) {
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("quesTypeNo", BasketEndpoints.number(index));
        group.addProperty("name", name);
        group.addProperty("choice", "1".equals(id));
        group.add("list", new JsonArray());
        return group;
    }

    /** Whether the question's ids under key share one with the wanted ones. */
    static boolean overlaps(JsonObject question, String key, JsonArray wanted) {
        if (!question.has(key)) {
            return false;
        }
        for (JsonElement id : question.getAsJsonArray(key)) {
            for (JsonElement w : wanted) {
                if (!w.isJsonNull() && id.getAsString().equals(w.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private Reply smartConfig(HttpExchange ex, Matcher m) {
        JsonElement config = data.getAsJsonObject("smartConfig").get(m.group(1));
        return config == null ? fail("10002", "该学科暂不支持智能组卷") : ok(config);
    }

    /** Whether a question of the subject lies in the scope (chapters, else knowledge points). */
    static boolean inScope(JsonObject question, String subjectId, JsonArray chapterIds, JsonArray knowledgeIds) {
        return question.get("subjectId").getAsString().equals(subjectId)
                && (overlaps(question, "chapterIds", chapterIds) || overlaps(question, "knowledgeIds", knowledgeIds));
    }

    /** The chapter ids with every chapter under them (the textbooks' chapters name their parent in pid). */
    static JsonArray withSubChapters(JsonObject data, JsonArray ids) {
        JsonArray all = ids.deepCopy();
        for (int i = 0; i < all.size(); i++) {
            for (JsonElement version : data.getAsJsonArray("textbooks")) {
                for (JsonElement book : version.getAsJsonObject().getAsJsonArray("books")) {
                    // a whole textbook (the scope picker's top nodes) takes its chapters
                    boolean wholeBook = book.getAsJsonObject().get("id").getAsString().equals(all.get(i).getAsString());
                    for (JsonElement chapter : book.getAsJsonObject().getAsJsonArray("chapters")) {
                        JsonObject c = chapter.getAsJsonObject();
                        if ((wholeBook || c.get("pid").getAsString().equals(all.get(i).getAsString())) && !all.contains(c.get("id"))) {
                            all.add(c.get("id"));
                        }
                    }
                }
            }
        }
        return all;
    }

    /** The knowledge points (id objects or ids) with every point under them in the knowledge tree (the top points under its root "all"), as ids. */
    JsonArray withSubKnowledges(JsonArray points) {
        java.util.List<String> all = new java.util.ArrayList<>();
        points.forEach(p -> {
            JsonElement id = p.isJsonObject() ? p.getAsJsonObject().get("id") : p;
            if (id != null && !id.isJsonNull()) all.add(id.getAsString());
        });
        for (int i = 0; i < all.size(); i++) {
            for (JsonElement node : data.getAsJsonArray("knowledge")) {
                JsonObject n = node.getAsJsonObject();
                String pid = n.get("pid").getAsString();
                if ((pid.equals(all.get(i)) || "0".equals(pid) && all.get(i).equals(String.valueOf(QuestionEndpoints.ALL_KNOWLEDGE))) && !all.contains(n.get("id").getAsString())) {
                    all.add(n.get("id").getAsString());
                }
            }
        }
        JsonArray ids = new JsonArray();
        all.forEach(ids::add);
        return ids;
    }

    static JsonArray ids(JsonElement value) {
        JsonArray ids = new JsonArray();
        if (value != null && value.isJsonArray()) {
            ids = value.getAsJsonArray();
        } else if (value != null && value.isJsonPrimitive()) {
            for (String id : value.getAsString().split(",")) {
                if (!id.isEmpty()) ids.add(id);
            }
        }
        return ids;
    }

    /**
     * A smart paper: for each question type its count of questions in the scope, those of the
     * asked difficulty, area and year first; a type the scope cannot fill is given what there is,
     * and msgInfo says so.
     */
    private Reply generateSmart(HttpExchange ex, Matcher m) throws Exception {
        JsonObject body = body(ex);
        String subjectId = required(text(body, "subjectId"), "subjectId");
        JsonArray chapters = withSubChapters(data, ids(body.get("chapterIds"))), knowledges = withSubKnowledges(ids(body.get("knowledgeIds")));
        if (chapters.size() == 0 && knowledges.size() == 0) {
            return fail("10001", "请先设置您的考察范围");
        }
        String diff = text(body, "paperDiff"), area = text(body, "areaId"), year = text(body, "formerYears");
        JsonArray list = new JsonArray();
        StringBuilder short_ = new StringBuilder();
        for (JsonElement element : body.has("quesConfig") ? body.getAsJsonArray("quesConfig") : new JsonArray()) {
            JsonObject config = element.getAsJsonObject();
            int count = config.get("count").getAsInt();
            if (count <= 0) continue;
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement q : bank()) {
                JsonObject question = q.getAsJsonObject();
                if (inScope(question, subjectId, chapters, knowledges)
                        && question.getAsJsonObject("type").get("id").getAsString().equals(text(config, "id"))) {
                    found.add(question);
                }
            }
            found.sort(java.util.Comparator.comparingInt(q -> -(
                    (q.getAsJsonObject("diff").get("id").getAsString().equals(diff) ? 4 : 0)
                    + (area != null && overlaps(q, "areaIds", ids(new JsonPrimitive(area))) ? 2 : 0)
                    + (year != null && q.get("time").getAsString().startsWith(year) ? 1 : 0))));
            JsonObject group = typeGroup(text(config, "id"), text(config, "name"), list.size());
            found.stream().limit(count).forEach(q -> group.getAsJsonArray("list").add(PaperEndpoints.shown(q)));
            if (found.size() < count) {
                short_.append(short_.length() == 0 ? "" : "，").append(text(config, "name")).append("仅有").append(found.size()).append("道");
            }
            if (group.getAsJsonArray("list").size() > 0) list.add(group);
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("title", "智能组卷");
        paper.add("list", list);
        paper.addProperty("msgInfo", short_.length() == 0 ? "" : "考察范围内" + short_ + "试题");
        return ok(paper);
    }

    /** Questions to swap one for: of its type, in the scope, none of the paper's (excludes), a page at a time. */
    private Reply swapCandidates(HttpExchange ex, Matcher m) {
        Map<String, String> query = query(ex);
        JsonObject current = null;
        for (JsonElement q : bank()) {
            if (q.getAsJsonObject().get("id").getAsString().equals(m.group(2))) current = q.getAsJsonObject();
        }
        if (current == null) {
            return fail("10002", "试题不存在");
        }
        JsonArray excludes = ids(new JsonPrimitive(query.getOrDefault("excludes", "")));
        excludes.add(m.group(2));
        JsonArray chapters = withSubChapters(data, ids(new JsonPrimitive(query.getOrDefault("chapterIds", ""))));
        JsonArray knowledges = withSubKnowledges(ids(new JsonPrimitive(query.getOrDefault("knowledgeIds", ""))));
        // no scope sent (a spec-table paper's swap): any question of the subject
        boolean whole = chapters.size() == 0 && knowledges.size() == 0;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement q : bank()) {
            JsonObject question = q.getAsJsonObject();
            if ((whole ? question.get("subjectId").getAsString().equals(m.group(1)) : inScope(question, m.group(1), chapters, knowledges))
                    && question.getAsJsonObject("type").get("id").equals(current.getAsJsonObject("type").get("id"))
                    && !overlaps(idOf(question), "id", excludes)) {
                found.add(question);
            }
        }
        int page = Math.max(1, number(query.get("pageIndex"), 1)), size = Math.max(1, number(query.get("pageSize"), 10));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(q -> list.add(PaperEndpoints.shown(q)));
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("total", found.size());
        reply.addProperty("finished", page * size >= found.size());
        return ok(reply);
    }

    private static JsonObject idOf(JsonObject question) {
        JsonObject id = new JsonObject();
        JsonArray one = new JsonArray();
        one.add(question.get("id"));
        id.add("id", one);
        return id;
    }

    /**
     * The questions of ids in the bank (subject) of the path, from any pool, grouped by type, the types in the order they
     * first come; each says whether the user collected it.
     */
    private Reply groupAndSort(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.signedInUser(ex);
        java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement id : ids(new JsonPrimitive(query(ex).getOrDefault("ids", "")))) {
            JsonObject question = server.question(id.getAsString());
            if (question != null && question.get("subjectId").getAsString().equals(m.group(1))) {
                JsonObject type = question.getAsJsonObject("type");
                groups.computeIfAbsent(type.get("id").getAsString(), t -> typeGroup(t, type.get("name").getAsString(), groups.size()))
                        .getAsJsonArray("list").add(QuestionEndpoints.collectedBy(user, PaperEndpoints.shown(question)));
            }
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return ok(list);
    }

    /** The question bank that smart and spec-table papers are made from (its own pool, apart from the lists' questions). */
    private JsonArray bank() {
        return data.getAsJsonArray("smartQuestions");
    }

    static int number(String value, int otherwise) {
        return value == null || !value.matches("-?\\d+") ? otherwise : Integer.parseInt(value);
    }
}
