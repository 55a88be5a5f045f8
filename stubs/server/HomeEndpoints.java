// Backend stand-in (see BackendServer): the endpoints of the home tab and its entry points.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.regex.Matcher;

import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.ok;

final class HomeEndpoints {
    private final BackendServer server;

    HomeEndpoints(BackendServer server) {
        this.server = server;
        server.seed("data-home.json");
        server.route("GET", "/app-server/v1/basicData/grade", this::stages);
        server.route("GET", "/app-server/v1/basicData/area", this::areas);
        server.route("POST", "/app-server/v1/user/v2/listSetting", this::listSetting);
        server.route("GET", "/app-server/v1/user/signIn", this::signIn);
    }

    /** The stages with their subjects and grades. */
    private BackendServer.Reply stages(HttpExchange ex, Matcher m) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("stages")) {
            JsonObject stage = element.getAsJsonObject().deepCopy();
            stage.addProperty("selected", false);
            stage.add("grades", server.data.getAsJsonObject("grades").get(stage.get("stageId").getAsString()));
            list.add(stage);
        }
        return ok(list);
    }

    /** The areas, the signed-in user's default one selected ("全国" for anyone else). */
    private BackendServer.Reply areas(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.signedInUser(ex);
        JsonElement area = user == null ? null : user.getAsJsonObject("setting").get("defaultArea");
        String selected = area != null && area.isJsonObject() ? area.getAsJsonObject().get("id").getAsString() : "0";
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("areas")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("selected", item.get("id").getAsString().equals(selected));
            list.add(item);
        }
        return ok(list);
    }

    /**
     * Stores the fields the request gives in the user's settings: identity, stage, subject and
     * grade by id, the default area (0 = nationwide), IP recommendation and the profile pop-up.
     * An id the data does not hold is code 10001.
     */
    private BackendServer.Reply listSetting(HttpExchange ex, Matcher m) throws Exception {
        JsonObject user = server.user(ex);
        JsonObject body = body(ex);
        String identity = text(body, "identity"), stageId = text(body, "stage"), subject = text(body, "subject"),
                grade = text(body, "grade"), area = text(body, "default_area"), ipRecommend = text(body, "ip_recommend"),
                popUp = text(body, "pop_up_window");
        synchronized (server.data) {
            JsonObject setting = user.getAsJsonObject("setting").deepCopy();
            if (stageId == null && setting.has("stage")) {
                stageId = setting.getAsJsonObject("stage").get("id").getAsString();
            }
            JsonObject stage = stageId == null ? null : entry(server.data.getAsJsonArray("stages"), "stageId", stageId, "stage");
            if (identity != null) {
                setting.add("identity", named(entry(server.data.getAsJsonArray("identities"), "id", identity, "identity"), "id", "name"));
            }
            if (text(body, "stage") != null) {
                setting.add("stage", named(stage, "stageId", "stageName"));
            }
            if (subject != null) {
                setting.add("subject", named(entry(stage == null ? null : stage.getAsJsonArray("subjects"), "id", subject, "subject"), "id", "name"));
            }
            if (grade != null) {
                JsonArray grades = stage == null ? null : server.data.getAsJsonObject("grades").getAsJsonArray(stageId);
                setting.add("grade", named(entry(grades, "id", grade, "grade"), "id", "name"));
            }
            if (area != null) {
                setting.add("defaultArea", named(entry(server.data.getAsJsonArray("areas"), "id", area, "default_area"), "id", "name"));
            }
            if (ipRecommend != null) {
                setting.addProperty("ipRecommend", !"0".equals(ipRecommend) && !"false".equals(ipRecommend));
            }
            if (popUp != null) {
                setting.addProperty("popUpWindow", Boolean.parseBoolean(popUp));
            }
            user.add("setting", setting);
        }
        return ok(new JsonPrimitive(true));
    }

    /** The day's check-in: adds the sign-in score to the user's points; a second one the same day is code 10001. */
    private BackendServer.Reply signIn(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        synchronized (server.data) {
            JsonObject sign = user.getAsJsonObject("signInfo");
            if (sign.get("signStatus").getAsBoolean()) {
                throw BackendServer.fail("10001", "今日已签到");
            }
            sign.addProperty("signStatus", true);
            MemberEndpoints.addScore(user, sign.get("signScore").getAsInt(), server.data.getAsJsonObject("signTask").get("name").getAsString(), 0, 0);
        }
        return ok(new JsonPrimitive(true));
    }

    private static String text(JsonObject body, String key) {
        return BackendServer.text(body, key);
    }

    /** The entry of the list whose key holds the id; an id the list does not hold (or no list) is code 10001. */
    private static JsonObject entry(JsonArray list, String key, String id, String field) throws BackendServer.Reply {
        for (JsonElement element : list == null ? new JsonArray() : list) {
            if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw BackendServer.fail("10001", field + "不存在");
    }

    /** An entry as the settings hold it: {id, name}. */
    private static JsonObject named(JsonObject entry, String idKey, String nameKey) {
        JsonObject value = new JsonObject();
        value.addProperty("id", entry.get(idKey).getAsInt());
        value.add("name", entry.get(nameKey));
        return value;
    }
}
