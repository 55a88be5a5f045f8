// Backend stand-in (see BackendServer): the endpoints of paper detail, paper lists and the columns.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

final class PaperEndpoints {
    private final BackendServer server;
    private final JsonObject data;

    PaperEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-paper.json");
        // the papers' questions join the one question bank
        data.getAsJsonArray("questions").addAll(data.remove("moreQuestions").getAsJsonArray());
        data.getAsJsonArray("filters").addAll(data.remove("essayFilters").getAsJsonArray());
        server.route("GET", "/app-server/v1/paper/detail/(\\d+)/(\\d+)", this::paperDetail);
        server.route("POST", "/app-server/v1/paper/collect", this::collectPaper);
        server.route("DELETE", "/app-server/v1/paper/collect/(\\d+)/(\\d+)", this::uncollectPaper);
        server.route("POST", "/app-server/v1/paper/parallelPaper", this::parallelPaper);
        server.route("GET", "/app-server/v1/special/(\\d+)", this::special);
        server.route("GET", "/app-server/v1/column/(\\d+)", this::columns);
        server.route("GET", "/app-server/v1/column/type/(\\d+)", this::columnTypes);
        server.route("GET", "/app-server/v1/column/paper/(\\d+)", this::columnPapers);
        server.route("GET", "/app-server/v1/column/paper/detail/(\\d+)", this::columnPaper);
        server.route("GET", "/audio/([\\w-]+)\\.wav", this::audio);
        server.route("GET", "/app-server/v1/product/scene", (ex, m) -> ok(data.get("productScenes")));
        server.route("GET", "/app-server/v1/product/(\\d+)", this::products);
        server.route("GET", "/app-server/v1/product/paper/(\\d+)", this::productPaper);
        server.route("GET", "/app-server/v1/special/(\\d+)/(\\d+)", this::specialNode);
        server.route("GET", "/app-server/v1/compositionColumn/specialId", this::essaySpecials);
        server.route("GET", "/app-server/v1/compositionColumn/quesList/(\\d+)/(\\d+)", this::essays);
        server.route("GET", "/app-server/v1/column/papers/(\\d+)", this::politicsPapers);
        server.route("GET", "/app-server/v1/basicData/solveMethod/(\\d+)", this::solveMethods);
        server.route("GET", "/app-server/v1/history/(paper|ques|special)", this::history);
        server.route("GET", "/app-server/v1/userBank/(collectTopic|removeTopic)/(\\d+)/(\\d+)", this::collectTopic);
        new ArchiveEndpoints(server);
    }

    /** An entry of a pool (papers, questions, ...) by id, or null. */
    JsonObject find(String pool, String id) {
        for (JsonElement element : data.getAsJsonArray(pool)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's list under the key, made empty the first time. */
    static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    static int indexOf(JsonArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(key).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** A copy of a pool entry without the server's own filter fields. */
    static JsonObject shown(JsonObject entry) {
        JsonObject copy = entry.deepCopy();
        for (String key : new String[]{"subjectId", "tags", "chapterIds", "areaIds"}) {
            copy.remove(key);
        }
        return copy;
    }

    /** A paper's question groups with the questions themselves, each marked, for a user given, with whether the user collected it. */
    static JsonArray structure(JsonObject data, String paperId, JsonObject user) {
        JsonArray groups = new JsonArray();
        JsonElement stored = data.getAsJsonObject("paperStructures").get(paperId);
        for (JsonElement element : stored == null ? new JsonArray() : stored.getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject(), out = new JsonObject();
            out.add("name", group.get("name"));
            out.add("quesTypeNo", group.get("quesTypeNo"));
            JsonArray questions = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("quesIds")) {
                for (JsonElement question : data.getAsJsonArray("questions")) {
                    if (question.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                        questions.add(user == null ? shown(question.getAsJsonObject()) : QuestionEndpoints.collectedBy(user, shown(question.getAsJsonObject())));
                    }
                }
            }
            out.add("list", questions);
            groups.add(out);
        }
        return groups;
    }

    /**
     * A paper of the subject with its question groups (existAudio 1 when a question of them has audio); each view counts in readSum and, for a
     * signed-in user, goes to the top of the paper history. auth is 1 for a member of the subject.
     */
    private Reply paperDetail(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.signedInUser(ex);
        synchronized (data) {
            JsonObject paper = find("papers", m.group(2));
            if (paper == null || !paper.get("subjectId").getAsString().equals(m.group(1))) {
                throw fail("30001", "试卷不存在");
            }
            paper.addProperty("readSum", paper.get("readSum").getAsInt() + 1);
            JsonObject detail = shown(paper);
            detail.addProperty("subjectId", paper.get("subjectId").getAsInt());
            JsonArray groups = structure(data, m.group(2), user);
            detail.add("structuredQuesList", groups);
            detail.addProperty("existAudio", existAudio(groups.asList().stream().flatMap(group -> group.getAsJsonObject().getAsJsonArray("list").asList().stream())));
            detail.addProperty("collect", user != null && indexOf(list(user, "paperCollects"), "paperId", m.group(2)) >= 0);
            detail.addProperty("auth", auth(user, m.group(1)));
            if (user != null) {
                remember(user, "paperHistory", m.group(2));
            }
            return ok(detail);
        }
    }

    /** A reply's existAudio: 1 when one of the questions has audio (not blank), else 0. */
    static int existAudio(java.util.stream.Stream<JsonElement> questions) {
        return questions.map(question -> text(question.getAsJsonObject(), "audio")).anyMatch(audio -> audio != null && !audio.isBlank()) ? 1 : 0;
    }

    /** A paper's auth: 1 for a member of its subject (the user holds a group there that has not expired), else 0. */
    static int auth(JsonObject user, String subjectId) {
        return QuestionEndpoints.member(user, subjectId) ? 1 : 0;
    }

    /** Collects a paper into a folder of the user's bank (none given: the default one); true when newly collected. */
    private Reply collectPaper(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String paperId = required(text(body, "paperId"), "paperId");
        synchronized (data) {
            if (find("GOOD_LESSON".equals(text(body, "userBankCollectType")) ? "products" : "papers", paperId) == null) {
                throw fail("30001", "试卷不存在");
            }
            JsonArray collects = list(user, "paperCollects");
            if (indexOf(collects, "paperId", paperId) >= 0) {
                return ok(new com.google.gson.JsonPrimitive(false));
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("paperId", paperId);
            collect.add("subjectId", body.get("subjectId"));
            collect.addProperty("folderId", body.has("folderId") && !body.get("folderId").isJsonNull() ? body.get("folderId").getAsInt() : 0);
            collect.add("userBankCollectType", body.get("userBankCollectType"));
            collect.addProperty("time", time(System.currentTimeMillis()));
            collects.add(collect);
            return ok(new com.google.gson.JsonPrimitive(true));
        }
    }

    private Reply uncollectPaper(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            JsonArray collects = list(user, "paperCollects");
            int at = indexOf(collects, "paperId", m.group(2));
            if (at < 0) {
                throw fail("30002", "试卷未收藏");
            }
            collects.remove(at);
            return ok(new com.google.gson.JsonPrimitive(true));
        }
    }

    /**
     * A parallel version of a paper: in each group, every question is replaced by another of the
     * same subject and type on the same knowledge point (failing that, any other of that type)
     * that is neither in the paper nor picked already; a question with no such match stays as it was, in its place.
     */
    private Reply parallelPaper(HttpExchange ex, Matcher m) throws Exception {
        server.user(ex);
        JsonObject body = body(ex);
        String paperId = required(text(body, "source"), "source");
        if (!"PAPER".equals(text(body, "type"))) {
            throw fail("10001", "type不支持");
        }
        synchronized (data) {
            JsonObject paper = find("papers", paperId);
            if (paper == null || !paper.get("subjectId").getAsString().equals(text(body, "subjectId"))) {
                throw fail("30001", "试卷不存在");
            }
            JsonArray groups = structure(data, paperId, null);
            java.util.Set<String> used = new java.util.HashSet<>();
            groups.forEach(group -> group.getAsJsonObject().getAsJsonArray("list").forEach(q -> used.add(q.getAsJsonObject().get("id").getAsString())));
            for (JsonElement element : groups) {
                JsonArray similar = new JsonArray();
                for (JsonElement original : element.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject twin = twin(original.getAsJsonObject(), paper.get("subjectId").getAsString(), used);
                    if (twin != null) {
                        used.add(twin.get("id").getAsString());
                        similar.add(shown(twin));
                    } else {
                        similar.add(original);
                    }
                }
                element.getAsJsonObject().add("list", similar);
            }
            JsonObject result = new JsonObject();
            result.addProperty("title", paper.get("title").getAsString() + "（平行卷）");
            result.add("list", groups);
            return ok(result);
        }
    }

    private JsonObject twin(JsonObject original, String subjectId, java.util.Set<String> used) {
        JsonObject sameType = null;
        for (JsonElement element : data.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("subjectId").getAsString().equals(subjectId) && !used.contains(question.get("id").getAsString())
                    && question.getAsJsonObject("type").get("id").equals(original.getAsJsonObject("type").get("id"))) {
                if (question.get("knowledgeInfo").equals(original.get("knowledgeInfo"))) {
                    return question;
                }
                sameType = sameType == null ? question : sameType;
            }
        }
        return sameType;
    }

    /** The subject's albums for the home feed, each with its catalogue. */
    static JsonArray specials(JsonObject data, String subjectId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("specials")) {
            JsonObject special = element.getAsJsonObject();
            if (special.get("subjectId").getAsString().equals(subjectId)) {
                list.add(card(special));
            }
        }
        return list;
    }

    /** An album with its catalogue and its count of question sets. */
    static JsonObject card(JsonObject special) {
        java.util.List<JsonObject> leaves = new java.util.ArrayList<>();
        leaves(special, leaves);
        JsonObject card = tree(special);
        for (String key : new String[]{"title", "time", "readSum", "type", "auths"}) {
            card.add(key, special.get(key));
        }
        card.addProperty("paperCount", leaves.size());
        return card;
    }

    /** The question set of the id in an album (null where the album or the set is not there). */
    static JsonObject leaf(JsonObject special, String id) {
        java.util.List<JsonObject> leaves = new java.util.ArrayList<>();
        if (special != null) {
            leaves(special, leaves);
        }
        return leaves.stream().filter(node -> node.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** The leaves of an album's tree: its question sets. */
    private static void leaves(JsonObject node, java.util.List<JsonObject> into) {
        if (node.has("questions")) {
            into.add(node);
        }
        for (JsonElement child : node.has("children") ? node.getAsJsonArray("children") : new JsonArray()) {
            leaves(child.getAsJsonObject(), into);
        }
    }

    /** A copy of an album tree without the leaves' question lists. */
    private static JsonObject tree(JsonObject node) {
        JsonObject copy = new JsonObject();
        for (String key : new String[]{"id", "specialChildId", "name"}) {
            if (node.has(key)) {
                copy.add(key, node.get(key));
            }
        }
        if (node.has("children")) {
            JsonArray children = new JsonArray();
            node.getAsJsonArray("children").forEach(child -> children.add(tree(child.getAsJsonObject())));
            copy.add("children", children);
        }
        return copy;
    }

    /** An album with its catalogue; each opening counts in readSum. collected: in the user's bank. */
    private Reply special(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.signedInUser(ex);
        synchronized (data) {
            JsonObject special = find("specials", m.group(1));
            if (special == null) {
                throw fail("30003", "专辑不存在");
            }
            special.addProperty("readSum", special.get("readSum").getAsInt() + 1);
            JsonObject bean = card(special);
            bean.addProperty("collected", user != null && indexOf(list(user, "topicCollects"), "id", m.group(1)) >= 0);
            if (user != null) {
                remember(user, "specialHistory", m.group(1));
            }
            return ok(bean);
        }
    }

    /**
     * One question set of an album; existAudio 1 when a question of it has audio. An album for members gives a signed-in user who is no member of
     * its subject auth 0; the app then shows the set locked with the order button.
     */
    private Reply specialNode(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.signedInUser(ex);
        synchronized (data) {
            JsonObject special = find("specials", m.group(1));
            JsonObject leaf = java.util.Optional.ofNullable(leaf(special, m.group(2))).orElseThrow(() -> fail("30003", "专辑不存在"));
            JsonObject detail = new JsonObject();
            detail.add("id", leaf.get("id"));
            detail.add("title", leaf.get("name"));
            detail.add("time", special.get("time"));
            detail.add("readSum", special.get("readSum"));
            detail.addProperty("subjectId", special.get("subjectId").getAsInt());
            JsonArray questions = new JsonArray();
            leaf.getAsJsonArray("questions").forEach(id -> questions.add(shown(find("questions", id.getAsString()))));
            detail.add("quesList", questions);
            detail.addProperty("quesCount", questions.size());
            detail.addProperty("existAudio", existAudio(questions.asList().stream()));
            JsonObject groups = user == null ? null : user.getAsJsonObject("groups");
            boolean member = groups != null && groups.has(special.get("subjectId").getAsString());
            detail.addProperty("auth", !special.get("forMembers").getAsBoolean() || member ? 1 : 0);
            return ok(detail);
        }
    }

    /** Puts an album into the user's bank of the subject, or takes it out. */
    private Reply collectTopic(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (data) {
            if (find("specials", m.group(3)) == null) {
                throw fail("30003", "专辑不存在");
            }
            JsonArray collects = list(user, "topicCollects");
            int at = indexOf(collects, "id", m.group(3));
            if (m.group(1).equals("collectTopic") == at >= 0) {
                throw fail("30002", at >= 0 ? "专辑已收藏" : "专辑未收藏");
            }
            if (at >= 0) {
                collects.remove(at);
            } else {
                JsonObject collect = new JsonObject();
                collect.addProperty("id", m.group(3));
                collect.addProperty("bankId", m.group(2));
                collect.addProperty("time", time(System.currentTimeMillis()));
                collects.add(collect);
            }
            return ok(new com.google.gson.JsonPrimitive(true));
        }
    }

    /**
     * The good-lesson resources of a subject bank, one scene (secondId) at a time, of a chapter
     * (categoryId; 0: all), newest first, paged; collect: in the user's bank.
     */
    private Reply products(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.signedInUser(ex);
        java.util.Map<String, String> query = query(ex);
        String scene = required(query.get("secondId"), "secondId"), chapter = query.getOrDefault("categoryId", "0");
        int pageIndex = Integer.parseInt(query.getOrDefault("pageIndex", "1")), pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        synchronized (data) {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("bankId").getAsString().equals(m.group(1)) && product.get("senceId").getAsString().equals(scene)
                        && ("0".equals(chapter) || BackendServer.strings(product, "categories").contains(chapter))) {
                    found.add(product);
                }
            }
            found.sort((a, b) -> b.get("addTime").getAsString().compareTo(a.get("addTime").getAsString()));
            JsonArray list = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
                JsonObject item = found.get(i).deepCopy();
                item.addProperty("collect", user != null && indexOf(list(user, "paperCollects"), "paperId", item.get("id").getAsString()) >= 0);
                item.add("sence", find("productScenes", scene));
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", found.size());
            page.add("list", list);
            return ok(page);
        }
    }

    /** A good-lesson resource opened as a paper: its questions in one group, none without questions (existAudio as a paper's); each opening counts in readSum. */
    private Reply productPaper(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.signedInUser(ex);
        synchronized (data) {
            JsonObject product = find("products", m.group(1));
            if (product == null) {
                throw fail("30001", "试卷不存在");
            }
            product.addProperty("readSum", product.get("readSum").getAsInt() + 1);
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"id", "title", "readSum", "quesCount", "year"}) {
                detail.add(key, product.get(key));
            }
            detail.add("time", product.get("addTime"));
            detail.addProperty("subjectId", product.get("bankId").getAsInt());
            detail.add("sence", find("productScenes", product.get("senceId").getAsString()));
            JsonObject group = new JsonObject();
            group.addProperty("name", "一、" + detail.getAsJsonObject("sence").get("name").getAsString());
            group.addProperty("quesTypeNo", "");
            JsonArray questions = new JsonArray();
            product.getAsJsonArray("quesIds").forEach(id -> questions.add(QuestionEndpoints.collectedBy(user, shown(find("questions", id.getAsString())))));
            group.add("list", questions);
            JsonArray groups = new JsonArray();
            if (questions.size() > 0) groups.add(group);
            detail.add("structuredQuesList", groups);
            detail.addProperty("existAudio", existAudio(questions.asList().stream()));
            detail.addProperty("collect", user != null && indexOf(list(user, "paperCollects"), "paperId", m.group(1)) >= 0);
            detail.addProperty("auth", auth(user, product.get("bankId").getAsString()));
            return ok(detail);
        }
    }

    /** One page (from 1) of a list, in the app's page shape. */
    static JsonObject page(java.util.List<? extends JsonElement> all, int pageIndex, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
            list.add(all.get(i).deepCopy());
        }
        int pages = (all.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", pages);
        page.addProperty("size", list.size());
        page.addProperty("total", all.size());
        page.addProperty("firstPage", pageIndex == 1);
        page.addProperty("hasNextPage", pageIndex < pages);
        page.addProperty("finished", pageIndex >= pages);
        page.add("list", list);
        return page;
    }

    /** A column's papers of one type (none: all), newest first, in their list shape. */
    private java.util.List<JsonObject> columnPaperList(String columnId, String typeId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("columnPapers")) {
            JsonObject paper = element.getAsJsonObject();
            if (paper.get("columnId").getAsString().equals(columnId)
                    && (typeId == null || typeId.isEmpty() || paper.get("twoTypeId").getAsString().equals(typeId))) {
                JsonObject item = paper.deepCopy();
                item.remove("paperView");
                item.remove("audioFile");
                found.add(item);
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    /** The subject's columns, each with its two newest papers. */
    private Reply columns(HttpExchange ex, Matcher m) {
        synchronized (data) {
            JsonArray columns = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("columns")) {
                JsonObject column = element.getAsJsonObject();
                if (column.get("subjectId").getAsString().equals(m.group(1))) {
                    JsonObject bean = new JsonObject();
                    bean.add("columnId", column.get("columnId"));
                    bean.add("name", column.get("name"));
                    JsonArray papers = new JsonArray();
                    columnPaperList(column.get("columnId").getAsString(), null).stream().limit(2).forEach(papers::add);
                    bean.add("paperList", papers);
                    columns.add(bean);
                }
            }
            return ok(columns);
        }
    }

    private Reply columnTypes(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            JsonObject column = null;
            for (JsonElement element : data.getAsJsonArray("columns")) {
                column = element.getAsJsonObject().get("columnId").getAsString().equals(m.group(1)) ? element.getAsJsonObject() : column;
            }
            if (column == null) {
                throw fail("30004", "专栏不存在");
            }
            JsonArray types = new JsonArray();
            for (JsonElement element : column.getAsJsonArray("types")) {
                JsonObject type = element.getAsJsonObject().deepCopy();
                type.addProperty("columnId", m.group(1));
                type.addProperty("viewsNum", columnPaperList(m.group(1), type.get("id").getAsString()).stream()
                        .mapToInt(paper -> paper.get("viewsNum").getAsInt()).sum());
                types.add(type);
            }
            return ok(types);
        }
    }

    private Reply columnPapers(HttpExchange ex, Matcher m) {
        java.util.Map<String, String> query = query(ex);
        synchronized (data) {
            return ok(page(columnPaperList(m.group(1), query.get("typeId")), Integer.parseInt(query.getOrDefault("pageIndex", "1")), 10));
        }
    }

    /** A column paper to read, with the address of its recording if it has one; each reading counts in viewsNum. */
    private Reply columnPaper(HttpExchange ex, Matcher m) throws Reply {
        synchronized (data) {
            JsonObject paper = find("columnPapers", m.group(1));
            if (paper == null) {
                throw fail("30001", "试卷不存在");
            }
            paper.addProperty("viewsNum", String.valueOf(paper.get("viewsNum").getAsInt() + 1));
            JsonObject detail = paper.deepCopy();
            String file = detail.remove("audioFile").getAsString();
            detail.addProperty("audioUrl", file.isEmpty() ? null : base(ex) + "audio/" + file);
            return ok(detail);
        }
    }

    /** A column paper's recording: two seconds of a 440 Hz tone, 8 kHz 16-bit mono WAV. */
    private Reply audio(HttpExchange ex, Matcher m) throws java.io.IOException {
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("columnPapers")) {
            known |= element.getAsJsonObject().get("audioFile").getAsString().equals(m.group(1) + ".wav");
        }
        if (!known) {
            return new Reply(404, message("服务不存在"));
        }
        int rate = 8000, samples = rate * 2;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        return new Reply(200, wav.array());
    }

    /** The essay zones of the composition column, as the home lists them. */
    private Reply essaySpecials(HttpExchange ex, Matcher m) {
        return ok(data.get("essaySpecials"));
    }

    /**
     * The essays of a subject bank in one column or of one type (0: all), newest first, paged; each other
     * query value is a filter on the essay's field of that name (0: any).
     */
    private Reply essays(HttpExchange ex, Matcher m) {
        java.util.Map<String, String> query = query(ex);
        int pageIndex = Integer.parseInt(query.getOrDefault("pageIndex", "1")), pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        synchronized (data) {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("essays")) {
                JsonObject essay = element.getAsJsonObject();
                boolean shown = essay.get("bankId").getAsString().equals(m.group(1))
                        && ("0".equals(m.group(2)) || essay.get("columnId").getAsString().equals(m.group(2))
                        || essay.get("typeId").getAsString().equals(m.group(2)));
                for (java.util.Map.Entry<String, String> filter : query.entrySet()) {
                    shown &= filter.getKey().startsWith("page") || "0".equals(filter.getValue())
                            || essay.has(filter.getKey()) && essay.get(filter.getKey()).getAsString().equals(filter.getValue());
                }
                if (shown) {
                    found.add(essay);
                }
            }
            found.sort((a, b) -> b.get("addTimeOn").getAsString().compareTo(a.get("addTimeOn").getAsString()));
            JsonObject page = page(found, pageIndex, pageSize);
            JsonObject essays = new JsonObject();
            essays.add("list", page.get("list"));
            essays.addProperty("count", page.getAsJsonArray("list").size());
            essays.add("total", page.get("total"));
            essays.add("finished", page.get("finished"));
            return ok(essays);
        }
    }

    /**
     * The politics column's papers of a subject bank, newest first, paged: onlyFetchOfficial, the
     * official media's only; knowledgeId (0: any), those on that hot topic.
     */
    private Reply politicsPapers(HttpExchange ex, Matcher m) {
        java.util.Map<String, String> query = query(ex);
        String topic = query.getOrDefault("knowledgeId", "0");
        synchronized (data) {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("politicsPapers")) {
                JsonObject paper = element.getAsJsonObject();
                if (paper.get("bankId").getAsString().equals(m.group(1))
                        && (!"true".equals(query.get("onlyFetchOfficial")) || paper.get("official").getAsInt() == 1)
                        && ("0".equals(topic) || BackendServer.strings(paper, "knowledgeIds").contains(topic))) {
                    found.add(paper);
                }
            }
            found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return ok(page(found, Integer.parseInt(query.getOrDefault("pageIndex", "1")), Integer.parseInt(query.getOrDefault("pageSize", "10"))));
        }
    }

    /** The solving methods (hot topics) of a subject bank, as a tree. */
    private Reply solveMethods(HttpExchange ex, Matcher m) {
        JsonArray methods = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("solveMethods")) {
            if (element.getAsJsonObject().get("bankId").getAsString().equals(m.group(1))) {
                methods.add(element);
            }
        }
        return ok(methods);
    }

    /**
     * The signed-in user's history of papers, questions or albums in a subject, last seen first,
     * paged; each entry as its list shows it.
     */
    private Reply history(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        java.util.Map<String, String> query = query(ex);
        String subjectId = required(query.get("subjectId"), "subjectId");
        String pool = m.group(1).equals("paper") ? "papers" : m.group(1).equals("ques") ? "questions" : "specials";
        synchronized (data) {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            JsonArray seen = list(user, m.group(1).equals("ques") ? "quesHistory" : m.group(1) + "History");
            for (int i = seen.size() - 1; i >= 0; i--) {
                String id = seen.get(i).getAsJsonObject().get("id").getAsString();
                JsonObject entry = pool.equals("questions") ? server.question(id) : find(pool, id);
                if (entry != null && entry.get("subjectId").getAsString().equals(subjectId)) {
                    found.add(pool.equals("specials") ? card(entry) : pool.equals("questions") ? QuestionEndpoints.collectedBy(user, shown(entry)) : shown(entry));
                }
            }
            return ok(page(found, Integer.parseInt(query.getOrDefault("pageIndex", "1")), 10));
        }
    }

    /** The entry goes last (latest) in the user's history of that kind. */
    static void remember(JsonObject user, String key, String id) {
        JsonArray history = list(user, key);
        int at = indexOf(history, "id", id);
        if (at >= 0) {
            history.remove(at);
        }
        JsonObject seen = new JsonObject();
        seen.addProperty("id", id);
        seen.addProperty("time", time(System.currentTimeMillis()));
        history.add(seen);
    }
}
