// Backend stand-in (see BackendServer): my archives, the papers a user saved from the basket (BasketEndpoints keeps
// them on the user as "papers"): a page of them, one deleted, one read back with its questions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.regex.Matcher;

import static stubs.server.BackendServer.*;

/**
 * Serves a user's saved papers, kept on the user as "papers", through three routes registered on
 * the shared server in the constructor. The routes give a paged, newest-first list filtered by
 * subject, a delete by id, and a detail that flattens the paper's sections into a single group.
 * The list and the detail both build their summary through row, while delete and detail locate the
 * paper through find. Every handler first resolves the user from the auth token, then reads or
 * changes the papers while holding the lock on the server's data.
 */
final class ArchiveEndpoints {
    private final BackendServer server;

    ArchiveEndpoints(BackendServer server) {
        this.server = server;
        server.route("GET", "/app-server/v1/archive/list/(\\d+)", this::list);
        server.route("DELETE", "/app-server/v1/archive/(\\d+)", this::delete);
        // The detail pattern matches a subject and an archive id, but only the second group, the
        // archive id, is read.
        server.route("GET", "/app-server/v1/archive/detail/(\\d+)/(\\d+)", this::detail);
    }

    /** The page (from 0) of the user's archives of the subject, newest first. */
    private Reply list(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        Map<String, String> query = query(ex);
        // pageIndex counts from 0 here, unlike the 1-based coupon and homework paging; a
        // non-numeric value throws NumberFormatException, which the server's handler turns into a
        // 500.
        int pageIndex = Integer.parseInt(query.getOrDefault("pageIndex", "0"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        synchronized (server.data) {
            JsonArray found = new JsonArray();
            JsonArray papers = PaperEndpoints.list(user, "papers");
            // Walking the array from its end reverses storage order, so the last-stored paper
            // comes first; the path's subject id is compared as a string.
            for (int i = papers.size() - 1; i >= 0; i--) {
                JsonObject paper = papers.get(i).getAsJsonObject();
                if (paper.get("subjectId").getAsString().equals(m.group(1))) {
                    found.add(row(paper));
                }
            }
            JsonArray list = new JsonArray();
            // With 23 matches, pageIndex 2 and pageSize 10, this copies indexes 20 to 22, so count
            // is 3, total 23 and finished true because 30 >= 23; a page past the end gives an
            // empty list with finished true.
            for (int i = pageIndex * pageSize; i < Math.min(found.size(), (pageIndex + 1) * pageSize); i++) {
                list.add(found.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("count", list.size());
            page.addProperty("total", found.size());
            page.addProperty("finished", (pageIndex + 1) * pageSize >= found.size());
            return ok(page);
        }
    }

    /** An archive as its list shows it. */
    private static JsonObject row(JsonObject paper) {
        JsonObject row = new JsonObject();
        row.add("id", paper.get("id"));
        row.add("name", paper.get("paperName"));
        row.add("time", paper.get("time"));
        // Flattens every section's question list, so quesCount counts question rows across all
        // sections; existAudio is then decided by PaperEndpoints over those same rows.
        java.util.List<JsonElement> questions = paper.getAsJsonArray("structure").asList().stream()
                .flatMap(section -> section.getAsJsonObject().getAsJsonArray("list").asList().stream()).toList();
        row.addProperty("quesCount", questions.size());
        row.addProperty("existAudio", PaperEndpoints.existAudio(questions.stream()));
        return row;
    }

    /**
     * Compares the id as a string against each saved paper and returns the stored object itself,
     * so a caller that changes it changes the data; no match ends the request with code 10004
     * inside an HTTP 200 reply.
     */
    static JsonObject find(JsonObject user, String id) throws Reply {
        for (JsonElement paper : PaperEndpoints.list(user, "papers")) {
            if (paper.getAsJsonObject().get("id").getAsString().equals(id)) {
                return paper.getAsJsonObject();
            }
        }
        throw fail("10004", "组卷不存在");
    }

    private Reply delete(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (server.data) {
            // find runs first and throws 10004 for an unknown id, so then nothing is removed;
            // JsonArray.remove takes out the first element equal to the found paper.
            PaperEndpoints.list(user, "papers").remove(find(user, m.group(1)));
            return ok(new JsonPrimitive(true));
        }
    }

    /** The archive's questions in one group: each section's header (a question row marked as section), then its questions. */
    private Reply detail(HttpExchange ex, Matcher m) throws Reply {
        JsonObject user = server.user(ex);
        synchronized (server.data) {
            JsonObject paper = find(user, m.group(2));
            JsonArray list = new JsonArray();
            for (JsonElement element : paper.getAsJsonArray("structure")) {
                JsonObject section = element.getAsJsonObject();
                // Header rows sit in the same list as the questions and are told apart by section
                // true.
                JsonObject header = new JsonObject();
                header.addProperty("section", true);
                header.add("name", section.get("name"));
                // the header reads quesTypeNo before the name, which here carries its own number ("一、选择题")
                header.addProperty("quesTypeNo", "");
                header.add("choice", section.get("choice"));
                list.add(header);
                // deepCopy keeps the stored paper's question objects out of this reply's tree.
                list.addAll(section.getAsJsonArray("list").deepCopy());
            }
            JsonObject group = new JsonObject();
            group.add("name", paper.get("paperName"));
            group.add("list", list);
            JsonArray groups = new JsonArray();
            groups.add(group);
            // The detail reuses row's summary fields (id, name, time, quesCount, existAudio) and
            // adds quesList, a single group named after the paper.
            JsonObject detail = row(paper);
            detail.add("quesList", groups);
            return ok(detail);
        }
    }
}
