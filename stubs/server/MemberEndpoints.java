// Backend stand-in (see BackendServer): the endpoints of membership, payment, orders, coupons and points,
// and the payment module's cashier (charges and channels), a billing service that is not to be had: its charges
// stay unpaid until a test's own call to pay(...) settles the order.
package stubs.server;

import static stubs.server.BackendServer.body;
import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.ok;
import static stubs.server.BackendServer.query;
import static stubs.server.BackendServer.required;
import static stubs.server.BackendServer.text;
import static stubs.server.BackendServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public final class MemberEndpoints {
    private static final int UNPAID = 1, PAID = 2;
    private final BackendServer server;
    private final JsonObject data;

    MemberEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
        server.seed("data-member.json");
        // the order screen's two filter groups (products, statuses) stand for every subject
        for (JsonElement stage : data.getAsJsonArray("stages")) {
            for (JsonElement subject : stage.getAsJsonObject().getAsJsonArray("subjects")) {
                for (JsonElement filter : data.getAsJsonArray("orderFilters")) {
                    JsonObject group = filter.getAsJsonObject().deepCopy();
                    group.add("subjectId", subject.getAsJsonObject().get("id"));
                    data.getAsJsonArray("filters").add(group);
                }
            }
        }
        for (Map.Entry<String, JsonElement> entry : data.remove("memberUsers").getAsJsonObject().entrySet()) {
            JsonObject user = server.findUser("userId", entry.getKey());
            for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                if (user.has(field.getKey()) && user.get(field.getKey()).isJsonArray()) {
                    user.getAsJsonArray(field.getKey()).addAll(field.getValue().getAsJsonArray());
                } else {
                    user.add(field.getKey(), field.getValue());
                }
            }
        }
        // every user has them, one registered later too (from the new user's template)
        List<JsonElement> users = new ArrayList<>(data.getAsJsonArray("users").asList());
        users.add(data.get("newUser"));
        for (JsonElement user : users) {
            for (String list : new String[]{"coupons", "orders", "signDays", "scoreDetails"}) {
                if (!user.getAsJsonObject().has(list)) {
                    user.getAsJsonObject().add(list, new JsonArray());
                }
            }
            if (!user.getAsJsonObject().has("taskStatus")) {
                user.getAsJsonObject().add("taskStatus", new JsonObject());
            }
        }
        server.route("POST", "/app-server/v1/member/pay/check", this::checkMember);
        server.route("POST", "/app-server/v1/member/pay", this::payMember);
        server.route("GET", "/app-server/v1/recharge/pay", (ex, m) -> ok(data.get("stores")));
        server.route("POST", "/app-server/v1/recharge/pay", this::payRecharge);
        server.route("GET", "/app-server/v1/order/status/([\\w-]+)", this::orderStatus);
        server.route("GET", "/app-server/v1/order/list", this::orders);
        server.route("POST", "/app-server/v1/card/use", this::useCard);
        server.route("POST", "/app-server/v1/card/useExchangeCode", this::useCard);
        server.route("POST", "/app-server/v1/user/cdkey/exchange", this::exchangeCode);
        server.route("POST", "/cashier/charges", this::charge);
        server.route("GET", "/cashier/channels/([\\w-]+)/3", (ex, m) -> new BackendServer.Reply(200, data.get("cashierChannels")));
        // the member pages' own help row, 在线客服: the customer-service chat page (the other rows are the help pages)
        server.route("GET", "/app-server/v1/feedBack/getMenuContent/0", (ex, m) -> ok(data.get("customerService")));
        server.route("GET", "/app-server/v1/score/commodity/list", (ex, m) -> ok(data.get("commodities")));
        server.route("GET", "/app-server/v1/score/sign/status", this::signStatus);
        server.route("GET", "/app-server/v1/score/task/list", this::tasks);
        server.route("POST", "/app-server/v1/user/finishTask", this::finishTask);
        server.route("POST", "/app-server/v1/score/task/receive/(\\d+)", this::receiveTask);
        server.route("POST", "/app-server/v1/score/commodity/exchange/(\\d+)", this::exchangeCommodity);
        server.route("POST", "/app-server/v1/score/delivery", this::delivery);
        server.route("GET", "/app-server/v1/score/detail", this::scoreDetail);
    }

    // ---- a test's own call: the billing service reports the order paid ----

    /** Settles the user's order as paid (what the payment channel would report) and grants what it bought. */
    public static void pay(BackendServer backend, String orderNo) {
        synchronized (backend.data) {
            for (JsonElement element : backend.data.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                for (JsonElement order : orders(user)) {
                    if (orderNo.equals(text(order.getAsJsonObject(), "orderNo"))) {
                        new MemberEndpoints.Settler(backend.data, user).settle(order.getAsJsonObject());
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderNo);
    }

    /** The order numbers of a user's orders, oldest first. */
    public static List<String> orderNumbers(BackendServer backend, String userId) {
        List<String> numbers = new ArrayList<>();
        for (JsonElement order : orders(backend.findUser("userId", userId))) {
            numbers.add(text(order.getAsJsonObject(), "orderNo"));
        }
        return numbers;
    }

    // ---- membership ----

    /** Which memberships the user may buy: none over a higher one already held (至尊 covers every subject). */
    private BackendServer.Reply checkMember(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        boolean uenjoy = holds(user, "UENJOY", null);
        JsonObject reply = new JsonObject();
        reply.add("uenjoy", permission(true, null));
        reply.add("plus", permission(!uenjoy, uenjoy ? "您已是至尊会员，无需开通PLUS会员" : null));
        JsonArray enjoy = new JsonArray();
        for (JsonElement stage : data.getAsJsonArray("stages")) {
            for (JsonElement subject : stage.getAsJsonObject().getAsJsonArray("subjects")) {
                JsonObject item = permission(!uenjoy, uenjoy ? "您已是至尊会员，无需开通尊享会员" : null);
                item.add("subjectId", subject.getAsJsonObject().get("id"));
                enjoy.add(item);
            }
        }
        reply.add("enjoy", enjoy);
        return ok(reply);
    }

    private static JsonObject permission(boolean available, String info) {
        JsonObject permission = new JsonObject();
        permission.addProperty("available", available);
        permission.addProperty("info", info);
        return permission;
    }

    private boolean holds(JsonObject user, String type, String subjectId) {
        int id = data.getAsJsonObject("memberGroups").getAsJsonObject(type).get("id").getAsInt();
        for (Map.Entry<String, JsonElement> group : user.getAsJsonObject("groups").entrySet()) {
            if ((subjectId == null || subjectId.equals(group.getKey())) && group.getValue().getAsJsonObject().get("id").getAsInt() == id
                    && time(System.currentTimeMillis()).compareTo(text(group.getValue().getAsJsonObject(), "expireDate")) < 0) {
                return true;
            }
        }
        return false;
    }

    /** An order for member goods: the price less the chosen coupon and the points used (100 points a yuan). */
    private BackendServer.Reply payMember(HttpExchange ex, Matcher m) throws Exception {
        JsonObject body = body(ex);
        String type = required(text(body, "type"), "type");
        synchronized (data) {
            JsonObject user = server.user(ex);
            JsonObject goods = null;
            JsonArray list = data.getAsJsonObject("memberGoods").getAsJsonArray(type.toLowerCase());
            for (JsonElement element : list == null ? new JsonArray() : list) {
                if (element.getAsJsonObject().get("id").getAsString().equals(text(body, "id"))) {
                    goods = element.getAsJsonObject();
                }
            }
            if (goods == null) {
                throw fail("30001", "商品不存在");
            }
            BigDecimal price = new BigDecimal(goods.get("price").getAsString());
            String cardId = text(body, "cardId");
            JsonObject coupon = cardId == null ? null : coupon(user, cardId);
            if (cardId != null) {
                JsonObject rule = coupon == null ? null : BackendServer.GSON.fromJson(coupon.get("rule").getAsString(), JsonObject.class);
                if (rule == null || coupon.get("status").getAsInt() != 1 || !type.equals(text(rule, "memberType"))
                        || new BigDecimal(text(rule, "threshold")).compareTo(price) > 0) {
                    throw fail("30002", "优惠券不可用");
                }
                price = price.subtract(new BigDecimal(text(rule, "reduce")));
            }
            int userScore = body.has("userScore") ? body.get("userScore").getAsInt() : 0;
            if (userScore > 0) {
                if (userScore > Integer.parseInt(user.getAsJsonObject("assets").get("score").getAsString())) {
                    throw fail("30003", "积分不足");
                }
                price = price.subtract(BigDecimal.valueOf(userScore / 100));
            }
            JsonObject order = order(user, goods.get("desc").getAsString(), 2, "会员", price.max(BigDecimal.ZERO), body);
            order.add("goods", goods.deepCopy());
            order.addProperty("originalPrice", goods.get("originalPrice").getAsString());
            return ok(charge(order));
        }
    }

    /** A deposit top-up of one of the offered amounts. */
    private BackendServer.Reply payRecharge(HttpExchange ex, Matcher m) throws Exception {
        JsonObject body = body(ex);
        synchronized (data) {
            JsonObject user = server.user(ex);
            for (JsonElement element : data.getAsJsonObject("stores").getAsJsonArray("store")) {
                JsonObject store = element.getAsJsonObject();
                if (store.get("amount").getAsString().equals(text(body, "amount"))) {
                    JsonObject order = order(user, store.get("amount").getAsString() + "储值", 3, "储值",
                            new BigDecimal(store.get("price").getAsString()), body);
                    order.add("amount", store.get("amount"));
                    return ok(charge(order));
                }
            }
            throw fail("30001", "充值金额不存在");
        }
    }

    static JsonObject order(JsonObject user, String name, int productId, String productName, BigDecimal price, JsonObject body) {
        JsonObject order = new JsonObject();
        String now = time(System.currentTimeMillis());
        order.addProperty("orderNo", "ZJ" + System.currentTimeMillis() + orders(user).size());
        order.addProperty("orderName", name);
        order.addProperty("status", UNPAID);
        JsonObject product = new JsonObject();
        product.addProperty("id", productId);
        product.addProperty("name", productName);
        order.add("product", product);
        order.addProperty("payAmount", price.stripTrailingZeros().toPlainString());
        order.addProperty("originalPrice", price.stripTrailingZeros().toPlainString());
        order.addProperty("createTime", now);
        order.addProperty("updateTime", now);
        order.add("request", body);
        orders(user).add(order);
        return order;
    }

    private static JsonArray orders(JsonObject user) {
        if (!user.has("orders")) {
            user.add("orders", new JsonArray());
        }
        return user.getAsJsonArray("orders");
    }

    /** The payment module's order: the amount in cents, to be charged through the cashier. */
    static JsonObject charge(JsonObject order) {
        JsonObject charge = new JsonObject();
        charge.add("orderNo", order.get("orderNo"));
        charge.addProperty("amount", new BigDecimal(order.get("payAmount").getAsString()).movePointRight(2).intValue() + "");
        charge.add("subject", order.get("orderName"));
        charge.add("body", order.get("orderName"));
        charge.addProperty("currency", "cny");
        charge.addProperty("appId", "zujuan");
        return charge;
    }

    private BackendServer.Reply orderStatus(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject order = find(orders(server.user(ex)), "orderNo", m.group(1));
        if (order == null) {
            throw fail("30004", "订单不存在");
        }
        return ok(new JsonPrimitive(order.get("status").getAsInt() == PAID));
    }

    /** One page of the user's orders, newest first, by product and status (0 = all). */
    private BackendServer.Reply orders(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        String product = query.get("productId"), status = query.getOrDefault("status", "0");
        JsonArray found = new JsonArray();
        for (JsonElement element : orders(server.user(ex))) {
            JsonObject order = element.getAsJsonObject();
            if ((product == null || product.equals(order.getAsJsonObject("product").get("id").getAsString()))
                    && ("0".equals(status) || status.equals(order.get("status").getAsString()))) {
                JsonObject item = order.deepCopy();
                item.remove("request");
                item.remove("goods");
                found.add(item);
            }
        }
        List<JsonElement> newest = new ArrayList<>();
        found.forEach(newest::add);
        java.util.Collections.reverse(newest);
        return ok(page(newest, query.getOrDefault("pageIndex", "1"), query.getOrDefault("pageSize", "10")));
    }

    static JsonObject page(List<JsonElement> found, String pageIndex, String pageSize) {
        int index = Math.max(1, Integer.parseInt(pageIndex)), size = Math.max(1, Integer.parseInt(pageSize));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("count", list.size());
        page.addProperty("total", found.size());
        page.addProperty("finished", index * size >= found.size());
        return page;
    }

    // ---- cards and exchange codes ----

    /** Uses an unused card of the user: a member card grants its membership for the chosen subject. */
    private BackendServer.Reply useCard(HttpExchange ex, Matcher m) throws Exception {
        JsonObject body = body(ex);
        synchronized (data) {
            JsonObject user = server.user(ex);
            JsonObject card = coupon(user, required(text(body, "cardId"), "cardId"));
            if (card == null || card.get("status").getAsInt() != 1) {
                throw fail("30005", "卡券不可用");
            }
            JsonObject rule = BackendServer.GSON.fromJson(card.get("rule").getAsString(), JsonObject.class);
            String subjectId = text(body, "subjectId");
            if (subjectId == null && "ENJOY".equals(text(rule, "memberType"))) {
                throw fail("10001", "subjectId不能为空");
            }
            card.addProperty("status", 2);
            new Settler(data, user).grant(text(rule, "memberType"), subjectId, Integer.parseInt(text(rule, "period")));
            return ok(new JsonPrimitive("使用成功"));
        }
    }

    /** Redeems an exchange code once: its card goes to the user's unused cards. */
    private BackendServer.Reply exchangeCode(HttpExchange ex, Matcher m) throws Exception {
        JsonObject body = body(ex);
        String code = required(text(body, "cdkey"), "cdkey");
        synchronized (data) {
            JsonObject user = server.user(ex);
            JsonObject cdkey = find(data.getAsJsonArray("cdkeys"), "cdkey", code.toUpperCase());
            if (cdkey == null) {
                throw fail("30006", "兑换码不存在");
            }
            if (cdkey.get("used").getAsBoolean()) {
                throw fail("30007", "兑换码已被使用");
            }
            cdkey.addProperty("used", true);
            JsonObject card = cdkey.getAsJsonObject("card").deepCopy();
            card.addProperty("id", nextCardId(user));
            card.addProperty("status", 1);
            card.addProperty("startTime", time(System.currentTimeMillis()));
            card.addProperty("endTime", time(System.currentTimeMillis() + 365L * 86_400_000L));
            if (!user.has("coupons")) {
                user.add("coupons", new JsonArray());
            }
            user.getAsJsonArray("coupons").add(card);
            return ok(new JsonPrimitive(card.get("name").getAsString()));
        }
    }

    private static int nextCardId(JsonObject user) {
        int id = 700;
        for (JsonElement card : user.has("coupons") ? user.getAsJsonArray("coupons") : new JsonArray()) {
            id = Math.max(id, card.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return id;
    }

    private static JsonObject coupon(JsonObject user, String id) {
        return user.has("coupons") ? find(user.getAsJsonArray("coupons"), "id", id) : null;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- points ----

    /** The days of the user's check-ins, today's once the home's user/signIn has checked in. */
    private BackendServer.Reply signStatus(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        JsonObject days = new JsonObject();
        for (JsonElement day : user.getAsJsonArray("signDays")) {
            days.addProperty(day.getAsString(), true);
        }
        if (user.getAsJsonObject("signInfo").get("signStatus").getAsBoolean()) {
            days.addProperty(time(System.currentTimeMillis()).substring(0, 10), true);
        }
        return ok(days);
    }

    /** The point tasks with the user's state: 0 to do, 1 done and its points to claim, 2 claimed. */
    private BackendServer.Reply tasks(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        JsonObject user = server.user(ex);
        JsonArray tasks = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("scoreTasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int status = taskStatus(user, task);
            task.addProperty("finishStatus", status);
            task.addProperty("btnName", task.getAsJsonArray("btnNames").get(status).getAsString());
            task.remove("btnNames");
            tasks.add(task);
        }
        return ok(tasks);
    }

    private static int taskStatus(JsonObject user, JsonObject task) {
        JsonElement status = user.getAsJsonObject("taskStatus").get(task.get("id").getAsString());
        return status == null ? 0 : status.getAsInt();
    }

    /** A task done in the app (followed the account, completed the profile): its points may be claimed. */
    private BackendServer.Reply finishTask(HttpExchange ex, Matcher m) throws Exception {
        String event = required(text(body(ex), "event"), "event");
        synchronized (data) {
            JsonObject user = server.user(ex);
            JsonObject task = find(data.getAsJsonArray("scoreTasks"), "event", event);
            if (task == null) {
                throw fail("30009", "任务不存在");
            }
            if (taskStatus(user, task) == 0) {
                user.getAsJsonObject("taskStatus").addProperty(task.get("id").getAsString(), 1);
            }
            return ok(new JsonPrimitive(true));
        }
    }

    private BackendServer.Reply receiveTask(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        synchronized (data) {
            JsonObject user = server.user(ex);
            JsonObject task = find(data.getAsJsonArray("scoreTasks"), "id", m.group(1));
            if (task == null) {
                throw fail("30009", "任务不存在");
            }
            int status = taskStatus(user, task);
            if (status != 1) {
                throw fail("30010", status == 0 ? "任务未完成" : "积分已领取");
            }
            user.getAsJsonObject("taskStatus").addProperty(m.group(1), 2);
            addScore(user, task.get("score").getAsInt(), task.get("name").getAsString(), 0, 0);
            return ok(new JsonPrimitive(true));
        }
    }

    /** A gift for points: a card goes to the unused cards, a physical gift waits for its address. The reply is the exchange id. */
    private BackendServer.Reply exchangeCommodity(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        synchronized (data) {
            JsonObject user = server.user(ex);
            JsonObject gift = find(data.getAsJsonArray("commodities"), "id", m.group(1));
            if (gift == null) {
                throw fail("30011", "礼品不存在");
            }
            int price = gift.get("score").getAsInt();
            if (Integer.parseInt(user.getAsJsonObject("assets").get("score").getAsString()) < price) {
                throw fail("30012", "积分不足");
            }
            int exchangeId = 1000 + user.getAsJsonArray("scoreDetails").size();
            addScore(user, -price, "兑换" + gift.get("name").getAsString(), exchangeId, gift.get("type").getAsInt());
            if (gift.get("type").getAsInt() == 0) {
                JsonObject card = gift.getAsJsonObject("card").deepCopy();
                card.addProperty("id", nextCardId(user));
                card.addProperty("status", 1);
                card.addProperty("startTime", time(System.currentTimeMillis()));
                card.addProperty("endTime", time(System.currentTimeMillis() + 30L * 86_400_000L));
                user.getAsJsonArray("coupons").add(card);
            }
            return ok(new JsonPrimitive(exchangeId));
        }
    }

    /** The shipping address of a physical gift, once all of it is given. */
    private BackendServer.Reply delivery(HttpExchange ex, Matcher m) throws Exception {
        JsonObject body = body(ex);
        for (String field : new String[]{"addressee", "phone", "address", "orderId"}) {
            required(text(body, field), field);
        }
        if (!text(body, "phone").matches("1\\d{10}")) {
            throw fail("10001", "手机号格式不正确");
        }
        synchronized (data) {
            JsonObject detail = find(server.user(ex).getAsJsonArray("scoreDetails"), "sourceId", text(body, "orderId"));
            if (detail == null || detail.get("commodityType").getAsInt() != 1) {
                throw fail("30013", "兑换记录不存在");
            }
            detail.addProperty("addressExists", true);
            detail.add("delivery", body);
            return ok(new JsonPrimitive(true));
        }
    }

    /** One page of the points earned (symbol 1) or spent (0), or both, newest first. */
    private BackendServer.Reply scoreDetail(HttpExchange ex, Matcher m) throws BackendServer.Reply {
        Map<String, String> query = query(ex);
        String symbol = query.get("symbol");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : server.user(ex).getAsJsonArray("scoreDetails")) {
            JsonObject detail = element.getAsJsonObject().deepCopy();
            detail.remove("delivery");
            if (symbol == null || symbol.equals(detail.get("symbol").getAsString())) {
                found.add(0, detail);
            }
        }
        JsonObject page = page(found, query.getOrDefault("pageNum", "1"), query.getOrDefault("pageSize", "10"));
        int pageNo = Math.max(1, Integer.parseInt(query.getOrDefault("pageNum", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        int pages = (found.size() + pageSize - 1) / pageSize;
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", pages);
        page.addProperty("size", page.get("count").getAsInt());
        page.addProperty("firstPage", pageNo == 1);
        page.addProperty("hasNextPage", pageNo < pages);
        return ok(page);
    }

    static void addScore(JsonObject user, int score, String remark, int sourceId, int commodityType) {
        JsonObject assets = user.getAsJsonObject("assets");
        assets.addProperty("score", String.valueOf(Integer.parseInt(assets.get("score").getAsString()) + score));
        JsonObject detail = new JsonObject();
        detail.addProperty("symbol", score >= 0 ? 1 : 0);
        detail.addProperty("score", Math.abs(score));
        detail.addProperty("remark", remark);
        detail.addProperty("channel", "APP");
        detail.addProperty("sourceId", sourceId);
        detail.addProperty("addressExists", false);
        detail.addProperty("createDate", time(System.currentTimeMillis()));
        detail.addProperty("commodityType", commodityType);
        user.getAsJsonArray("scoreDetails").add(detail);
    }

    // ---- the cashier of the payment module ----

    /**
     * A charge for an order: without a channel the cashier screen is to choose one (empty reply); a paid order is
     * "succeeded"; otherwise the charge is pending on the chosen channel, whose client answers unpaid.
     */
    private BackendServer.Reply charge(HttpExchange ex, Matcher m) throws Exception {
        JsonObject request = body(ex);
        synchronized (data) {
            for (JsonElement user : data.getAsJsonArray("users")) {
                JsonObject order = find(orders(user.getAsJsonObject()), "orderNo", String.valueOf(text(request, "order_no")));
                if (order != null) {
                    String channel = text(request, "channel");
                    if (order.get("status").getAsInt() == PAID) {
                        request.addProperty("status", "succeeded");
                    } else if (channel == null || channel.isEmpty()) {
                        return new BackendServer.Reply(200, new byte[0]);
                    } else {
                        request.addProperty("status", "pending");
                        order.addProperty("channel", channel);
                    }
                    return new BackendServer.Reply(200, request);
                }
            }
        }
        return new BackendServer.Reply(404, BackendServer.message("订单不存在"));
    }

    /** Applies a paid order: its membership, its top-up to the deposit, or a download's points (its file: download/orderNo). */
    static final class Settler {
        private final JsonObject data, user;

        Settler(JsonObject data, JsonObject user) {
            this.data = data;
            this.user = user;
        }

        void settle(JsonObject order) {
            if (order.get("status").getAsInt() == PAID) {
                return;
            }
            order.addProperty("status", PAID);
            order.addProperty("updateTime", time(System.currentTimeMillis()));
            JsonObject request = order.getAsJsonObject("request");
            JsonObject assets = user.getAsJsonObject("assets");
            if (order.has("goods")) {
                String cardId = text(request, "cardId");
                if (cardId != null) {
                    coupon(user, cardId).addProperty("status", 2);
                }
                int userScore = request.has("userScore") ? request.get("userScore").getAsInt() : 0;
                assets.addProperty("score", String.valueOf(Integer.parseInt(assets.get("score").getAsString()) - userScore));
                String[] period = grant(text(request, "type"), text(request, "subjectId"), order.getAsJsonObject("goods").get("month").getAsInt());
                order.addProperty("startDate", period[0]);
                order.addProperty("serviceDueDate", period[1]);
            } else if (order.has("amount")) {
                assets.addProperty("store", new BigDecimal(assets.get("store").getAsString()).add(order.get("amount").getAsBigDecimal()).toPlainString());
            } else if (order.has("points")) {
                assets.addProperty("score", String.valueOf(Integer.parseInt(assets.get("score").getAsString()) - order.get("points").getAsInt()));
            }
        }

        /** The membership of a type for a subject (至尊 and an absent subject: every subject), extended by months. */
        String[] grant(String type, String subjectId, int months) {
            JsonObject group = data.getAsJsonObject("memberGroups").getAsJsonObject(type);
            List<String> subjects = new ArrayList<>();
            if (subjectId == null || subjectId.equals("0") || "UENJOY".equals(type)) {
                for (JsonElement stage : data.getAsJsonArray("stages")) {
                    stage.getAsJsonObject().getAsJsonArray("subjects").forEach(s -> subjects.add(s.getAsJsonObject().get("id").getAsString()));
                }
            } else {
                subjects.add(subjectId);
            }
            String start = time(System.currentTimeMillis()), end = start;
            for (String subject : subjects) {
                JsonObject held = user.getAsJsonObject("groups").getAsJsonObject(subject);
                String from = held != null && held.get("id").equals(group.get("id")) && start.compareTo(text(held, "expireDate")) < 0
                        ? text(held, "expireDate") : start;
                end = plusMonths(from, months);
                JsonObject granted = group.deepCopy();
                granted.addProperty("expireDate", end);
                granted.addProperty("activationReminder", "");
                user.getAsJsonObject("groups").add(subject, granted);
            }
            return new String[]{start.substring(0, 10), end.substring(0, 10)};
        }

        private static String plusMonths(String from, int months) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(from));
                calendar.add(Calendar.MONTH, months);
                return format.format(calendar.getTime());
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
