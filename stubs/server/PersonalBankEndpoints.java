// Backend stand-in (see BackendServer): the endpoints of the personal bank, famous schools and the wrong-question book.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

/**
 * The personal bank keeps, on each user, the collected question ids ("collectedQues", as the
 * question endpoints store them), the collected papers ("paperCollects", as the paper endpoints
 * store them, each in a folder, 0 the top level), the user's folders ("bankFolders") and the
 * questions filed under the nodes of the user's own tree ("treeQues"); the tree itself is seeded
 * per user id in data-bank.json ("bankTrees").
 */
final class PersonalBankEndpoints {
    private final BackendServer server;
    private final JsonObject data;

    PersonalBankEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-bank.json");
        server.route("GET", "/app-server/v1/userBank/ques/list", this::questions);
        server.route("GET", "/app-server/v1/userBank/paper/list", this::papers);
        server.route("GET", "/app-server/v1/userBank/paper/detail/(\\d+)/(\\d+)", this::paperDetail);
        server.route("POST", "/app-server/v1/userBank/folder", this::saveFolder);
        server.route("DELETE", "/app-server/v1/userBank/folder/([^/]+)/(\\d+)", this::deleteFolder);
        server.route("POST", "/app-server/v1/userBank/remove_folder_paper/(\\d+)", this::removeFolderPapers);
        server.route("GET", "/app-server/v1/userBank/rename_paper", this::renamePaper);
        server.route("DELETE", "/app-server/v1/userBank/paper/(\\d+)/(\\d+)", this::deletePaper);
        server.route("POST", "/app-server/v1/userBank/remove_ques_batch/(\\d+)", this::removeQuestions);
        server.route("GET", "/app-server/v1/userBank/selectUserDefinedTree/(\\d+)/(\\d+)", this::tree);
        server.route("GET", "/app-server/v1/eliteSchool/list", this::schools);
        server.route("GET", "/app-server/v1/eliteSchool/paper", this::schoolPapers);
        server.route("GET", "/app-server/v1/eliteSchool/detail/(\\d+)", this::school);
        // the famous schools' filter groups join the others (filter/combine)
        data.getAsJsonArray("filters").addAll(data.getAsJsonArray("eliteSchoolFilters"));
        // and the wrong-question book's (class, question type, time)
        data.getAsJsonArray("filters").addAll(data.getAsJsonArray("wrongQuesFilters"));
        server.route("POST", "/app-server/v1/userBank/userDefinedTreeQues/(\\d+)/([^/]+)/(\\d+)/(\\d+)", this::fileUnderTree);
        server.route("POST", "/homework-server/v1/wrongQues/insertWrongQues/(\\d+)", this::insertWrongQuestion);
        server.route("GET", "/homework-server/v1/wrongQues/list/(\\d+)", this::wrongQuestions);
        server.route("GET", "/homework-server/v1/wrongQues/similar/(\\d+)/(\\d+)", this::similarQuestions);
        server.route("GET", "/homework-server/v1/wrongQues/statistics/(\\d+)", this::wrongStatistics);
        server.route("GET", "/homework-server/v1/wrongQues/chapter/(\\d+)", this::wrongChapters);
        server.route("GET", "/homework-server/v1/wrongQues/batchDeleteWrongQues/(\\d+)", this::deleteWrongQuestions);
    }

    // ---- helpers ----

    static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    static List<String> texts(JsonObject owner, String key) {
        List<String> texts = new ArrayList<>();
        if (owner.has(key)) {
            for (JsonElement element : owner.getAsJsonArray(key)) {
                texts.add(element.getAsString());
            }
        }
        return texts;
    }

    JsonObject find(String pool, String id) {
        for (JsonElement element : data.getAsJsonArray(pool)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static int number(Map<String, String> query, String key, int otherwise) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** One page of the entries, in the app's page shape. */
    static JsonObject page(List<JsonObject> found, int pageIndex, int pageSize) {
        pageIndex = Math.max(1, pageIndex);
        pageSize = Math.max(1, pageSize);
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            list.add(found.get(i));
        }
        int pages = (found.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("size", list.size());
        page.addProperty("total", found.size());
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", pages);
        page.addProperty("pageNo", pageIndex);
        page.addProperty("hasNextPage", pageIndex < pages);
        page.addProperty("firstPage", pageIndex == 1);
        page.addProperty("finished", pageIndex >= pages);
        return page;
    }

    /** The ids with those of every node below them, among the nodes (id, pid) given. */
    static List<String> andBelow(List<String> ids, List<JsonObject> nodes) {
        List<String> all = new ArrayList<>(ids);
        for (int i = 0; i < all.size(); i++) {
            for (JsonObject node : nodes) {
                if (node.get("pid").getAsString().equals(all.get(i)) && !all.contains(node.get("id").getAsString())) {
                    all.add(node.get("id").getAsString());
                }
            }
        }
        return all;
    }

    List<JsonObject> knowledge() {
        List<JsonObject> nodes = new ArrayList<>();
        if (data.has("knowledge")) {
            data.getAsJsonArray("knowledge").forEach(node -> nodes.add(node.getAsJsonObject()));
        }
        return nodes;
    }

    JsonArray tree(JsonObject user) {
        JsonObject trees = data.getAsJsonObject("bankTrees");
        String userId = user.get("userId").getAsString();
        return trees != null && trees.has(userId) ? trees.getAsJsonArray(userId) : new JsonArray();
    }

    static JsonObject treeQues(JsonObject user) {
        if (!user.has("treeQues")) {
            user.add("treeQues", new JsonObject());
        }
        return user.getAsJsonObject("treeQues");
    }

    // ---- collected questions ----

    /**
     * A page of the user's collected questions of the subject, newest first, narrowed by chapter,
     * knowledge point or a node of the user's tree (each with what lies below it), by type,
     * difficulty and words of the stem.
     */
    private Reply questions(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        String subjectId = required(query.get("subjectId"), "subjectId");
        // a textbook (the chapter tree's nodes above its chapters) takes its chapters, as the wrong-question book does
        JsonArray chapters = SmartPaperEndpoints.withSubChapters(data, SmartPaperEndpoints.ids(new JsonPrimitive(query.getOrDefault("chapters", ""))));
        List<String> knowledges = andBelow(split(query.get("knowledges")), knowledge());
        String tree = query.get("customTree"), type = query.get("quesType"), diff = query.get("quesDiff");
        String stem = query.get("quesStem");
        synchronized (data) {
            List<String> filed = tree != null && !tree.isEmpty() ? filed(user, tree) : null;
            List<String> collected = texts(user, "collectedQues");
            List<JsonObject> found = new ArrayList<>();
            for (int i = collected.size() - 1; i >= 0; i--) {
                JsonObject question = server.question(collected.get(i));
                if (question == null || !question.get("subjectId").getAsString().equals(subjectId)
                        || chapters.size() > 0 && !SmartPaperEndpoints.overlaps(question, "chapterIds", chapters)
                        || !knowledges.isEmpty() && java.util.Collections.disjoint(knowledges, texts(question, "knowledgeIds"))
                        || filed != null && !filed.contains(collected.get(i))
                        || type != null && !type.equals(question.getAsJsonObject("type").get("id").getAsString())
                        || diff != null && !diff.equals(question.getAsJsonObject("diff").get("id").getAsString())
                        || stem != null && !question.get("body").getAsString().contains(stem)) {
                    continue;
                }
                JsonObject resource = PaperEndpoints.shown(question);
                resource.remove("knowledgeIds");
                JsonObject item = new JsonObject();
                item.add("id", question.get("id"));
                item.add("name", question.get("title"));
                item.add("updateTime", question.get("time"));
                item.add("createTime", question.get("time"));
                item.addProperty("folder", false);
                resource.addProperty("isCollect", true);
                item.add("resource", resource);
                found.add(item);
            }
            return ok(page(found, number(query, "pageIndex", 1), number(query, "pageSize", 10)));
        }
    }

    /** Takes questions out of the user's collection (and out of the user's tree). */
    /**
     * Marks a question as wrong in the books of the user's chosen classes ("wrongQues" on the user):
     * one entry a class, the question's score rate and time replaced when it is already there.
     */
    private Reply insertWrongQuestion(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        List<String> classIds = texts(body, "classId");
        if (classIds.isEmpty()) {
            throw fail("10001", "请至少选择一个班级");
        }
        JsonObject ques = body.has("wrongQuesInsertQO") ? body.getAsJsonObject("wrongQuesInsertQO") : new JsonObject();
        String quesId = required(ques.has("quesId") ? ques.get("quesId").getAsString() : null, "quesId");
        List<String> own = new ArrayList<>();
        for (JsonElement c : list(user, "classes")) {
            own.add(c.getAsJsonObject().get("classId").getAsString());
        }
        synchronized (data) {
            JsonArray book = list(user, "wrongQues");
            for (String classId : classIds) {
                if (!own.contains(classId)) {
                    throw fail("10002", "班级不存在");
                }
            }
            for (String classId : classIds) {
                for (int i = book.size() - 1; i >= 0; i--) {
                    JsonObject entry = book.get(i).getAsJsonObject();
                    if (entry.get("classId").getAsString().equals(classId) && entry.get("quesId").getAsString().equals(quesId)) {
                        book.remove(i);
                    }
                }
                JsonObject entry = ques.deepCopy();
                entry.addProperty("classId", classId);
                entry.addProperty("subjectId", m.group(1));
                book.add(entry);
            }
            return ok(new JsonPrimitive(true));
        }
    }

    /**
     * The user's wrong-question book: the entries marked wrong (insertWrongQues), which start, on the first read, as
     * the homework results seeded per user id in data-bank.json ("wrongQuesBook"). Each entry gets an id when read.
     */
    private JsonArray book(JsonObject user) {
        if (!user.has("wrongQues")) {
            JsonObject seeded = data.getAsJsonObject("wrongQuesBook");
            String userId = user.get("userId").getAsString();
            user.add("wrongQues", seeded != null && seeded.has(userId) ? seeded.getAsJsonArray(userId).deepCopy() : new JsonArray());
        }
        JsonArray book = user.getAsJsonArray("wrongQues");
        int next = 1;
        for (JsonElement entry : book) {
            if (entry.getAsJsonObject().has("id")) next = Math.max(next, entry.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (JsonElement entry : book) {
            if (!entry.getAsJsonObject().has("id")) entry.getAsJsonObject().addProperty("id", next++);
        }
        return book;
    }

    private JsonObject anyQuestion(String id) {
        JsonObject question = server.question(id);
        return question != null || !data.has("questionPool") ? question : find("questionPool", id);
    }

    /** The subject's wrong questions that the query's homework, class, type, chapter and knowledge point pick, newest first. */
    private List<JsonObject> wrongFound(JsonObject user, String subjectId, Map<String, String> query) {
        // a textbook (the chapter tree's nodes above its chapters) takes its chapters, as the smart paper's scope does
        JsonArray chapters = SmartPaperEndpoints.withSubChapters(data, SmartPaperEndpoints.ids(new JsonPrimitive(query.getOrDefault("chapterId", ""))));
        List<String> knowledges = andBelow(split(query.get("knowledgeId")), knowledge());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : book(user)) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject question = anyQuestion(entry.get("quesId").getAsString());
            if (question == null || !entry.get("subjectId").getAsString().equals(subjectId)
                    || !matches(query.get("homeworkId"), entry, "homeworkId") || !matches(query.get("classId"), entry, "classId")
                    || !matches(query.get("quesType"), question.getAsJsonObject("type"), "id")
                    || chapters.size() > 0 && !SmartPaperEndpoints.overlaps(question, "chapterIds", chapters)
                    || !knowledges.isEmpty() && java.util.Collections.disjoint(knowledges, texts(question, "knowledgeIds"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "homeworkId", "homeworkName", "homeworkTime", "gainRate", "classId"}) {
                if (entry.has(key)) item.add(key, entry.get(key));
            }
            JsonArray students = entry.has("wrongStudents") ? entry.getAsJsonArray("wrongStudents") : new JsonArray();
            item.addProperty("wrongNum", String.valueOf(students.size()));
            item.add("wrongList", students);
            item.add("createTime", entry.get("time"));
            item.addProperty("source", entry.has("homeworkId") ? "0" : "1");
            item.add("question", wrongShape(question));
            found.add(item);
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    /** A question in the shape the wrong-question book shows. */
    private static JsonObject wrongShape(JsonObject question) {
        JsonObject ques = new JsonObject();
        ques.add("id", question.get("id"));
        ques.add("title", question.get("title"));
        ques.add("quesBody", question.get("body"));
        ques.add("quesAudio", question.get("audio"));
        ques.add("quesType", question.get("type"));
        ques.add("quesDiff", question.get("diff"));
        ques.add("quesDiffValue", question.getAsJsonObject("diff").get("value"));
        ques.add("useSum", question.get("useCount"));
        ques.add("time", question.get("time"));
        return ques;
    }

    /** The subject's other questions of the wrong question's type, those sharing its chapters or knowledge points first, in batches of three. */
    private Reply similarQuestions(HttpExchange ex, Matcher m) throws Exception {
        server.user(ex);
        synchronized (data) {
            JsonObject wrong = anyQuestion(m.group(2));
            if (wrong == null) throw fail("10003", "试题不存在");
            List<JsonObject> near = new ArrayList<>(), far = new ArrayList<>();
            for (String pool : new String[]{"questions", "questionPool"}) {
                for (JsonElement element : data.has(pool) ? data.getAsJsonArray(pool) : new JsonArray()) {
                    JsonObject question = element.getAsJsonObject();
                    if (question.get("id").equals(wrong.get("id")) || !question.get("subjectId").getAsString().equals(m.group(1))
                            || !question.getAsJsonObject("type").get("id").equals(wrong.getAsJsonObject("type").get("id"))) {
                        continue;
                    }
                    boolean shares = !java.util.Collections.disjoint(texts(question, "chapterIds"), texts(wrong, "chapterIds"))
                            || !java.util.Collections.disjoint(texts(question, "knowledgeIds"), texts(wrong, "knowledgeIds"));
                    (shares ? near : far).add(wrongShape(question));
                }
            }
            near.addAll(far);
            JsonArray batches = new JsonArray();
            for (int i = 0; i < near.size(); i += 3) {
                JsonArray batch = new JsonArray();
                near.subList(i, Math.min(near.size(), i + 3)).forEach(batch::add);
                batches.add(batch);
            }
            return ok(batches);
        }
    }

    private static boolean matches(String wanted, JsonObject entry, String key) {
        return wanted == null || wanted.isEmpty() || entry.has(key) && wanted.equals(entry.get(key).getAsString());
    }

    private Reply wrongQuestions(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        synchronized (data) {
            return ok(page(wrongFound(user, m.group(1), query), number(query, "pageIndex", 1), number(query, "pageSize", 10)));
        }
    }

    /** The subject's textbook tree one level below chapterId: a version's textbooks, a textbook's chapters or a chapter's own. */
    private Reply wrongChapters(HttpExchange ex, Matcher m) {
        String parent = query(ex).getOrDefault("chapterId", "");
        JsonArray list = new JsonArray();
        for (JsonElement v : data.getAsJsonArray("textbooks")) {
            JsonObject version = v.getAsJsonObject();
            if (!version.get("subjectId").getAsString().equals(m.group(1))) {
                continue;
            }
            for (JsonElement b : version.getAsJsonArray("books")) {
                JsonObject book = b.getAsJsonObject();
                if (version.get("id").getAsString().equals(parent)) {
                    list.add(chapterNode(book, parent, false));
                }
                for (JsonElement c : book.getAsJsonArray("chapters")) {
                    JsonObject chapter = c.getAsJsonObject();
                    String pid = chapter.get("pid").getAsString();
                    if (pid.equals(parent) || "0".equals(pid) && book.get("id").getAsString().equals(parent)) {
                        list.add(chapterNode(chapter, parent, chapter.has("leaf") && chapter.get("leaf").getAsBoolean()));
                    }
                }
            }
        }
        return ok(list);
    }

    /** The user's classes as filter items, after those given (全部班级). */
    static void addClasses(JsonArray items, JsonObject user) {
        for (JsonElement c : list(user, "classes")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", c.getAsJsonObject().get("classId").getAsString());
            item.add("name", c.getAsJsonObject().get("className"));
            item.add("placeholder", c.getAsJsonObject().get("className"));
            items.add(item);
        }
    }

    private static JsonObject chapterNode(JsonObject node, String pid, boolean leaf) {
        JsonObject out = new JsonObject();
        out.add("id", node.get("id"));
        out.add("name", node.get("name"));
        out.addProperty("pid", pid);
        out.addProperty("leaf", leaf);
        return out;
    }

    /** How many of the wrong questions the filters pick stand under each of the chapters and knowledge points asked for. */
    private Reply wrongStatistics(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        synchronized (data) {
            JsonObject counts = new JsonObject();
            for (String[] kind : new String[][]{{"chapterIds", "chapterId"}, {"knowledgeIds", "knowledgeId"}}) {
                for (String node : split(query.get(kind[0]))) {
                    Map<String, String> one = new java.util.HashMap<>(query);
                    one.put(kind[1], node);
                    counts.addProperty(node, wrongFound(user, m.group(1), one).size());
                }
            }
            return ok(counts);
        }
    }

    /** Takes the wrong questions (ids, comma-separated) out of the book of the subject (bankId). */
    private Reply deleteWrongQuestions(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        List<String> ids = split(required(query(ex).get("ids"), "ids"));
        synchronized (data) {
            JsonArray book = book(user);
            for (int i = book.size() - 1; i >= 0; i--) {
                JsonObject entry = book.get(i).getAsJsonObject();
                if (ids.contains(entry.get("id").getAsString()) && entry.get("subjectId").getAsString().equals(m.group(1))) {
                    book.remove(i);
                }
            }
            return ok(new JsonPrimitive(true));
        }
    }

    private Reply removeQuestions(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        if (!body.has("quesIds") || body.getAsJsonArray("quesIds").size() == 0) {
            throw fail("10001", "请选择试题");
        }
        synchronized (data) {
            List<String> ids = texts(body, "quesIds");
            JsonArray kept = new JsonArray();
            for (String id : texts(user, "collectedQues")) {
                if (!ids.contains(id)) {
                    kept.add(id);
                }
            }
            user.add("collectedQues", kept);
            for (Map.Entry<String, JsonElement> node : treeQues(user).entrySet()) {
                JsonArray left = new JsonArray();
                for (JsonElement id : node.getValue().getAsJsonArray()) {
                    if (!ids.contains(id.getAsString())) {
                        left.add(id);
                    }
                }
                node.setValue(left);
            }
            return ok(new JsonPrimitive(true));
        }
    }

    /** The user's own tree of the subject, each node with the count of questions filed under it and below. */
    private Reply tree(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonArray nodes = new JsonArray();
            for (JsonElement element : tree(user)) {
                if (element.getAsJsonObject().get("subjectId").getAsString().equals(m.group(2))) {
                    JsonObject node = element.getAsJsonObject().deepCopy();
                    node.addProperty("quesCount", filed(user, node.get("id").getAsString()).size());
                    nodes.add(node);
                }
            }
            return ok(nodes);
        }
    }

    /** The questions filed under the node of the user's tree and the nodes below it. */
    private List<String> filed(JsonObject user, String tree) {
        List<String> filed = new ArrayList<>();
        List<JsonObject> nodes = new ArrayList<>();
        tree(user).forEach(node -> nodes.add(node.getAsJsonObject()));
        for (String node : andBelow(java.util.Collections.singletonList(tree), nodes)) {
            filed.addAll(texts(treeQues(user), node));
        }
        return filed;
    }

    /** Files a collected question under a node of the user's tree, out of any other node. */
    private Reply fileUnderTree(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        String quesId = m.group(3), treeId = m.group(4);
        synchronized (data) {
            if (!texts(user, "collectedQues").contains(quesId)) {
                throw fail("10001", "试题未收藏");
            }
            if (!treeHas(user, treeId)) {
                throw fail("10001", "目录不存在");
            }
            for (Map.Entry<String, JsonElement> node : treeQues(user).entrySet()) {
                JsonArray left = new JsonArray();
                for (JsonElement id : node.getValue().getAsJsonArray()) {
                    if (!id.getAsString().equals(quesId)) {
                        left.add(id);
                    }
                }
                node.setValue(left);
            }
            list(treeQues(user), treeId).add(quesId);
            return ok(new JsonPrimitive(true));
        }
    }

    boolean treeHas(JsonObject user, String id) {
        for (JsonElement node : tree(user)) {
            if (node.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    // ---- famous schools ----

    /** A school with the number of its papers of the subject, and of each subject (by subject id). */
    JsonObject school(JsonObject school, String subjectId) {
        JsonObject shown = school.deepCopy();
        shown.remove("areaId");
        JsonObject counts = new JsonObject();
        for (JsonObject paper : papersOf(school.get("id").getAsString(), null)) {
            String subject = paper.get("subjectId").getAsString();
            counts.addProperty(subject, (counts.has(subject) ? counts.get(subject).getAsInt() : 0) + 1);
        }
        int total = papersOf(school.get("id").getAsString(), subjectId).size();
        shown.add("paperCounts", counts);
        shown.addProperty("totalPaperCount", total);
        shown.addProperty("count", total);
        return shown;
    }

    List<JsonObject> papersOf(String schoolId, String subjectId) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonElement link : data.getAsJsonArray("eliteSchoolPapers")) {
            JsonObject paper = find("papers", link.getAsJsonObject().get("paperId").getAsString());
            if (link.getAsJsonObject().get("schoolId").getAsString().equals(schoolId) && paper != null
                    && (subjectId == null || paper.get("subjectId").getAsString().equals(subjectId))) {
                papers.add(paper);
            }
        }
        return papers;
    }

    /** A page of the famous schools of an area ("0" or none: all areas). */
    private Reply schools(HttpExchange ex, Matcher m) {
        Map<String, String> query = query(ex);
        String area = query.getOrDefault("areas", "0"), subjectId = query.get("subjectId");
        synchronized (data) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("eliteSchools")) {
                JsonObject school = element.getAsJsonObject();
                if ("0".equals(area) || area.isEmpty() || school.get("areaId").getAsString().equals(area)) {
                    found.add(school(school, subjectId));
                }
            }
            return ok(page(found, number(query, "pageIndex", 1), number(query, "pageSize", 10)));
        }
    }

    private Reply school(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            for (JsonElement element : data.getAsJsonArray("eliteSchools")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    return ok(school(element.getAsJsonObject(), query(ex).get("subjectId")));
                }
            }
            throw fail("10001", "学校不存在");
        }
    }

    /**
     * A page of the famous schools' papers of the subject (of one school, or of all), narrowed by
     * the area, grade, paper type and year that the filter groups name, newest first or (orderBy
     * 2) most read first.
     */
    private Reply schoolPapers(HttpExchange ex, Matcher m) {
        Map<String, String> query = query(ex);
        String subjectId = query.get("subjectId"), schoolId = query.get("schools");
        String area = query.get("areas"), grade = query.get("grades"), type = query.get("types"), year = query.get("year");
        synchronized (data) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("eliteSchools")) {
                String id = element.getAsJsonObject().get("id").getAsString();
                if (schoolId != null && !schoolId.equals(id)) {
                    continue;
                }
                for (JsonObject paper : papersOf(id, subjectId)) {
                    if ((area == null || "0".equals(area) || area.equals(element.getAsJsonObject().get("areaId").getAsString()))
                            && (grade == null || "0".equals(grade) || grade.equals(paper.getAsJsonObject("grade").get("id").getAsString()))
                            && (type == null || "0".equals(type) || type.equals(paper.getAsJsonObject("type").get("id").getAsString()))
                            && (year == null || "0".equals(year) || paper.get("time").getAsString().startsWith(year))
                            && !found.contains(paper)) {
                        found.add(paper);
                    }
                }
            }
            boolean byReads = "2".equals(query.get("orderBy"));
            found.sort((a, b) -> byReads ? b.get("readSum").getAsInt() - a.get("readSum").getAsInt()
                    : b.get("time").getAsString().compareTo(a.get("time").getAsString()));
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject paper : found) {
                shown.add(PaperEndpoints.shown(paper));
            }
            return ok(page(shown, number(query, "pageIndex", 1), number(query, "pageSize", 10)));
        }
    }

    // ---- collected papers and folders ----

    JsonObject folder(JsonObject user, String id) {
        for (JsonElement element : list(user, "bankFolders")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A page of a folder of the user's bank (folderId absent: the top level, its folders first),
     * of the subject, narrowed by words of the name and by how the paper came in (sourceType,
     * 0 all).
     */
    /** A paper of the user's bank (one the user collected) with its question groups, as the paper's detail shows it. */
    private Reply paperDetail(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject paper = find("papers", m.group(2));
            if (paper == null || !paper.get("subjectId").getAsString().equals(m.group(1))
                    || PaperEndpoints.indexOf(list(user, "paperCollects"), "paperId", m.group(2)) < 0) {
                return fail("30001", "试卷不存在");
            }
            JsonObject detail = PaperEndpoints.shown(paper);
            detail.addProperty("subjectId", paper.get("subjectId").getAsInt());
            detail.addProperty("collect", true);
            detail.addProperty("auth", PaperEndpoints.auth(user, m.group(1)));
            detail.add("structuredQuesList", PaperEndpoints.structure(data, m.group(2), user));
            return ok(detail);
        }
    }

    /**
     * The paper the user composed (collected with its composition's id, sfId) as a basket to edit on: its name and
     * question groups; null when the user holds no such paper.
     */
    static JsonObject composition(JsonObject data, JsonObject user, String dbId, String sfId) {
        for (JsonElement element : list(user, "paperCollects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("paperId").getAsString().equals(dbId) && collect.has("sfId") && collect.get("sfId").getAsString().equals(sfId)) {
                String name = collect.has("name") ? collect.get("name").getAsString() : "";
                for (JsonElement paper : data.getAsJsonArray("papers")) {
                    if (name.isEmpty() && paper.getAsJsonObject().get("id").getAsString().equals(dbId)) {
                        name = paper.getAsJsonObject().get("title").getAsString();
                    }
                }
                JsonObject basket = new JsonObject();
                basket.addProperty("paperName", name);
                basket.addProperty("version", 0);
                basket.add("structure", PaperEndpoints.structure(data, dbId, null));
                return basket;
            }
        }
        return null;
    }

    private Reply papers(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        String subjectId = required(query.get("subjectId"), "subjectId");
        int folderId = number(query, "folderId", 0), sourceType = number(query, "sourceType", 0);
        String keyword = query.getOrDefault("keyword", "");
        synchronized (data) {
            List<JsonObject> found = new ArrayList<>();
            if (folderId == 0) {
                JsonArray folders = list(user, "bankFolders");
                for (int i = folders.size() - 1; i >= 0; i--) {
                    JsonObject folder = folders.get(i).getAsJsonObject();
                    if (folder.get("subjectId").getAsString().equals(subjectId) && folder.get("name").getAsString().contains(keyword)) {
                        int count = 0;
                        for (JsonElement collect : list(user, "paperCollects")) {
                            count += collect.getAsJsonObject().get("folderId").getAsInt() == folder.get("id").getAsInt() ? 1 : 0;
                        }
                        JsonObject item = folder.deepCopy();
                        item.addProperty("folder", true);
                        item.addProperty("fileCount", String.valueOf(count));
                        item.add("updateTime", folder.get("time"));
                        item.add("createTime", folder.get("time"));
                        found.add(item);
                    }
                }
            }
            JsonArray collects = list(user, "paperCollects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject collect = collects.get(i).getAsJsonObject();
                JsonObject paper = find("papers", collect.get("paperId").getAsString());
                String name = collect.has("name") ? collect.get("name").getAsString() : paper == null ? "" : paper.get("title").getAsString();
                if (paper == null || !paper.get("subjectId").getAsString().equals(subjectId)
                        || collect.get("folderId").getAsInt() != folderId || !name.contains(keyword)
                        || sourceType != 0 && (!collect.has("userBankCollectType") || collect.get("userBankCollectType").isJsonNull()
                        || collect.get("userBankCollectType").getAsInt() != sourceType)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("id", paper.get("id"));
                item.addProperty("name", name);
                item.addProperty("folder", false);
                item.addProperty("sourceType", String.valueOf(collect.get("userBankCollectType")));
                item.add("updateTime", collect.get("time"));
                item.add("createTime", collect.get("time"));
                item.add("resource", PaperEndpoints.shown(paper));
                if (collect.has("sfId")) {
                    item.add("sfId", collect.get("sfId"));
                }
                found.add(item);
            }
            return ok(page(found, number(query, "pageIndex", 1), number(query, "pageSize", 10)));
        }
    }

    /** Creates a folder (no id) or renames one; a folder needs a name that no other folder of the subject has. */
    private Reply saveFolder(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String name = text(body, "name") == null ? "" : text(body, "name").trim();
        required(name, "文件夹名称");
        String subjectId = required(text(body, "subjectId"), "subjectId"), id = text(body, "id");
        synchronized (data) {
            for (JsonElement element : list(user, "bankFolders")) {
                JsonObject other = element.getAsJsonObject();
                if (other.get("name").getAsString().equals(name) && other.get("subjectId").getAsString().equals(subjectId)
                        && !other.get("id").getAsString().equals(id)) {
                    throw fail("10001", "文件夹名称已存在");
                }
            }
            JsonObject folder;
            if (id != null) {
                folder = folder(user, id);
                if (folder == null) {
                    throw fail("10001", "文件夹不存在");
                }
            } else {
                int next = 1;
                for (JsonElement element : list(user, "bankFolders")) {
                    next = Math.max(next, element.getAsJsonObject().get("id").getAsInt() + 1);
                }
                folder = new JsonObject();
                folder.addProperty("id", next);
                folder.addProperty("subjectId", Integer.parseInt(subjectId));
                list(user, "bankFolders").add(folder);
            }
            folder.addProperty("name", name);
            folder.addProperty("time", time(System.currentTimeMillis()));
            return ok(folder);
        }
    }

    /** Deletes a folder with the papers collected into it. */
    private Reply deleteFolder(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonObject folder = folder(user, m.group(2));
            if (folder == null) {
                throw fail("10001", "文件夹不存在");
            }
            list(user, "bankFolders").remove(folder);
            JsonArray collects = list(user, "paperCollects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                if (collects.get(i).getAsJsonObject().get("folderId").getAsString().equals(m.group(2))) {
                    collects.remove(i);
                }
            }
            return ok(new JsonPrimitive(true));
        }
    }

    /**
     * Takes papers out of their folders, and folders away, in the bank of the subject (bankId): the
     * papers stay collected, at the top level.
     */
    private Reply removeFolderPapers(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        List<String> folders = body.has("folderIds") && !body.get("folderIds").isJsonNull() ? texts(body, "folderIds") : new ArrayList<>();
        List<String> papers = body.has("paperIds") && !body.get("paperIds").isJsonNull() ? texts(body, "paperIds") : new ArrayList<>();
        if (folders.isEmpty() && papers.isEmpty()) {
            throw fail("10001", "请选择试卷");
        }
        String bankId = text(body, "bankId");
        synchronized (data) {
            for (String id : folders) {
                JsonObject folder = folder(user, id);
                if (folder == null || !folder.get("subjectId").getAsString().equals(bankId)) {
                    throw fail("10001", "文件夹不存在");
                }
                list(user, "bankFolders").remove(folder);
            }
            for (JsonElement element : list(user, "paperCollects")) {
                JsonObject collect = element.getAsJsonObject();
                JsonObject paper = find("papers", collect.get("paperId").getAsString());
                if (paper != null && paper.get("subjectId").getAsString().equals(bankId)
                        && (papers.contains(collect.get("paperId").getAsString()) || folders.contains(collect.get("folderId").getAsString()))) {
                    collect.addProperty("folderId", 0);
                }
            }
            return ok(new JsonPrimitive(true));
        }
    }

    /** Gives a collected paper its own name in the bank. */
    private Reply renamePaper(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        String id = required(query.get("id"), "id"), name = required(query.getOrDefault("rename", "").trim(), "试卷名称");
        synchronized (data) {
            for (JsonElement element : list(user, "paperCollects")) {
                if (element.getAsJsonObject().get("paperId").getAsString().equals(id)) {
                    element.getAsJsonObject().addProperty("name", name);
                    return ok(new JsonPrimitive(true));
                }
            }
            throw fail("30002", "试卷未收藏");
        }
    }

    /** Takes one paper out of the bank. */
    private Reply deletePaper(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonArray collects = list(user, "paperCollects");
            for (int i = 0; i < collects.size(); i++) {
                if (collects.get(i).getAsJsonObject().get("paperId").getAsString().equals(m.group(2))) {
                    collects.remove(i);
                    return ok(new JsonPrimitive(true));
                }
            }
            throw fail("30002", "试卷未收藏");
        }
    }
}
