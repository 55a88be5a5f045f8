// Backend stand-in (see BackendServer): the endpoints of question selection, question detail and search.
// Its seed file data-question.json adds questions (with their knowledge points, answers and analyses) and albums to
// the shared pools, the knowledge tree, and the filter groups of the question lists.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.strings;

final class QuestionEndpoints {
    /** The root the chapter screen's knowledge list hangs under: "all knowledge points" of the chapter. */
    static final int ALL_KNOWLEDGE = 79904;
    private final BackendServer server;
    private final JsonObject data;

    QuestionEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-question.json");
        JsonArray pool = data.getAsJsonArray("questions");
        pool.addAll(data.remove("questionPool").getAsJsonArray());
        for (JsonElement element : pool) {
            JsonObject question = element.getAsJsonObject();
            JsonObject more = data.getAsJsonObject("questionDetails").getAsJsonObject(question.get("id").getAsString());
            if (more != null) {
                more.entrySet().forEach(entry -> question.add(entry.getKey(), entry.getValue()));
            }
        }
        for (JsonElement element : data.getAsJsonArray("questionFilters")) {
            for (JsonElement typeId : element.getAsJsonObject().getAsJsonArray("typeIds")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                group.remove("typeIds");
                group.add("typeId", typeId);
                data.getAsJsonArray("filters").add(group);
            }
        }
        server.route("GET", "/app-server/v1/basicData/knowledge/(\\d+)", this::knowledge);
        // the wrong-question book's knowledge tab: the subject's knowledge points, a level at a time
        server.route("GET", "/homework-server/v1/wrongQues/knowledge/(\\d+)", this::knowledge);
        server.route("GET", "/app-server/v1/ques/list/(\\d+)", (ex, m) -> questions(ex, m.group(1)));
        server.route("GET", "/app-server/v1/ques/search", (ex, m) -> questions(ex, BackendServer.required(query(ex).get("subjectId"), "subjectId")));
        server.route("POST", "/app-server/v1/ques/collect", this::collect);
        server.route("DELETE", "/app-server/v1/ques/collect/(\\d+)/(\\d+)", this::uncollect);
        server.route("GET", "/app-server/v1/ques/detail/(\\d+)/(\\d+)", this::detail);
        server.route("GET", "/app-server/v1/ques/similar/(\\d+)/(\\d+)", (ex, m) -> ok(similar(ex, m.group(2))));
        server.route("GET", "/static/ques/(answer|analysis)-(\\d+)\\.png", this::solution);
        server.route("GET", "/app-server/v1/paper/search", this::searchPapers);
        server.route("GET", "/app-server/v1/special/list", this::specials);
        server.route("GET", "/app-server/v1/searchRecord/user/(\\d+)", (ex, m) -> ok(records(server.user(ex), m.group(1))));
        server.route("DELETE", "/app-server/v1/searchRecord/user/(\\d+)", this::clearRecords);
        server.route("GET", "/app-server/v1/searchRecord/hot/(\\d+)", this::hotSearches);
        server.route("GET", "/app-server/v1/recommend/search", this::searchRecommends);
        server.route("GET", "/app-server/v1/recommend/search/recommend/(\\d+)", this::hotPapers);
        server.route("GET", "/app-server/v1/paper/list/(\\d+)", this::papers);
        server.route("POST", "/app-server/v1/share/getShareParams", this::shareParams);
        server.route("GET", "/share/ques/(\\d+)", this::sharePage);
        server.route("POST", "/app-server/v1/api/paperBasket/add/(\\d+)/(\\d+)", this::addPaper);
        server.route("DELETE", "/app-server/v1/api/paperBasket/remove/(\\d+)/(\\d+)", this::removePaper);
        server.route("GET", "/app-server/v1/api/paperBasket/list/(\\d+)", this::paperBasket);
        server.route("GET", "/app-server/v1/api/paperBasket/compile/(\\d+)", this::compile);
    }

    /**
     * With a chapterId: the chapter's knowledge points under the one root "all"; with a blank knowledgeId (the scope
     * pickers' first load, which take the first node as the root and every other node as its child): every point,
     * the top ones under that root. Otherwise the children of knowledgeId (0 = the roots) when lazy, or its whole
     * subtree, as one flat list linked by pid.
     */
    private BackendServer.Reply knowledge(HttpExchange ex, Matcher m) {
        Map<String, String> query = query(ex);
        String chapterId = query.getOrDefault("chapterId", "");
        boolean whole = "".equals(query.get("knowledgeId"));
        JsonArray list = new JsonArray();
        if (!chapterId.isEmpty() && !"0".equals(chapterId) || whole) {
            JsonObject all = new JsonObject();
            all.addProperty("id", ALL_KNOWLEDGE);
            all.addProperty("name", "全部知识点");
            all.addProperty("pid", 0);
            list.add(all);
            Set<String> chapters = chapterAndBelow(chapterId);
            for (JsonObject node : knowledgeOf(m.group(1))) {
                if (whole || node.has("chapterIds") && !java.util.Collections.disjoint(strings(node, "chapterIds"), chapters)) {
                    list.add(knowledgeNode(node));
                    if (whole && "0".equals(node.get("pid").getAsString())) list.get(list.size() - 1).getAsJsonObject().addProperty("pid", ALL_KNOWLEDGE);
                }
            }
            return ok(list);
        }
        // no knowledgeId asks for the top of the tree, as 0 does
        String parent = query.getOrDefault("knowledgeId", "").isEmpty() ? "0" : query.get("knowledgeId");
        boolean lazy = !"false".equals(query.get("lazy"));
        for (JsonObject node : knowledgeOf(m.group(1))) {
            String pid = node.get("pid").getAsString();
            if (lazy ? pid.equals(parent) : "0".equals(parent) || knowledgeAndBelow(parent).contains(pid)) {
                list.add(knowledgeNode(node));
            }
        }
        return ok(list);
    }

    private List<JsonObject> knowledgeOf(String subjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("knowledge")) {
            // subject 0: the node's children are asked for by the node's id alone
            if ("0".equals(subjectId) || element.getAsJsonObject().get("subjectId").getAsString().equals(subjectId)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject knowledgeNode(JsonObject node) {
        JsonObject copy = node.deepCopy();
        copy.remove("subjectId");
        copy.remove("chapterIds");
        return copy;
    }

    /** The knowledge point and every point below it. */
    private Set<String> knowledgeAndBelow(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (int size = 0; size != ids.size(); ) {
            size = ids.size();
            for (JsonElement element : data.getAsJsonArray("knowledge")) {
                if (ids.contains(element.getAsJsonObject().get("pid").getAsString())) {
                    ids.add(element.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /** The chapter and every chapter below it, in whichever textbook holds it. */
    private Set<String> chapterAndBelow(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (JsonElement version : data.getAsJsonArray("textbooks")) {
            for (JsonElement book : version.getAsJsonObject().getAsJsonArray("books")) {
                for (int size = 0; size != ids.size(); ) {
                    size = ids.size();
                    for (JsonElement chapter : book.getAsJsonObject().getAsJsonArray("chapters")) {
                        if (ids.contains(chapter.getAsJsonObject().get("pid").getAsString())) {
                            ids.add(chapter.getAsJsonObject().get("id").getAsString());
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * A page of the subject's questions that fit the request: a chapter or knowledge point (with those below
     * it), a keyword in the stem, and each filter group by its query name ("0" or none = any); orderBy 1 puts
     * the newest first, 2 the most used.
     */
    private BackendServer.Reply questions(HttpExchange ex, String subjectId) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        JsonObject user = server.signedInUser(ex);
        record(user, subjectId, query.get("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("subjectId").getAsString().equals(subjectId) && fits(question, query)) {
                found.add(question);
            }
        }
        String orderBy = query.getOrDefault("orderBy", "0");
        if ("1".equals(orderBy)) {
            found.sort(Comparator.comparing((JsonObject q) -> q.get("time").getAsString()).reversed());
        } else if ("2".equals(orderBy)) {
            found.sort(Comparator.comparing((JsonObject q) -> q.get("useCount").getAsInt()).reversed());
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject question : found) {
            shown.add(forUser(ex, question, user));
        }
        return ok(page(query, shown));
    }

    /** The requested page (pageIndex, pageSize) of a list, as the app's list replies hold it. */
    private static JsonObject page(Map<String, String> query, List<JsonObject> found) {
        int pageIndex = Integer.parseInt(query.getOrDefault("pageIndex", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("count", list.size());
        page.addProperty("total", found.size());
        page.addProperty("finished", pageIndex * pageSize >= found.size());
        return page;
    }

    /** Papers of the subject whose title holds the keyword, narrowed by area, grade and level, newest first. */
    private BackendServer.Reply searchPapers(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        String subjectId = BackendServer.required(query.get("subjectId"), "subjectId");
        record(server.signedInUser(ex), subjectId, query.get("keyword"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject();
            if (paper.get("subjectId").getAsString().equals(subjectId) && paper.get("title").getAsString().contains(query.getOrDefault("keyword", ""))
                    && (isAny(query.get("areas")) || strings(paper, "areaIds").contains(query.get("areas")))
                    && matches(query.get("grades"), paper.getAsJsonObject("grade").get("id"))
                    && matches(query.get("levels"), paper.getAsJsonObject("level").get("id"))) {
                found.add(paper);
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()).reversed());
        return ok(page(query, found));
    }

    /**
     * The subject's albums of a type, year and grade whose title holds the keyword; orderBy 1 newest, 2 most read.
     * The albums are this file's and those of the home feed (with their count of question sets, from their catalogue).
     */
    private BackendServer.Reply specials(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        String subjectId = BackendServer.required(query.get("subjectId"), "subjectId");
        record(server.signedInUser(ex), subjectId, query.get("keyWord"));
        List<JsonObject> found = new ArrayList<>();
        JsonArray albums = data.getAsJsonArray("specialPool").deepCopy();
        albums.addAll(data.has("specials") ? data.getAsJsonArray("specials") : new JsonArray());
        for (JsonElement element : albums) {
            JsonObject special = element.getAsJsonObject();
            if (special.get("subjectId").getAsString().equals(subjectId) && special.get("title").getAsString().contains(query.getOrDefault("keyWord", ""))
                    && matches(query.get("types"), special.getAsJsonObject("type").get("id"))
                    && matches(query.get("years"), special.get("year"))
                    && matches(query.get("grades"), special.get("gradeId"))) {
                found.add(special.has("paperCount") ? special : PaperEndpoints.card(special));
            }
        }
        if ("1".equals(query.get("orderBy"))) {
            found.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()).reversed());
        } else if ("2".equals(query.get("orderBy"))) {
            found.sort(Comparator.comparing((JsonObject p) -> p.get("readSum").getAsInt()).reversed());
        }
        return ok(page(query, found));
    }

    /** A signed-in user's keyword goes first in the user's history of the subject and counts towards its hot searches. */
    private void record(JsonObject user, String subjectId, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        synchronized (data) {
            JsonObject hot = data.getAsJsonObject("hotSearches");
            if (!hot.has(subjectId)) {
                hot.add(subjectId, new JsonObject());
            }
            JsonObject counts = hot.getAsJsonObject(subjectId);
            counts.addProperty(keyword, counts.has(keyword) ? counts.get(keyword).getAsInt() + 1 : 1);
            if (user != null) {
                JsonArray history = new JsonArray();
                history.add(keyword);
                for (JsonElement old : records(user, subjectId)) {
                    if (!old.getAsJsonObject().get("keyword").getAsString().equals(keyword)) {
                        history.add(old.getAsJsonObject().get("keyword"));
                    }
                }
                user.getAsJsonObject("searchRecords").add(subjectId, history);
            }
        }
    }

    private static JsonArray records(JsonObject user, String subjectId) {
        if (!user.has("searchRecords")) {
            user.add("searchRecords", new JsonObject());
        }
        JsonArray list = new JsonArray();
        JsonElement history = user.getAsJsonObject("searchRecords").get(subjectId);
        for (JsonElement keyword : history == null ? new JsonArray() : history.getAsJsonArray()) {
            JsonObject record = new JsonObject();
            record.add("keyword", keyword);
            list.add(record);
        }
        return list;
    }

    private BackendServer.Reply clearRecords(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            records(user, m.group(1));
            user.getAsJsonObject("searchRecords").remove(m.group(1));
        }
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    /** The subject's ten most searched keywords. */
    private BackendServer.Reply hotSearches(HttpExchange ex, Matcher m) {
        JsonObject counts = data.getAsJsonObject("hotSearches").getAsJsonObject(m.group(1));
        List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(counts == null ? java.util.Collections.emptySet() : counts.entrySet());
        entries.sort(Comparator.comparing((Map.Entry<String, JsonElement> e) -> e.getValue().getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : entries.subList(0, Math.min(10, entries.size()))) {
            JsonObject record = new JsonObject();
            record.addProperty("keyword", entry.getKey());
            list.add(record);
        }
        return ok(list);
    }

    private BackendServer.Reply searchRecommends(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        String subjectId = BackendServer.required(query(ex).get("subjectId"), "subjectId");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("searchRecommends")) {
            if (element.getAsJsonObject().get("subjectId").getAsString().equals(subjectId)) {
                list.add(element);
            }
        }
        return ok(list);
    }

    /** The subject's most read papers. */
    private BackendServer.Reply hotPapers(HttpExchange ex, Matcher m) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("papers")) {
            if (element.getAsJsonObject().get("subjectId").getAsString().equals(m.group(1))) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> p.get("readSum").getAsInt()).reversed());
        Map<String, String> firstFive = new java.util.HashMap<>();
        firstFive.put("pageSize", "5");
        return ok(page(firstFive, found));
    }

    private boolean fits(JsonObject question, Map<String, String> query) {
        String chapter = query.getOrDefault("chapters", "0");
        if (!"0".equals(chapter) && java.util.Collections.disjoint(strings(question, "chapterIds"), chapterAndBelow(chapter))) {
            return false;
        }
        String knowledge = query.getOrDefault("knowledges", "0");
        if (!"0".equals(knowledge) && java.util.Collections.disjoint(list(question, "knowledgeIds"), knowledgeAndBelow(knowledge))) {
            return false;
        }
        String keyword = query.getOrDefault("keyword", "");
        if (!keyword.isEmpty() && !(question.get("title").getAsString() + question.get("body").getAsString()).contains(keyword)) {
            return false;
        }
        return matches(query.get("types"), question.getAsJsonObject("type").get("id"))
                && matches(query.get("diffs"), question.getAsJsonObject("diff").get("id"))
                && matches(query.get("years"), question.get("year"))
                && matches(query.get("sources"), question.get("sourceId"))
                && (isAny(query.get("areas")) || strings(question, "areaIds").contains(query.get("areas")));
    }

    private static boolean isAny(String wanted) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted);
    }

    private static boolean matches(String wanted, JsonElement value) {
        return isAny(wanted) || value != null && wanted.equals(value.getAsString());
    }

    private static List<String> list(JsonObject object, String key) {
        return object.has(key) ? strings(object, key) : new ArrayList<>();
    }

    /** The question as the app reads it: its knowledge points by name, and whether the user collected it. */
    private JsonObject forUser(HttpExchange ex, JsonObject question, JsonObject user) {
        JsonObject copy = question.deepCopy();
        JsonArray knowledges = new JsonArray();
        for (String id : list(question, "knowledgeIds")) {
            for (JsonElement node : data.getAsJsonArray("knowledge")) {
                if (node.getAsJsonObject().get("id").getAsString().equals(id)) {
                    knowledges.add(knowledgeNode(node.getAsJsonObject()));
                }
            }
        }
        copy.add("knowledges", knowledges);
        return BackendServer.withBase(ex, collectedBy(user, copy)).getAsJsonObject();
    }

    /** The question shown in a list, marked with whether the user collected it. */
    static JsonObject collectedBy(JsonObject user, JsonObject question) {
        question.addProperty("collect", user != null && collected(user).contains(question.get("id").getAsString()));
        return question;
    }

    private static List<String> collected(JsonObject user) {
        if (!user.has("collectedQues")) {
            user.add("collectedQues", new JsonArray());
        }
        return strings(user, "collectedQues");
    }

    private BackendServer.Reply collect(HttpExchange ex, Matcher m) throws IOException, BackendServer.Reply {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String quesId = body.has("quesId") ? body.get("quesId").getAsString() : "0";
        if (server.question(quesId) == null) {
            return fail("10001", "试题不存在");
        }
        synchronized (data) {
            if (!collected(user).contains(quesId)) {
                user.getAsJsonArray("collectedQues").add(quesId);
            }
        }
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    private BackendServer.Reply uncollect(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            boolean removed = collected(user).contains(m.group(2));
            JsonArray kept = new JsonArray();
            for (String id : collected(user)) {
                if (!id.equals(m.group(2))) {
                    kept.add(id);
                }
            }
            user.add("collectedQues", kept);
            return removed ? ok(new com.google.gson.JsonPrimitive(true)) : fail("10001", "试题未收藏");
        }
    }

    /**
     * A question with its knowledge points (each with the points above it) and whether the user collected it;
     * its answer and analysis images are shown (auth 1) to a member of the subject only; the signed-in user's history keeps it.
     */
    private BackendServer.Reply detail(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject question = server.question(m.group(2));
        if (question == null) {
            return fail("10001", "试题不存在");
        }
        JsonObject user = server.signedInUser(ex);
        JsonObject detail = forUser(ex, question, user);
        JsonArray knowledges = new JsonArray();
        for (JsonElement element : detail.getAsJsonArray("knowledges")) {
            for (JsonObject node = element.getAsJsonObject(); node != null; node = knowledge(node.get("pid").getAsString())) {
                if (!knowledges.contains(node)) {
                    knowledges.add(node);
                }
            }
        }
        detail.add("knowledges", knowledges);
        detail.addProperty("auth", member(user, question.get("subjectId").getAsString()) ? 1 : 0);
        detail.addProperty("answerImg", BackendServer.base(ex) + "static/ques/answer-" + m.group(2) + ".png");
        detail.addProperty("parseImg", BackendServer.base(ex) + "static/ques/analysis-" + m.group(2) + ".png");
        if (user != null) {
            synchronized (data) {
                PaperEndpoints.remember(user, "quesHistory", m.group(2));
            }
        }
        return ok(detail);
    }

    private JsonObject knowledge(String id) {
        for (JsonElement node : data.getAsJsonArray("knowledge")) {
            if (node.getAsJsonObject().get("id").getAsString().equals(id)) {
                return knowledgeNode(node.getAsJsonObject());
            }
        }
        return null;
    }

    /** A paid group of the subject that has not expired. */
    static boolean member(JsonObject user, String subjectId) {
        JsonElement group = user == null || !user.has("groups") ? null : user.getAsJsonObject("groups").get(subjectId);
        if (group == null || !group.isJsonObject()) {
            return false;
        }
        JsonElement expires = group.getAsJsonObject().get("expireDate");
        return expires != null && !expires.isJsonNull() && expires.getAsString().compareTo(BackendServer.time(System.currentTimeMillis())) > 0;
    }

    /** Questions of the subject that share a knowledge point with the question. */
    private JsonArray similar(HttpExchange ex, String id) throws BackendServer.Reply {
        JsonObject question = server.question(id);
        if (question == null) {
            throw fail("10001", "试题不存在");
        }
        JsonObject user = server.signedInUser(ex);
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("questions")) {
            JsonObject other = element.getAsJsonObject();
            if (other != question && other.get("subjectId").equals(question.get("subjectId"))
                    && !java.util.Collections.disjoint(list(other, "knowledgeIds"), list(question, "knowledgeIds"))) {
                list.add(forUser(ex, other, user));
            }
        }
        return list;
    }

    /** The answer or the analysis of a question, written on an image as the app shows it. */
    private BackendServer.Reply solution(HttpExchange ex, Matcher m) throws IOException {
        JsonObject question = server.question(m.group(2));
        JsonElement text = question == null ? null : question.get(m.group(1));
        if (text == null) {
            return new BackendServer.Reply(404, BackendServer.message("服务不存在"));
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(600, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 600, 80);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 24));
        g.drawString(("answer".equals(m.group(1)) ? "【答案】" : "【解析】") + text.getAsString(), 12, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        return new BackendServer.Reply(200, out.toByteArray());
    }

    /** The most papers a paper basket holds. */
    static final int PAPER_BASKET_SIZE = 30;

    /**
     * A page of the subject's papers of a tab (typeGroups: the tab's tag; none = every paper), narrowed by chapter,
     * area, grade and level, newest first; the user's basket papers are marked.
     */
    private BackendServer.Reply papers(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        JsonObject user = server.signedInUser(ex);
        String tag = null;
        for (JsonElement element : data.getAsJsonArray("filters")) {
            JsonObject tab = element.getAsJsonObject();
            if (tab.get("typeId").getAsInt() == 3 && tab.get("subjectId").getAsString().equals(m.group(1))
                    && tab.get("id").getAsString().equals(query.get("typeGroups")) && tab.has("tag")) {
                tag = tab.get("tag").getAsString();
            }
        }
        String chapter = query.getOrDefault("chapters", "0");
        List<String> basket = user == null ? new ArrayList<>() : paperIds(user, m.group(1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject();
            if (paper.get("subjectId").getAsString().equals(m.group(1)) && (tag == null || strings(paper, "tags").contains(tag))
                    && ("0".equals(chapter) || !java.util.Collections.disjoint(strings(paper, "chapterIds"), chapterAndBelow(chapter)))
                    && (isAny(query.get("areas")) || strings(paper, "areaIds").contains(query.get("areas")))
                    && matches(query.get("grades"), paper.getAsJsonObject("grade").get("id"))
                    && matches(query.get("levels"), paper.getAsJsonObject("level").get("id"))) {
                JsonObject copy = paper.deepCopy();
                copy.addProperty("paperBasket", basket.contains(paper.get("id").getAsString()));
                found.add(copy);
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()).reversed());
        return ok(page(query, found));
    }

    private static List<String> paperIds(JsonObject user, String bankId) {
        if (!user.has("paperBaskets")) {
            user.add("paperBaskets", new JsonObject());
        }
        if (!user.getAsJsonObject("paperBaskets").has(bankId)) {
            user.getAsJsonObject("paperBaskets").add(bankId, new JsonArray());
        }
        return strings(user.getAsJsonObject("paperBaskets"), bankId);
    }

    /** A paper goes into the user's paper basket of the subject, which holds 30 at most. */
    private BackendServer.Reply addPaper(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            List<String> basket = paperIds(user, m.group(2));
            if (!basket.contains(m.group(1))) {
                if (basket.size() >= PAPER_BASKET_SIZE) {
                    return ok(new com.google.gson.JsonPrimitive("最多只能选择" + PAPER_BASKET_SIZE + "份试卷"));
                }
                user.getAsJsonObject("paperBaskets").getAsJsonArray(m.group(2)).add(m.group(1));
            }
        }
        return ok(new com.google.gson.JsonPrimitive("加入成功"));
    }

    /** A paper leaves the user's paper basket of the subject; paper 0 empties the basket. */
    private BackendServer.Reply removePaper(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonArray kept = new JsonArray();
            for (String id : paperIds(user, m.group(2))) {
                if (!id.equals(m.group(1)) && !"0".equals(m.group(1))) {
                    kept.add(id);
                }
            }
            user.getAsJsonObject("paperBaskets").add(m.group(2), kept);
        }
        return ok(new com.google.gson.JsonPrimitive("删除成功"));
    }

    private List<JsonObject> basketPapers(JsonObject user, String bankId) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : paperIds(user, bankId)) {
            for (JsonElement element : data.getAsJsonArray("papers")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject copy = element.getAsJsonObject().deepCopy();
                    copy.addProperty("paperBasket", true);
                    list.add(copy);
                }
            }
        }
        return list;
    }

    private BackendServer.Reply paperBasket(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonArray list = new JsonArray();
        basketPapers(server.user(ex), m.group(1)).forEach(list::add);
        return ok(list);
    }

    /** The questions of the basket's papers (each once), narrowed by the list filters, as a question list page. */
    private BackendServer.Reply compile(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        JsonObject structures = data.has("paperStructures") ? data.getAsJsonObject("paperStructures") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject paper : basketPapers(user, m.group(1))) {
            JsonElement sections = structures.get(paper.get("id").getAsString());
            for (JsonElement section : sections == null ? new JsonArray() : sections.getAsJsonArray()) {
                for (String id : strings(section.getAsJsonObject(), "quesIds")) {
                    JsonObject question = server.question(id);
                    if (question != null && seen.add(id) && fits(question, query)) {
                        found.add(forUser(ex, question, user));
                    }
                }
            }
        }
        return ok(page(query, found));
    }

    /** What a shared question carries: its title, the page its link and QR code open, and the texts around them. */
    private BackendServer.Reply shareParams(HttpExchange ex, Matcher m) throws IOException, BackendServer.Reply {
        JsonObject body = body(ex);
        if (!"QUES".equals(BackendServer.text(body, "shareType"))) {
            return fail("10001", "分享类型不支持");
        }
        JsonObject question = server.question(BackendServer.required(BackendServer.text(body, "sourceId"), "sourceId"));
        if (question == null) {
            return fail("10001", "试题不存在");
        }
        String link = BackendServer.base(ex) + "share/ques/" + question.get("id").getAsString();
        JsonObject params = new JsonObject();
        params.add("title", question.get("title"));
        params.addProperty("description", question.get("knowledgeInfo").getAsString());
        params.addProperty("coverUrl", BackendServer.base(ex) + "static/topic.png");
        params.addProperty("shareLink", link);
        params.addProperty("logo", BackendServer.base(ex) + "static/topic.png");
        params.addProperty("preFixText", "我在组卷网发现了一道好题：");
        params.addProperty("codeText", "扫码查看试题");
        return ok(params);
    }

    /** The page a shared question's link opens: its stem. */
    private BackendServer.Reply sharePage(HttpExchange ex, Matcher m) {
        JsonObject question = server.question(m.group(1));
        if (question == null) {
            return new BackendServer.Reply(404, BackendServer.message("服务不存在"));
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        String page = "<html><body><h3>" + question.get("title").getAsString() + "</h3>" + question.get("body").getAsString() + "</body></html>";
        return new BackendServer.Reply(200, page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
