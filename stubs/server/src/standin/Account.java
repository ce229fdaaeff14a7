// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/** Members: log in, register with an SMS code, reset the password, health scores. */
class Account {

    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        Store store = server.store;
        StandInServer.Route login = r -> {
            JsonObject member = store.find("members", "Mobile", r.param("mobile"));
            if (member == null || !member.get("PassWord").getAsString().equalsIgnoreCase(r.param("pwd"))) {
                return Replies.fail(1101, "用户名或密码错误");
            }
            return Replies.okText(member);
        };
        server.route("/logon/login", login);
        server.route("/Register/GetSmsCaptcha", r -> {
            if (store.find("members", "Mobile", r.param("mobile")) != null) {
                return Replies.fail(1205, "该手机号已注册");
            }
            return Replies.okText(smsCode(store, r.param("mobile")));
        });
        server.route("/ShortMsg/SendMsg", r -> {
            if (store.find("members", "Mobile", r.param("Mobile")) == null) {
                return Replies.fail(1210, "该手机号未注册");
            }
            return Replies.okText(smsCode(store, r.param("Mobile")));
        });
        server.route("/Register/AddMember", r -> {
            String mobile = r.param("mobile");
            if (mobile == null || mobile.isEmpty() || store.find("members", "Mobile", mobile) != null) {
                return Replies.fail(1205, "该手机号已注册");
            }
            JsonObject member = new JsonObject();
            member.addProperty("MemMemberId", store.nextId("members", "MemMemberId"));
            member.addProperty("Mobile", mobile);
            member.addProperty("PassWord", r.param("pwd"));
            member.addProperty("Imei", r.param("imei"));
            member.addProperty("LevelInfo", r.intParam("LevelInfo", 2));
            member.addProperty("Sex", 0);
            member.addProperty("CreateTime", Replies.date(System.currentTimeMillis()));
            store.table("members").add(member);
            return Replies.okText(member);
        });
        server.route("/Member/EditMemMemberPwd", r -> {
            JsonObject member = store.find("members", "Mobile", r.param("Mobile"));
            if (member == null || r.param("Pwd") == null || r.param("Pwd").isEmpty()) {
                return Replies.fail(1210, "该手机号未注册");
            }
            member.addProperty("PassWord", r.param("Pwd"));
            return Replies.okText("修改成功");
        });
        server.route("/HealthReport/GetHealthReport", r -> {
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            if (member == null) {
                return Replies.fail(0, "没有该会员");
            }
            JsonObject counts = counts(store, member);
            int sign = signScore(member);
            int behaviour = (counts.get("TotalPoints").getAsInt() + counts.get("SportCalorie").getAsInt()
                    + counts.get("FoodCountNo").getAsInt()) / 3;
            JsonObject report = new JsonObject();
            report.addProperty("SignScore", sign);
            report.addProperty("XinWeiScore", behaviour);
            report.addProperty("SumHealthScore", (sign + behaviour) / 2);
            report.addProperty("ZongHeScore", (sign + behaviour) / 2);
            report.addProperty("Name", text(member, "Name", text(member, "Mobile", "")));
            int sex = member.has("Sex") ? member.get("Sex").getAsInt() : 0;
            report.addProperty("Sex", sex == 1 ? "先生" : sex == 2 ? "女士" : "");
            return Replies.okText(report);
        });
        server.route("/MyLifeWayScore/GetMyCount", r -> {
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            if (member == null) {
                return Replies.fail(0, "没有该会员");
            }
            JsonObject counts = counts(store, member);
            Records.addHealthScores(store, member, counts);
            return Replies.okText(counts);
        });
    }

    private static String smsCode(Store store, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        return code;
    }

    static String text(JsonObject row, String field, String otherwise) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? otherwise : v.getAsString();
    }

    /** Physical signs: 100 at a BMI of 22, ten points off for each unit away; 60 when unknown. */
    static int signScore(JsonObject member) {
        double height = member.has("Height") ? member.get("Height").getAsDouble() / 100 : 0;
        double weight = member.has("Weight") ? member.get("Weight").getAsDouble() : 0;
        if (height <= 0 || weight <= 0) {
            return 60;
        }
        double bmi = weight / (height * height);
        return (int) Math.max(0, Math.round(100 - Math.abs(bmi - 22) * 10));
    }

    /**
     * The member's progress (0..100) on the latest day of their records: the lifestyle score
     * (TotalPoints), the walk/run progress (SportCalorie) and the meals logged (FoodCountNo, 3 = 100).
     */
    static JsonObject counts(Store store, JsonObject member) {
        int id = member.get("MemMemberId").getAsInt();
        JsonObject counts = new JsonObject();
        counts.addProperty("TotalPoints", Math.min(100, sumOnLatestDay(store, "MyLifeStyleList", id, "DayTime", "Score")));
        counts.addProperty("SportCalorie", Math.min(100, sumOnLatestDay(store, "MySportList", id, "Date", "Progress")));
        counts.addProperty("FoodCountNo", Math.min(100, 100 * sumOnLatestDay(store, "MyFoodTableList", id, "Meal_Time", null) / 3));
        return counts;
    }

    /** Sums a field (or counts rows, field null) of a member's rows on the latest date they have. */
    private static int sumOnLatestDay(Store store, String table, int memberId, String dateField, String field) {
        String latest = "";
        JsonArray rows = store.table(table);
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("MemMemberId").getAsInt() == memberId) {
                String day = day(row, dateField);
                latest = day.compareTo(latest) > 0 ? day : latest;
            }
        }
        int sum = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("MemMemberId").getAsInt() == memberId && day(row, dateField).equals(latest)) {
                sum += field == null ? 1 : row.get(field).getAsInt();
            }
        }
        return sum;
    }

    private static String day(JsonObject row, String dateField) {
        String date = text(row, dateField, "");
        return date.length() > 10 ? date.substring(0, 10) : date;
    }
}
