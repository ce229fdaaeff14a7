// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The community (circles, posts and their pictures, comments and replies) and the consultation
 * (doctors and their reviews, following a doctor, online consult orders, phone appointments).
 * Post and comment texts are kept as the app sends them, URL-encoded; the app decodes them.
 */
class Community {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("/ComPost/GetHotPosts", r -> {
            JsonArray posts = sortedBy(store.table("posts"), "ZanNum");
            JsonArray page = page(posts, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
            JsonArray rows = new JsonArray();
            for (JsonElement post : page) {
                rows.add(postRow(store, post.getAsJsonObject()));
            }
            return Replies.ok(rows);
        });
        server.route("/ComCircle/GetAllComCircle", r -> Replies.ok(store.table("circles")));
        server.route("/ComPost/GetPostsByCircleId", r -> {
            JsonObject circle = store.find("circles", "InfoCategoryId", r.param("infoCategoryId"));
            if (circle == null) {
                return Replies.fail(0, "没有该社区");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement post : sortedBy(store.table("posts"), "ComPostId")) {
                if (int_(post.getAsJsonObject(), "ComCircleId") == int_(circle, "ComCircleId")) {
                    rows.add(postRow(store, post.getAsJsonObject()));
                }
            }
            return Replies.ok(rows);
        });
        server.route("/ComPost/AddPost", r -> {
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            JsonObject circle = store.find("circles", "ComCircleId", r.param("ComCircleId"));
            if (member == null || circle == null || empty(r.param("PostTitle")) || empty(r.param("PostContent"))) {
                return Replies.fail(0, "发表失败");
            }
            int id = store.nextId("posts", "ComPostId");
            JsonObject post = new JsonObject();
            post.addProperty("ComPostId", id);
            post.addProperty("ComCircleId", int_(circle, "ComCircleId"));
            post.addProperty("MemMemberId", int_(member, "MemMemberId"));
            post.addProperty("Title", r.param("PostTitle"));
            post.addProperty("PostContent", r.param("PostContent"));
            post.addProperty("Postdate", Replies.date(System.currentTimeMillis()));
            post.addProperty("ViewsIn", 0);
            post.addProperty("ZanNum", 0);
            JsonArray imgs = new JsonArray();
            int imgId = maxImageId(store);
            for (Map.Entry<String, byte[]> file : r.files) {
                String path = "/UploadFile/post/" + id + "_" + (imgs.size() + 1) + suffix(file.getKey());
                store.files.put(path, file.getValue());
                JsonObject img = new JsonObject();
                img.addProperty("id", String.valueOf(++imgId));
                img.addProperty("ComPostImgId", imgId);
                img.addProperty("ComPostId", id);
                img.addProperty("ComPostImgSrc", "http://203.0.113.10:8091" + path);
                imgs.add(img);
            }
            post.add("Imgs", imgs);
            store.table("posts").add(post);
            return Replies.ok("发表成功");
        });
        server.route("/ComPost/GetPostByPostId", r -> {
            JsonObject post = store.find("posts", "ComPostId", r.param("comPostId"));
            if (post == null) {
                return Replies.fail(0, "帖子不存在");
            }
            post.addProperty("ViewsIn", int_(post, "ViewsIn") + 1);
            JsonObject creator = member(store, post.get("MemMemberId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("CreaterName", name(creator));
            detail.addProperty("CreaterImg", Account.text(creator, "Head", ""));
            detail.add("Imgs", post.get("Imgs"));
            detail.add("ComPostId", post.get("ComPostId"));
            detail.add("PostTitle", post.get("Title"));
            detail.add("PostContent", post.get("PostContent"));
            detail.add("ComCircleId", post.get("ComCircleId"));
            detail.add("MemMemberId", post.get("MemMemberId"));
            detail.add("Postdate", post.get("Postdate"));
            detail.add("ViewsIn", post.get("ViewsIn"));
            JsonArray comments = new JsonArray();
            for (JsonElement e : store.table("postComments")) {
                JsonObject c = e.getAsJsonObject();
                if (int_(c, "ComPostId") == int_(post, "ComPostId") && int_(c, "FatherCommentId") == 0) {
                    comments.add(comment(store, c, true));
                }
            }
            detail.add("Comments", comments);
            return Replies.ok(detail);
        });
        server.route("/ComPost/GetComCommentListByPostCommentId", r -> {
            JsonObject c = store.find("postComments", "ComPostCommentId", r.param("comPostCommentId"));
            if (c == null) {
                return Replies.fail(0, "评论不存在");
            }
            return Replies.ok(comment(store, c, true));
        });
        server.route("/ComPostCommnet/AddPostComment", r -> {
            JsonObject post = store.find("posts", "ComPostId", r.param("ComPostId"));
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberID"));
            int father = r.intParam("FatherCommentId", 0);
            JsonObject fatherComment = store.find("postComments", "ComPostCommentId", father);
            if (post == null || member == null || empty(r.param("PostCommentContent"))
                    || (father != 0 && fatherComment == null)) {
                return Replies.fail(0, "评论失败");
            }
            JsonObject c = new JsonObject();
            c.addProperty("ComPostCommentId", store.nextId("postComments", "ComPostCommentId"));
            c.addProperty("ComPostId", int_(post, "ComPostId"));
            c.addProperty("MemMemberId", int_(member, "MemMemberId"));
            c.addProperty("FatherCommentId", father);
            // the one answered: given, else the comment's author, else the post's author
            c.addProperty("BeiPingLunMemMemberId", r.intParam("BeiPingLunMemMemberId",
                    fatherComment != null ? int_(fatherComment, "MemMemberId") : int_(post, "MemMemberId")));
            c.addProperty("PostCommentContent", r.param("PostCommentContent"));
            c.addProperty("CommentDate", Replies.date(System.currentTimeMillis()));
            store.table("postComments").add(c);
            return Replies.ok("评论成功");
        });
        server.route("/ComPostCommnet/DeletePostComment", r -> {
            JsonObject c = store.find("postComments", "ComPostCommentId", r.param("ComPostCommentId"));
            if (c == null) {
                return Replies.fail(0, "评论不存在");
            }
            JsonArray comments = store.table("postComments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject row = comments.get(i).getAsJsonObject();
                if (row == c || int_(row, "FatherCommentId") == int_(c, "ComPostCommentId")) {
                    comments.remove(i);
                }
            }
            return Replies.ok("删除成功");
        });

        server.route("/Doctor/SelectDoctorList", r -> {
            int mode = r.intParam("mode", 1000);
            int keShi = r.intParam("KeShiId", 0);
            JsonArray departments = new JsonArray();
            for (JsonElement e : store.table("keShi")) {
                if (int_(e.getAsJsonObject(), "DictionaryMainId") == mode) {
                    departments.add(e);
                }
            }
            JsonArray doctors = new JsonArray();
            for (JsonElement e : store.table("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (int_(d, "Mode") == mode && !d.get("IsHidden").getAsBoolean()
                        && (keShi == 0 || int_(d, "KeShiId") == keShi)) {
                    doctors.add(d);
                }
            }
            JsonObject message = new JsonObject();
            message.add("DoctorList", doctors);
            message.add("KeShiList", departments);
            return Replies.ok(message);
        });
        server.route("/Doctor/SelectDoctorDetail", r -> {
            JsonObject doctor = store.find("doctors", "SysDoctorId", r.param("DoctorId"));
            if (doctor == null) {
                return Replies.fail(0, "医生不存在");
            }
            JsonArray reviews = new JsonArray();
            for (JsonElement e : store.table("doctorEvaluations")) {
                JsonObject review = e.getAsJsonObject().deepCopy();
                if (int_(review, "SysDoctorId") == int_(doctor, "SysDoctorId")) {
                    review.addProperty("MemMemberName", name(member(store, review.get("MemMemberId"))));
                    reviews.add(review);
                }
            }
            JsonObject message = new JsonObject();
            message.add("Doctor", doctor);
            message.add("evaluteList", reviews);
            return Replies.okText(message);
        });
        server.route("/Consult/AddConsult", r -> {
            JsonObject doctor = store.find("doctors", "SysDoctorId", r.param("SysDoctorId"));
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            if (doctor == null || doctor.get("IsHidden").getAsBoolean() || empty(Account.text(doctor, "Mobile", ""))) {
                return Replies.fail(1204, "该医生信息正在审核中");
            }
            if (member == null) {
                return Replies.fail(0, "没有该会员");
            }
            long now = System.currentTimeMillis();
            JsonObject consult = new JsonObject();
            consult.addProperty("Order_Num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now))
                    + String.format("%04d", store.table("consults").size() + 1));
            consult.addProperty("MemMemberId", int_(member, "MemMemberId"));
            consult.addProperty("Customer_Mobile", member.get("Mobile").getAsString());
            consult.addProperty("SysDoctorId", int_(doctor, "SysDoctorId"));
            consult.addProperty("Docter_Mobile", doctor.get("Mobile").getAsString());
            consult.addProperty("Count", 0);
            consult.addProperty("Score", 0);
            consult.addProperty("Start_Time", display(now));
            consult.addProperty("State", 0);
            consult.addProperty("end_time", "");
            store.table("consults").add(consult);
            return Replies.ok(consult);
        });
        server.route("/Consult/UpdateConsult", r -> {
            JsonObject consult = store.find("consults", "Order_Num", r.param("Order_Num"));
            if (consult == null) {
                return Replies.fail(0, "订单不存在");
            }
            String code = r.param("code");
            if ("1".equals(code)) { // end the consult with the user's score
                consult.addProperty("State", 1);
                consult.addProperty("Score", r.intParam("Score", 0));
                consult.addProperty("end_time", display(System.currentTimeMillis()));
            } else if (!"3".equals(code)) { // 3: ask for the state
                return Replies.fail(0, "未知操作");
            }
            JsonObject message = new JsonObject();
            message.add("State", consult.get("State"));
            message.add("Message", consult);
            return Replies.ok(message);
        });
        server.route("/DossierFamily/GetFamilyDossierList", r -> {
            JsonObject member = store.find("members", "Mobile", r.param("Mobile"));
            if (member == null) {
                return Replies.fail(1201, "用户不存在");
            }
            JsonArray list = new JsonArray();
            list.add(patient(store, member));
            for (JsonElement e : store.table("dossierFamilies")) {
                JsonArray ids = e.getAsJsonObject().getAsJsonArray("Members");
                if (ids.contains(member.get("MemMemberId"))) {
                    for (JsonElement id : ids) {
                        if (id.getAsInt() != int_(member, "MemMemberId")) {
                            list.add(patient(store, store.find("members", "MemMemberId", id.getAsInt())));
                        }
                    }
                }
            }
            JsonObject message = new JsonObject();
            message.add("list", list);
            return Replies.ok(message);
        });
        server.route("/DianHuaYuYue/AddDianHuaYuYue", r -> {
            JsonObject member = store.find("members", "MemMemberId", r.param("MemMemberId"));
            JsonObject doctor = store.find("doctors", "SysDoctorId", r.param("SysDoctorId"));
            long time;
            try {
                time = format().parse(r.param("YuYueTime")).getTime();
            } catch (ParseException | NullPointerException e) {
                time = 0;
            }
            if (member == null || doctor == null || empty(r.param("YuYueContent")) || time < System.currentTimeMillis()) {
                return Replies.fail(0, "预约失败");
            }
            int id = store.nextId("phoneAppointments", "DianHuaYuYueId");
            JsonArray imgs = new JsonArray();
            for (Map.Entry<String, byte[]> file : r.files) {
                String path = "/UploadFile/yuyue/" + id + "_" + (imgs.size() + 1) + suffix(file.getKey());
                store.files.put(path, file.getValue());
                imgs.add("http://203.0.113.10:8091" + path);
            }
            JsonObject row = new JsonObject();
            row.addProperty("DianHuaYuYueId", id);
            row.addProperty("MemMemberId", int_(member, "MemMemberId"));
            row.addProperty("SysDoctorId", int_(doctor, "SysDoctorId"));
            row.addProperty("YuYueContent", r.param("YuYueContent"));
            row.addProperty("YuYueTime", r.param("YuYueTime"));
            row.add("Imgs", imgs);
            store.table("phoneAppointments").add(row);
            return Replies.ok("预约成功");
        });
    }

    /** A post as the lists show it: its circle's name, author, comment count and latest activity. */
    private static JsonObject postRow(Store store, JsonObject post) {
        JsonObject creator = member(store, post.get("MemMemberId"));
        JsonObject circle = store.find("circles", "ComCircleId", post.get("ComCircleId").getAsInt());
        long latest = millis(post.get("Postdate").getAsString());
        int count = 0;
        for (JsonElement e : store.table("postComments")) {
            JsonObject c = e.getAsJsonObject();
            if (int_(c, "ComPostId") == int_(post, "ComPostId")) {
                count++;
                latest = Math.max(latest, millis(c.get("CommentDate").getAsString()));
            }
        }
        JsonObject row = new JsonObject();
        row.add("ComPostId", post.get("ComPostId"));
        row.add("Title", post.get("Title"));
        row.add("PostContent", post.get("PostContent"));
        row.addProperty("FromCategory", circle == null ? "" : circle.get("InfoCategoryName").getAsString());
        row.addProperty("LatestTime", display(latest));
        row.add("ZanNum", post.get("ZanNum"));
        row.addProperty("CommentNum", count);
        row.addProperty("CreaterName", name(creator));
        row.addProperty("CreaterImg", Account.text(creator, "Head", ""));
        row.add("Imgs", post.get("Imgs"));
        return row;
    }

    /** A comment with its author's and the answered one's names; withReplies: its replies, oldest first. */
    private static JsonObject comment(Store store, JsonObject c, boolean withReplies) {
        JsonObject author = member(store, c.get("MemMemberId"));
        JsonObject row = new JsonObject();
        for (String field : new String[]{"ComPostCommentId", "ComPostId", "MemMemberId", "FatherCommentId",
                "BeiPingLunMemMemberId", "PostCommentContent", "CommentDate"}) {
            row.add(field, c.get(field));
        }
        row.addProperty("PingLunName", name(author));
        row.addProperty("BeiPingLunName", name(member(store, c.get("BeiPingLunMemMemberId"))));
        row.addProperty("PingLunTime", display(millis(c.get("CommentDate").getAsString())));
        row.addProperty("MemberHead", Account.text(author, "Head", ""));
        if (!withReplies) {
            row.add("HuifuList", JsonNull.INSTANCE);
            return row;
        }
        JsonArray replies = new JsonArray();
        for (JsonElement e : store.table("postComments")) {
            if (int_(e.getAsJsonObject(), "FatherCommentId") == int_(c, "ComPostCommentId")) {
                replies.add(comment(store, e.getAsJsonObject(), false));
            }
        }
        row.add("HuifuList", replies);
        return row;
    }

    /** A family member as the consult's patient list shows it, with the family archive's abnormal count. */
    private static JsonObject patient(Store store, JsonObject member) {
        JsonObject row = new JsonObject();
        row.add("MemMemberId", member.get("MemMemberId"));
        row.addProperty("Name", name(member));
        row.addProperty("Sex", member.has("Sex") ? member.get("Sex").getAsInt() : 0);
        row.addProperty("ExcepNo", Records.abnormalCount(store, member));
        row.addProperty("Head", Account.text(member, "Head", ""));
        row.addProperty("Age", member.has("Age") ? member.get("Age").getAsInt() : 0);
        return row;
    }

    private static JsonObject member(Store store, JsonElement id) {
        JsonObject member = id == null || id.isJsonNull() ? null : store.find("members", "MemMemberId", id.getAsString());
        return member == null ? new JsonObject() : member;
    }

    /** The member's name, else the mobile. */
    private static String name(JsonObject member) {
        return Account.text(member, "Name", Account.text(member, "Mobile", ""));
    }

    private static int int_(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int maxImageId(Store store) {
        int max = 0;
        for (JsonElement post : store.table("posts")) {
            for (JsonElement img : post.getAsJsonObject().getAsJsonArray("Imgs")) {
                max = Math.max(max, int_(img.getAsJsonObject(), "ComPostImgId"));
            }
        }
        return max;
    }

    private static String suffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    private static long millis(String jsonDate) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Date\\((-?\\d+)").matcher(jsonDate);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    /** The app's display format (yyyy-MM-dd HH:mm). */
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    private static String display(long millis) {
        return format().format(new Date(millis));
    }

    /** A copy of the rows, the largest value of the field first. */
    static JsonArray sortedBy(JsonArray rows, String field) {
        JsonArray sorted = rows.deepCopy();
        java.util.List<JsonElement> list = sorted.asList();
        list.sort((a, b) -> b.getAsJsonObject().get(field).getAsInt() - a.getAsJsonObject().get(field).getAsInt());
        return sorted;
    }

    /** Page n (from 1) of the rows. */
    static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
