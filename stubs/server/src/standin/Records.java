// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Health records: check-up results (table healthBase, keyed by CardNo = the member's mobile),
 * medical records with their images (dossiers) and family archives (dossierFamilies).
 * A check-up's items are judged against the reference ranges below.
 */
class Records {

    /** Name, field of the check-up row, low, high, reference text (low = high = 0: no range). */
    private static final Object[][] ITEMS = {
            {"收缩压", "Sbp", 90.0, 139.0, "90-139mmHg"},
            {"舒张压", "Dbp", 60.0, 89.0, "60-89mmHg"},
            {"脉搏", "Pulse", 60.0, 100.0, "60-100次/分"},
            {"血氧", "Bo", 95.0, 100.0, "95-100%"},
            {"血糖", "Glu", 3.9, 6.1, "3.9-6.1mmol/L"},
            {"体脂率", "Fat", 10.0, 25.0, "10-25%"},
            {"BMI", "BMI", 18.5, 23.9, "18.5-23.9"},
            {"耳温", "ErWen", 35.8, 37.5, "35.8-37.5℃"},
            {"血红蛋白", "Hb", 110.0, 160.0, "110-160g/L"},
            {"体重", "Weight", 0.0, 0.0, "-"},
    };

    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private static final String IMAGE_HOST = "http://203.0.113.10:8091";
    private static final long DAY = 24L * 3600 * 1000;

