// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.Objects;

/** Account settings: profile, avatar, version, feedback, orders, health-record backup. */
class Member {

    private static final String HOST = "http://203.0.113.10:8091";

    /** Backup tables: the app's table name, the stand-in's table, and its fields (app name, stored name). */
    private static final String[][][] BACKUP = {
            {{"sport_record_t", "MySportList"}, {"memmemberid", "MemMemberId"}, {"date", "Date"}, {"time", "Time"},
                    {"type", "Type"}, {"distance", "Distance"}, {"progress", "Progress"}, {"speed", "Speed"},
                    {"taget", "Taget"}, {"useTime", "UseTime"}},
            {{"mood_record_t", "MyMoodTableList"}, {"memmemberid", "MemMemberId"}, {"date", "Date"},
                    {"moonning", "Moonning"}, {"noon", "Noon"}, {"night", "Night"}},
            {{"stress_table", "MyStressList"}, {"memmemberid", "MemMemberId"}, {"date", "Date"}, {"breath", "Breath"},
                    {"guli", "Guli"}, {"mind", "Mind"}, {"huodong", "Hoodong"}, {"music", "Music"}},
            {{"food_table", "MyFoodTableList"}, {"memmemberid", "MemMemberId"}, {"meal_time", "Meal_Time"},
                    {"food_name", "Food_Name"}, {"food_type", "Food_Type"}},
            {{"lifeStyleTable", "MyLifeStyleList"}, {"memmemberid", "MemMemberId"}, {"daytime", "DayTime"},
                    {"nowdate", "NowDate"}, {"score", "Score"}, {"time", "Time"}, {"typeid", "TypeId"}},
    };
    /**
     * The key a row sent again replaces its stored row under, by BACKUP's tables: the member and
     * what the phone keeps one row for (mood and stress: the date; food: the name and meal
     * time); for the walk (sport type 2, one row a day) the member, date and type. Rides, runs and
     * lifestyle rows are keyed by the phone's own row id, are sent once and are added.
     */
    private static final String[][] KEYS = {{"MemMemberId", "Date", "Type"}, {"MemMemberId", "Date"},
            {"MemMemberId", "Date"}, {"MemMemberId", "Food_Name", "Meal_Time"}, {}};
    private static final int WALK = 2;

