// Backend stand-in (see BackendServer): the endpoints of part F, paper detail, paper lists and the columns.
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
        server.route("GET", "/app-server/v1/paper/detail/(\\d+)/(\\d+)", this::paperDetail);
        server.route("POST", "/app-server/v1/paper/collect", this::collectPaper);
        server.route("DELETE", "/app-server/v1/paper/collect/(\\d+)/(\\d+)", this::uncollectPaper);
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

    /** A paper's question groups with the questions themselves. */
    JsonArray structure(String paperId) {
        JsonArray groups = new JsonArray();
        JsonElement stored = data.getAsJsonObject("paperStructures").get(paperId);
        for (JsonElement element : stored == null ? new JsonArray() : stored.getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject(), out = new JsonObject();
            out.add("name", group.get("name"));
            out.add("quesTypeNo", group.get("quesTypeNo"));
            JsonArray questions = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("quesIds")) {
                JsonObject question = find("questions", id.getAsString());
                if (question != null) {
                    questions.add(shown(question));
                }
            }
            out.add("list", questions);
            groups.add(out);
        }
        return groups;
    }

    /**
     * A paper of the subject with its question groups; each view counts in readSum and, for a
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
            JsonArray groups = structure(m.group(2));
            detail.add("structuredQuesList", groups);
            detail.addProperty("collect", user != null && indexOf(list(user, "paperCollects"), "paperId", m.group(2)) >= 0);
            JsonObject groupsOfUser = user == null ? null : user.getAsJsonObject("groups");
            detail.addProperty("auth", groupsOfUser != null && groupsOfUser.has(m.group(1)) ? 1 : 0);
            if (user != null) {
                JsonArray history = list(user, "paperHistory");
                int at = indexOf(history, "id", m.group(2));
                if (at >= 0) {
                    history.remove(at);
                }
                JsonObject seen = new JsonObject();
                seen.addProperty("id", m.group(2));
                seen.addProperty("time", time(System.currentTimeMillis()));
                history.add(seen);
            }
            return ok(detail);
        }
    }

    /** Collects a paper into a folder of the user's bank (none given: the default one); true when newly collected. */
    private Reply collectPaper(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String paperId = required(text(body, "paperId"), "paperId");
        synchronized (data) {
            if (find("papers", paperId) == null) {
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
}