    static void register(StandInServer server) {
        Store store = server.store;
        // Seeded check-ups are dated relative to today ("DaysAgo"), so the period filters find them.
        for (JsonElement e : store.table("healthBase")) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("DaysAgo")) {
                row.addProperty("TestTime", Replies.date(System.currentTimeMillis() - row.get("DaysAgo").getAsLong() * DAY));
                row.remove("DaysAgo");
            }
        }

        server.route("/HealthBase/GetCardNoList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : checkUps(store, r.param("CardNo"), r.intParam("month", 0), r.param("CheckTime"))) {
                JsonArray abnormal = items(row, true);
                JsonObject item = new JsonObject();
                item.add("Id", row.get("Id"));
                item.addProperty("ExcetionCount", abnormal.size());
                item.add("TestTime", row.get("TestTime"));
                item.add("ExcepDataList", abnormal);
                out.add(item);
            }
            int top = r.intParam("top", 0);
            return Replies.okText(top > 0 ? Community.page(out, 1, top) : out);
        });
        server.route("/HealthBase/GetHealthBaseByCardNoTopTestTimeList", r -> {
            JsonArray out = new JsonArray();
            checkUps(store, r.param("cardNo"), r.intParam("month", 0), r.param("TestTime")).forEach(out::add);
            int top = r.intParam("Top", 0);
            return Replies.ok(top > 0 ? Community.page(out, 1, top) : out);
        });
        server.route("/HealthBase/GetSelectById", r -> {
            JsonObject row = store.find("healthBase", "Id", r.param("Id"));
            return row == null ? Replies.fail(0, "没有检测数据") : Replies.ok(report(row));
        });
        server.route("/HealthBase/GetNearCardNo", r -> {
            String cardNo = r.param("cardNo");
            if (cardNo == null || !md5Upper(cardNo + SIGN_SALT).equals(r.param("sign"))) {
                return Replies.fail(1002, "签名错误");
            }
            List<JsonObject> rows = checkUps(store, cardNo);
            return rows.isEmpty() ? Replies.fail(0, "没有检测数据") : Replies.ok(report(rows.get(0)));
        });
        server.route("/HealthBase/GetHealthBaseByCardNo", r -> {
            List<JsonObject> rows = checkUps(store, r.param("CardNo"));
            int top = r.intParam("Top", 7);
            JsonArray out = new JsonArray();
            for (int i = Math.min(top, rows.size()) - 1; i >= 0; i--) { // oldest first
                JsonObject row = rows.get(i);
                JsonObject point = new JsonObject();
                point.addProperty("Type", 1);
                for (String field : new String[]{"ErWen", "Hb", "Pulse", "Weight", "Bo", "Glu", "Dbp", "Sbp"}) {
                    point.add(field, row.get(field));
                }
                point.add("Bmi", row.get("BMI"));
                out.add(point);
            }
            return Replies.ok(out);
        });

        server.route("/Dossier/GetDossierByMemMemberId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.table("dossiers")) {
                if (e.getAsJsonObject().get("MemMemberId").getAsString().equals(r.param("MemMemberId"))) {
                    out.add(e);
                }
            }
            out.asList().sort((a, b) -> Long.compare(millis(b.getAsJsonObject().get("CreateTime").getAsString()),
                    millis(a.getAsJsonObject().get("CreateTime").getAsString())));
            return Replies.ok(out);
        });
        server.route("/Dossier/AddDossier", r -> {
            if (store.find("members", "MemMemberId", r.param("MemMemberId")) == null) {
                return Replies.fail(0, "没有该会员");
            }
            if (r.files.isEmpty()) {
                return Replies.fail(0, "至少上传一张图片");
            }
            JsonObject dossier = new JsonObject();
            dossier.addProperty("HealthDossierId", store.nextId("dossiers", "HealthDossierId"));
            dossier.addProperty("MemMemberId", r.intParam("MemMemberId", 0));
            dossier.add("DossierDetailList", new JsonArray());
            String error = fill(dossier, r);
            if (error != null) {
                return Replies.fail(0, error);
            }
            addImages(store, dossier, r);
            store.table("dossiers").add(dossier);
            return Replies.ok("添加成功");
        });
        server.route("/Dossier/EditDossier", r -> {
            JsonObject dossier = store.find("dossiers", "HealthDossierId", r.param("HealthDossierId"));
            if (dossier == null) {
                return Replies.fail(0, "病历不存在");
            }
            String error = fill(dossier, r);
            if (error != null) {
                return Replies.fail(0, error);
            }
            List<String> kept = java.util.Arrays.asList(r.param("ExistUrls") == null ? new String[0] : r.param("ExistUrls").split("\\|"));
            JsonArray images = new JsonArray();
            for (JsonElement e : dossier.getAsJsonArray("DossierDetailList")) {
                if (kept.contains(e.getAsJsonObject().get("HealthImgSrc").getAsString())) {
                    images.add(e);
                }
            }
            dossier.add("DossierDetailList", images);
            addImages(store, dossier, r);
            return Replies.ok("修改成功");
        });
        server.route("/Dossier/DeleteDossier", r -> {
            JsonObject dossier = store.find("dossiers", "HealthDossierId", r.param("HealthDossierId"));
            if (dossier == null) {
                return Replies.fail(0, "病历不存在");
            }
            store.table("dossiers").remove(dossier);
            return Replies.ok("删除成功");
        });

        server.route("/DossierFamily/GetFamilyDossierDetailList", r -> {
            JsonObject member = store.find("members", "Mobile", r.param("Mobile"));
            if (member == null) {
                return Replies.fail(1201, "用户不存在");
            }
            JsonObject user = familyMember(store, member);
            JsonObject message = new JsonObject();
            message.add("ExcepDataList", user.remove("ExcepDataList"));
            user.add("ExcepDataList", JsonNull.INSTANCE);
            message.add("UserModel", user);
            JsonArray list = new JsonArray();
            JsonObject family = family(store, member.get("MemMemberId").getAsInt());
            if (family != null) {
                list.add(familyMember(store, member)); // oneself first
                for (JsonElement id : family.getAsJsonArray("Members")) {
                    if (id.getAsInt() != member.get("MemMemberId").getAsInt()) {
                        list.add(familyMember(store, store.find("members", "MemMemberId", id.getAsInt())));
                    }
                }
            }
            message.add("Jtcylist", list);
            return Replies.ok(message);
        });
        server.route("/DossierFamily/AddDossierRelation", r -> {
            JsonObject self = store.find("members", "Mobile", r.param("Mobile1"));
            JsonObject other = store.find("members", "Mobile", r.param("Mobile2"));
            if (self != null && self == other) {
                return Replies.fail(1121, "无法添加自己");
            }
            if (self == null || other == null) {
                return Replies.fail(1201, "用户不存在");
            }
            if (checkUps(store, other.get("Mobile").getAsString()).isEmpty()) {
                return Replies.fail(1209, "该用户未建立档案");
            }
            int selfId = self.get("MemMemberId").getAsInt();
            int otherId = other.get("MemMemberId").getAsInt();
            JsonObject family = family(store, selfId);
            JsonObject othersFamily = family(store, otherId);
            if (othersFamily != null) {
                return othersFamily == family ? Replies.ok("已在家庭档案中") : Replies.fail(1208, "该用户已存在其他账户家庭档案中");
            }
            if (family == null) {
                family = new JsonObject();
                family.addProperty("FamilyId", store.nextId("dossierFamilies", "FamilyId"));
                family.add("Members", new JsonArray());
                family.getAsJsonArray("Members").add(selfId);
                store.table("dossierFamilies").add(family);
            }
            family.getAsJsonArray("Members").add(otherId);
            return Replies.ok("添加成功");
        });
        server.route("/DossierFamily/DeleteFamilyDossierByMemMemberId", r -> {
            int id = r.intParam("MemMemberId", 0);
            JsonObject family = family(store, id);
            if (family == null) {
                return Replies.fail(0, "该成员不在家庭档案中");
            }
            JsonArray members = family.getAsJsonArray("Members");
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getAsInt() == id) {
                    members.remove(i);
                    break;
                }
            }
            if (members.size() < 2) {
                store.table("dossierFamilies").remove(family);
            }
            return Replies.ok("删除成功");
        });
    }

    /**
     * The health-base part of MyLifeWayScore/GetMyCount: the score of the member's latest
     * check-up (100, ten off per abnormal item), the number of members with check-ups, the
     * member's rank among them, the abnormal count and a piece of advice per abnormal item.
     */
    static void addHealthScores(Store store, JsonObject member, JsonObject counts) {
        List<JsonObject> own = checkUps(store, member.get("Mobile").getAsString());
        JsonArray abnormal = own.isEmpty() ? new JsonArray() : items(own.get(0), true);
        int score = own.isEmpty() ? 0 : score(own.get(0));
        int people = 0;
        int rank = 1;
        for (JsonElement e : store.table("members")) {
            List<JsonObject> rows = checkUps(store, e.getAsJsonObject().get("Mobile").getAsString());
            if (!rows.isEmpty()) {
                people++;
                if (score(rows.get(0)) > score) {
                    rank++;
                }
            }
        }
        JsonArray advice = new JsonArray();
        for (JsonElement e : abnormal) {
            JsonObject item = e.getAsJsonObject();
            advice.add(item.get("Name").getAsString() + item.get("ExectionMsg").getAsString() + "(" + item.get("Val").getAsString()
                    + "，参考值" + item.get("ReferenceValue").getAsString() + ")，建议注意饮食作息并定期复查。");
        }
        counts.addProperty("SumHealhtBaseScore", score);
        counts.addProperty("HealthBaseSum", people);
        counts.addProperty("MyHealthBaseSum", own.isEmpty() ? people : rank);
        counts.addProperty("CountExcetion", String.valueOf(abnormal.size()));
        counts.add("strsAdv", advice);
    }

    private static int score(JsonObject checkUp) {
        return Math.max(0, 100 - 10 * items(checkUp, true).size());
    }

    /** A member's check-ups, newest first. */
    private static List<JsonObject> checkUps(Store store, String cardNo) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("healthBase")) {
            if (e.getAsJsonObject().get("CardNo").getAsString().equals(cardNo)) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Long.compare(millis(b.get("TestTime").getAsString()), millis(a.get("TestTime").getAsString())));
        return rows;
    }

    /** A member's check-ups, newest first, of the last months (0: any) and of a yyyy-MM month (empty: any). */
    private static List<JsonObject> checkUps(Store store, String cardNo, int months, String yearMonth) {
        long from = months > 0 ? monthsAgo(months) : 0;
        List<JsonObject> rows = checkUps(store, cardNo);
        rows.removeIf(row -> {
            long time = millis(row.get("TestTime").getAsString());
            return time < from || (yearMonth != null && !yearMonth.isEmpty()
                    && !new SimpleDateFormat("yyyy-MM").format(time).equals(yearMonth));
        });
        return rows;
    }

    /** The check-up's items ({Name, Val, ExectionMsg, ReferenceValue}); abnormalOnly: only those out of range. */
    private static JsonArray items(JsonObject row, boolean abnormalOnly) {
        JsonArray out = new JsonArray();
        for (Object[] def : ITEMS) {
            JsonElement v = row.get((String) def[1]);
            if (v == null || v.isJsonNull()) {
                continue;
            }
            double value = v.getAsDouble();
            double low = (Double) def[2];
            double high = (Double) def[3];
            String msg = null;
            if (high > 0 && value < low) {
                msg = value < low - (high - low) * 0.5 ? "超低" : "偏低";
            } else if (high > 0 && value > high) {
                msg = value > high + (high - low) * 0.5 ? "超高" : "偏高";
            }
            if (abnormalOnly && msg == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("Name", (String) def[0]);
            item.addProperty("Val", v.getAsString());
            item.addProperty("ExectionMsg", msg);
            item.addProperty("ReferenceValue", (String) def[4]);
            out.add(item);
        }
        return out;
    }

    /** One check-up report: who, where, when and all its items. */
    private static JsonObject report(JsonObject row) {
        JsonObject m = new JsonObject();
        m.add("UserName", row.get("Name"));
        m.add("Age", row.get("Age"));
        m.add("Sex", row.get("Sex"));
        m.add("Agency", row.get("Agency"));
        m.add("TestTime", row.get("TestTime"));
        m.add("ExcepDataList", items(row, false));
        return m;
    }

    /** The abnormal items of the member's latest check-up, as the family archive counts them. */
    static int abnormalCount(Store store, JsonObject member) {
        return familyMember(store, member).getAsJsonArray("ExcepDataList").size();
    }

    private static JsonObject familyMember(Store store, JsonObject member) {
        JsonObject m = new JsonObject();
        for (String field : new String[]{"MemMemberId", "Mobile", "Name", "Sex", "Head"}) {
            m.add(field, member.get(field));
        }
        List<JsonObject> rows = checkUps(store, member.get("Mobile").getAsString());
        m.add("ExcepDataList", rows.isEmpty() ? new JsonArray() : items(rows.get(0), true));
        return m;
    }

    private static JsonObject family(Store store, int memberId) {
        for (JsonElement e : store.table("dossierFamilies")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("Members")) {
                if (id.getAsInt() == memberId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Sets a dossier's title, hospital, date and type from the request; returns an error or null. */
    private static String fill(JsonObject dossier, StandInServer.Request r) {
        String title = r.param("DossierTitle");
        String hospital = r.param("Hospital");
        int type = r.intParam("DossierType", 0);
        if (title == null || title.isEmpty() || hospital == null || hospital.isEmpty()) {
            return "标题和医院不能为空";
        }
        if (type < 1 || type > 3) {
            return "病历类型错误";
        }
        long date;
        try {
            date = new SimpleDateFormat("yyyy-M-d").parse(r.param("CreateTime")).getTime();
        } catch (ParseException | NullPointerException e) {
            return "日期格式错误";
        }
        dossier.addProperty("DossierTitle", title);
        dossier.addProperty("Hospital", hospital);
        dossier.addProperty("DossierType", type);
        dossier.addProperty("CreateTime", Replies.date(date));
        return null;
    }

    /** Stores the request's files as the dossier's new images, served at their URL's path. */
    private static void addImages(Store store, JsonObject dossier, StandInServer.Request r) {
        JsonArray images = dossier.getAsJsonArray("DossierDetailList");
        int id = dossier.get("HealthDossierId").getAsInt();
        for (Map.Entry<String, byte[]> file : r.files) {
            int detailId = 1;
            for (JsonElement d : store.table("dossiers")) {
                for (JsonElement image : d.getAsJsonObject().getAsJsonArray("DossierDetailList")) {
                    detailId = Math.max(detailId, image.getAsJsonObject().get("HealthDossierDetailId").getAsInt() + 1);
                }
            }
            for (JsonElement image : images) {
                detailId = Math.max(detailId, image.getAsJsonObject().get("HealthDossierDetailId").getAsInt() + 1);
            }
            String path = "/UploadFile/dossier/" + id + "_" + detailId + ".jpg";
            store.files.put(path, file.getValue());
            JsonObject image = new JsonObject();
            image.addProperty("HealthDossierDetailId", detailId);
            image.addProperty("HealthDossierId", id);
            image.addProperty("HealthImgSrc", IMAGE_HOST + path);
            image.add("ImgMD5", JsonNull.INSTANCE);
            image.addProperty("PostDate", Replies.date(System.currentTimeMillis()));
            image.addProperty("IsDelete", false);
            images.add(image);
        }
    }

    private static long monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return c.getTimeInMillis();
    }

    private static long millis(String jsonDate) {
        String digits = jsonDate.replaceAll("^/Date\\((-?\\d+).*$", "$1");
        return Long.parseLong(digits);
    }

    static String md5Upper(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