    static void register(StandInServer server) {
        Store store = server.store;
        // Seeded lifestyle rows give the clock time on their day (DayTime); the app keys a day by
        // its local midnight (NowDate) and a record by its time in milliseconds (Time).
        for (JsonElement e : store.table("MyLifeStyleList")) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("Clock")) {
                LocalDate day = LocalDate.parse(row.get("DayTime").getAsString());
                row.addProperty("NowDate", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                row.addProperty("Time", day.atTime(LocalTime.parse(row.remove("Clock").getAsString()))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        server.route("/Update/UpdateMember", r -> {
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            if (member == null) {
                return Replies.fail(0, "没有该会员");
            }
            for (String field : new String[]{"Name", "Email", "CardNo"}) {
                member.addProperty(field, r.param(field));
            }
            member.addProperty("NickName", r.param("Nickname"));
            for (String field : new String[]{"Sex", "Degrees", "Marriage", "Age"}) {
                member.addProperty(field, r.intParam(field, 0));
            }
            String birthDay = r.param("BirthDay");
            if (birthDay != null && !birthDay.isEmpty()) {
                try {
                    member.addProperty("BirthDay", Replies.date(new SimpleDateFormat("yyyy-M-d").parse(birthDay).getTime()));
                } catch (ParseException e) {
                    return Replies.fail(0, "生日格式不正确");
                }
            }
            return Replies.okText(member);
        });
        server.route("/UploadPath/UploadPhoto", r -> {
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            byte[] image = r.files.stream().filter(f -> f.getKey().equals("image")).map(Map.Entry::getValue).findFirst().orElse(null);
            if (member == null || image == null || image.length == 0) {
                return Replies.fail(0, "上传失败");
            }
            String path = "/UploadFile/head/" + member.get("MemMemberId").getAsInt() + "_" + store.files.size() + ".jpg";
            store.files.put(path, image);
            member.addProperty("Head", HOST + path);
            return Replies.okText(HOST + path);
        });
        server.route("/AppVersion/GetLatestVersion", r -> {
            JsonArray versions = Community.sortedBy(store.table("appVersions"), "VersionId");
            if (versions.size() == 0) {
                return Replies.fail(0, "没有版本信息");
            }
            JsonObject latest = versions.get(0).getAsJsonObject().deepCopy();
            latest.addProperty("id", latest.get("VersionId").getAsString());
            latest.addProperty("latestVersion", latest.get("VersionNo").getAsString().equals(r.param("versionNo")));
            return Replies.ok(latest);
        });
        server.route("/AppVersion/DownloadApk", r -> {
            JsonObject version = store.find("appVersions", "VersionId", r.param("VersionId"));
            return version == null ? null : new StandInServer.Page("application/vnd.android.package-archive",
                    Account.text(version, "Package", "").getBytes(StandardCharsets.UTF_8));
        });
        server.route("/FeedBack/AddFeedBack", r -> {
            String content = r.param("FeedBackContent");
            if (content == null || content.trim().isEmpty()) {
                return Replies.fail(0, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("FeedBackId", store.nextId("feedbacks", "FeedBackId"));
            feedback.addProperty("FeedBackContent", content);
            feedback.addProperty("FeedBackEmail", r.param("FeedBackEmail"));
            feedback.addProperty("PostDate", Replies.date(System.currentTimeMillis()));
            store.table("feedbacks").add(feedback);
            return Replies.okText("反馈成功");
        });
        server.route("/ShopOrder/AddShopOrder", r -> addOrder(store, r));
        server.route("/APPWeb/order/OrderList.aspx", r -> orderPage(store, r));
        server.route("/GuanLi/AddGuanLi", r -> {
            JsonObject data = JsonParser.parseString(r.param("JsonStr")).getAsJsonObject().getAsJsonObject("data");
            for (int t = 0; t < BACKUP.length; t++) {
                String[][] table = BACKUP[t];
                JsonArray rows = data.getAsJsonArray(table[0][0]);
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    JsonObject from = rows.get(i).getAsJsonObject();
                    JsonObject row = new JsonObject();
                    for (int f = 1; f < table.length; f++) {
                        if (from.has(table[f][0])) {
                            row.add(table[f][1], from.get(table[f][0]));
                        }
                    }
                    JsonArray stored = store.table(table[0][1]);
                    boolean rideOrRun = t == 0 && row.get("Type").getAsInt() != WALK;
                    int at = rideOrRun ? -1 : indexOf(stored, row, KEYS[t]);
                    if (at < 0) {
                        stored.add(row);
                    } else {
                        stored.set(at, row);
                    }
                }
            }
            return Replies.okText("上传成功");
        });
        server.route("/GuanLi/GetGuanLi", r -> {
            int memberId = r.intParam("MemMemberId", 0);
            JsonObject lists = new JsonObject();
            for (String[][] table : BACKUP) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : store.table(table[0][1])) {
                    if (row.getAsJsonObject().get("MemMemberId").getAsInt() == memberId) {
                        rows.add(row);
                    }
                }
                lists.add(table[0][1], rows);
            }
            return Replies.okText(lists);
        });
    }

    /** The index of the stored row with the row's key fields, -1 if none (or no key). */
    private static int indexOf(JsonArray stored, JsonObject row, String[] key) {
        for (int i = 0; key.length > 0 && i < stored.size(); i++) {
            boolean same = true;
            for (String field : key) {
                same &= Objects.equals(stored.get(i).getAsJsonObject().get(field), row.get(field));
            }
            if (same) {
                return i;
            }
        }
        return -1;
    }

    /** Stores an order, unpaid: the payment stand-in never pays. Its lines are the JSON array ShopProductProjectId. */
    private static Object addOrder(Store store, StandInServer.Request r) {
        JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
        JsonArray lines;
        try {
            lines = JsonParser.parseString(r.param("ShopProductProjectId")).getAsJsonArray();
        } catch (RuntimeException e) {
            lines = new JsonArray();
        }
        if (member == null || lines.size() == 0) {
            return Replies.fail(0, "订单信息不完整");
        }
        JsonObject order = new JsonObject();
        int id = store.nextId("orders", "ShopOrderId");
        order.addProperty("ShopOrderId", id);
        order.addProperty("OrderNo", String.format("SO%d%04d", System.currentTimeMillis() / 1000, id));
        order.addProperty("MemMemberId", member.get("MemMemberId").getAsInt());
        for (String field : new String[]{"Name", "PaymentMessage", "PaymentRemark", "ShopPreferentialVolumeUsreId"}) {
            order.addProperty(field, r.param(field));
        }
        order.addProperty("PaymentType", r.intParam("PaymentType", 0));
        for (String field : new String[]{"PaymentFee", "PayableAmount", "RealAmount", "OrderAmount"}) {
            order.addProperty(field, Double.parseDouble(r.params.getOrDefault(field, "0")));
        }
        order.add("Lines", lines);
        order.addProperty("Paid", false);
        order.addProperty("CreateTime", Replies.date(System.currentTimeMillis()));
        store.table("orders").add(order);
        JsonObject reply = new JsonObject();
        reply.add("OrderNo", order.get("OrderNo"));
        reply.add("RealAmount", order.get("RealAmount"));
        return Replies.ok(reply);
    }

    /** The member's orders, as a plain page; Key is the member's stored (MD5) password. */
    private static StandInServer.Page orderPage(Store store, StandInServer.Request r) {
        JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
        StringBuilder body = new StringBuilder();
        if (member == null || !member.get("PassWord").getAsString().equalsIgnoreCase(r.param("Key"))) {
            body.append("<p>登录信息无效，请重新登录</p>");
        } else {
            body.append("<table border=\"1\"><tr><th>订单号</th><th>商品</th><th>金额</th><th>状态</th></tr>");
            int count = 0;
            for (JsonElement e : store.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("MemMemberId").getAsInt() != member.get("MemMemberId").getAsInt()) {
                    continue;
                }
                StringBuilder items = new StringBuilder();
                for (JsonElement line : order.getAsJsonArray("Lines")) {
                    items.append(escape(Account.text(line.getAsJsonObject(), "Title", ""))).append(" × ")
                            .append(line.getAsJsonObject().get("Quantity").getAsInt()).append("<br>");
                }
                body.append("<tr><td>").append(escape(order.get("OrderNo").getAsString())).append("</td><td>")
                        .append(items).append("</td><td>").append(String.format("%.2f元", order.get("RealAmount").getAsDouble()))
                        .append("</td><td>").append(order.get("Paid").getAsBoolean() ? "已支付" : "未支付").append("</td></tr>");
                count++;
            }
            body.append("</table>");
            if (count == 0) {
                body.append("<p>暂无订单</p>");
            }
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>我的订单</title></head><body><h1>我的订单</h1>"
                + body + "</body></html>";
        return new StandInServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
