// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The encyclopedia, health news, self-tests and their pages, collections, a circle's page and the agreement. */
class Wiki {

    private static final int NEWS = 1, DOCTOR = 2, WIKI = 3, SELF_TEST = 4, CIRCLE = 5;

    static void register(StandInServer server) {
        Store store = server.store;

        // Encyclopedia: {"Code":1,"Message":"<JSON text of a list>"}, items looked up by category or place.
        server.route("/BKDisease/GetDiseaseTngouList", r -> Replies.okText(store.table("wikiBodies")));
        server.route("/BKDisease/GetDiseaseListById", r -> Replies.okText(where(store, "wikiDiseases", "placeId", r.param("id"))));
        server.route("/BKSymptom/GetSymptomListById", r -> Replies.okText(where(store, "wikiSymptoms", "placeId", r.param("id"))));
        server.route("/BKNutrition/GetNutritionTngouList", r -> Replies.okText(store.table("wikiNutritionCategories")));
        server.route("/BKNutrition/GetNutritionListById", r -> Replies.okText(where(store, "wikiFoods", "categoryId", r.param("id"))));
        server.route("/BKDrugs/GetDrugsTngouList", r -> Replies.okText(store.table("wikiDrugCategories")));
        server.route("/BKDrugs/GetDrugsListById", r -> Replies.okText(where(store, "wikiDrugs", "categoryId", r.param("id"))));
        server.route("/BKBook/GetBookTngouList", r -> Replies.okText(store.table("wikiBookCategories")));
        server.route("/BKBook/GetBookListintById", r -> Replies.okText(where(store, "wikiBooks", "categoryId", r.param("id"))));
        server.route("/BKKnowledge/GetKnowledgeTngouList", r -> Replies.okText(store.table("wikiKnowledgeCategories")));
        server.route("/BKKnowledge/GetKnowledgeListById", r -> Replies.okText(where(store, "wikiKnowledge", "categoryId", r.param("id"))));

        // Health news.
        server.route("/InfoCategory/GegInfoCategoryAll", r -> {
            // In InfoCategoryId order: the app takes a tab's position + 1 for its category.
            JsonArray categories = store.table("infoCategories").deepCopy();
            categories.asList().sort((a, b) -> a.getAsJsonObject().get("InfoCategoryId").getAsInt()
                    - b.getAsJsonObject().get("InfoCategoryId").getAsInt());
            return Replies.ok(categories);
        });
        server.route("/InfoInfo/GetInfoInfoByCategoryId", r -> {
            String category = r.param("infocategoryId");
            JsonArray articles = newestFirst(where(store, "infoArticles", "InfoCategoryId", category));
            JsonObject message = new JsonObject();
            message.add("InfoNavImg", where(store, "infoNavImgs", "InfoCategoryId", category));
            message.add("InfoInfo", Community.page(articles, r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
            return Replies.ok(message);
        });
        server.route("/InfoInfo/InfoDetailPage", r -> {
            JsonObject article = store.find("infoArticles", "InfoInfoId", r.param("id"));
            return article == null ? null : page(article.get("InfoTitle").getAsString(),
                    "<p>" + article.get("InfoFrom").getAsString() + "</p><p>" + article.get("InfoContent").getAsString() + "</p>");
        });
        server.route("/InfoComment/GetInfoCommmentsByInfoIdAll", r -> {
            JsonArray comments = new JsonArray();
            for (JsonElement e : where(store, "infoComments", "InfoInfoId", r.param("InfoId"))) {
                JsonObject comment = e.getAsJsonObject().deepCopy();
                JsonObject author = store.find("members", "MemMemberId", comment.get("MemMemberId"));
                for (String field : new String[]{"Mobile", "NickName", "Name", "Head"}) {
                    comment.add(field, author == null ? null : author.get(field));
                }
                comment.addProperty("IsLaud", liked(store, r.param("MemMemberId"), comment.get("InfoCommnetId").getAsInt()));
                comments.add(comment);
            }
            return Replies.ok(Community.sortedBy(comments, "InfoCommnetId"));
        });
        server.route("/InfoComment/AddInfoComment", r -> {
            JsonObject article = store.find("infoArticles", "InfoInfoId", r.param("InfoInfoId"));
            String content = r.param("CommentContent");
            if (member(store, r) == null || article == null || content == null || content.isEmpty()) {
                return Replies.fail(0, "评论失败");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("InfoCommnetId", store.nextId("infoComments", "InfoCommnetId"));
            comment.addProperty("InfoInfoId", article.get("InfoInfoId").getAsInt());
            comment.addProperty("MemMemberId", r.intParam("MemMemberId", -1));
            comment.addProperty("CommentContent", content);
            comment.addProperty("Postdate", Replies.date(System.currentTimeMillis()));
            comment.addProperty("CountLaud", 0);
            comment.addProperty("InfoCommentIp", "127.0.0.1");
            store.table("infoComments").add(comment);
            increment(article, "InfoCommentCount");
            return Replies.okText("评论成功");
        });
        server.route("/LaudInfoComment/AddLuadInfoComment", r -> {
            JsonObject comment = store.find("infoComments", "InfoCommnetId", r.param("InfoCommnetId"));
            if (member(store, r) == null || comment == null) {
                return Replies.fail(0, "点赞失败");
            }
            if (liked(store, r.param("MemMemberId"), comment.get("InfoCommnetId").getAsInt())) {
                return Replies.fail(2, "已经赞过了");
            }
            JsonObject laud = new JsonObject();
            laud.addProperty("MemMemberId", r.intParam("MemMemberId", -1));
            laud.addProperty("InfoCommnetId", comment.get("InfoCommnetId").getAsInt());
            store.table("infoCommentLauds").add(laud);
            increment(comment, "CountLaud");
            return Replies.okText("点赞成功");
        });

        // Collections.
        server.route("/MyCollection/GetMyCollectionByMemMemberId", r -> {
            int type = r.intParam("CollectionType", 0);
            int typesId = r.intParam("TypesId", 0);
            JsonArray found = new JsonArray();
            for (JsonElement e : where(store, "myCollections", "MemMemberId", r.param("MemMemberId"))) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("CollectionType").getAsInt() == type
                        && (typesId == 0 || row.get("TypesId").getAsInt() == typesId)) {
                    JsonObject item = collected(store, row);
                    if (item != null) {
                        found.add(item);
                    }
                }
            }
            JsonObject message = new JsonObject();
            message.add("infoInfo", type == NEWS ? found : new JsonArray());
            message.add("sysDoctor", type == DOCTOR ? found : new JsonArray());
            message.add("myCollection", type == WIKI ? found : new JsonArray());
            message.add("testSet", type == SELF_TEST ? found : new JsonArray());
            message.add("comCircle", type == CIRCLE ? found : new JsonArray());
            return Replies.ok(message);
        });
        server.route("/MyCollection/AddMyCollection", r -> {
            JsonObject member = member(store, r);
            int type = r.intParam("CollectionType", 0);
            int detailId = r.intParam("DetailId", 0);
            if (member == null || type < NEWS || type > CIRCLE) {
                return Replies.fail(0, "请先登录");
            }
            for (JsonElement e : where(store, "myCollections", "MemMemberId", member.get("MemMemberId").getAsString())) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("CollectionType").getAsInt() == type && row.get("DetailId").getAsInt() == detailId) {
                    return Replies.okText("已收藏");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("MemWikiCollectId", store.nextId("myCollections", "MemWikiCollectId"));
            row.add("MemMemberId", member.get("MemMemberId"));
            row.addProperty("CollectionType", type);
            row.addProperty("DetailId", detailId);
            row.addProperty("Title", r.param("Title") == null ? "" : r.param("Title"));
            row.addProperty("TypesId", r.intParam("TypesId", 0));
            row.addProperty("PostDate", Replies.date(System.currentTimeMillis()));
            if (collected(store, row) == null) {
                return Replies.fail(0, "收藏的内容不存在");
            }
            store.table("myCollections").add(row);
            if (type == NEWS) {
                increment(store.find("infoArticles", "InfoInfoId", detailId), "InfoCollectCount");
            } else if (type == DOCTOR && store.find("doctors", "SysDoctorId", detailId) != null) {
                increment(store.find("doctors", "SysDoctorId", detailId), "DoctorCollectCount");
            }
            return Replies.okText("收藏成功");
        });

        // Self-tests: the list page the self-test screen shows.
        server.route("/TestSet/TestSetPage", r -> {
            StringBuilder body = new StringBuilder("<ul>");
            for (JsonElement e : store.table("selfTests")) {
                JsonObject test = e.getAsJsonObject();
                body.append("<li><a href=\"").append(test.get("TitleHref").getAsString()).append("\">")
                        .append(test.get("SetName").getAsString()).append("</a> [")
                        .append(test.get("SetCateogry").getAsString()).append("] ")
                        .append("★".repeat(test.get("RecommendStar").getAsInt())).append("</li>");
            }
            return page("健康自测", body.append("</ul>").toString());
        });
        server.route("/TestSet/TestSetDetail.aspx", r -> {
            JsonObject test = store.find("selfTests", "TestSetId", r.param("id"));
            return test == null ? null : page(test.get("SetName").getAsString(), "<p>"
                    + test.get("SetCateogry").getAsString() + " " + "★".repeat(test.get("RecommendStar").getAsInt()) + "</p>");
        });

        // The one static document the app opens.
        server.route("/APPWeb/Agree/用户协议声明.html", r -> page("用户协议声明", ""));

        // A circle's page: a community circle, else one a member collected.
        server.route("/CommunityPhone/CircleDetail.aspx", r -> {
            JsonObject circle = store.find("circles", "ComCircleId", r.param("Id"));
            for (JsonElement e : where(store, "myCollections", "CollectionType", CIRCLE)) {
                if (circle == null && e.getAsJsonObject().get("DetailId").getAsString().equals(r.param("Id"))) {
                    circle = collected(store, e.getAsJsonObject());
                }
            }
            if (circle == null) {
                return null;
            }
            StringBuilder body = new StringBuilder("<p>").append(circle.get("CircleRemark").getAsString()).append("</p>");
            if (circle.has("DoctorName")) {
                body.append("<p>发起人：").append(circle.get("DoctorName").getAsString()).append("</p><p>成员：")
                        .append(circle.get("CircleMemberCount").getAsInt()).append("</p>");
            }
            return page(circle.has("CircleTitle") ? circle.get("CircleTitle").getAsString()
                    : circle.get("InfoCategoryName").getAsString(), body.toString());
        });
    }

    /** What a collection row stands for, in the shape its list carries; null if that is gone. */
    private static JsonObject collected(Store store, JsonObject row) {
        int id = row.get("DetailId").getAsInt();
        switch (row.get("CollectionType").getAsInt()) {
            case NEWS:
                return store.find("infoArticles", "InfoInfoId", id);
            case DOCTOR:
                JsonObject doctor = store.find("doctors", "SysDoctorId", id);
                return doctor != null ? doctor : row.has("Detail") ? row.getAsJsonObject("Detail") : null;
            case WIKI:
                JsonObject wiki = new JsonObject();
                for (String field : new String[]{"MemWikiCollectId", "MemMemberId", "TypesId", "DetailId", "PostDate"}) {
                    wiki.add(field, row.get(field));
                }
                wiki.add("WikiTitle", row.get("Title"));
                return wiki;
            case SELF_TEST:
                return store.find("selfTests", "TestSetId", id);
            default:
                return row.has("Detail") ? row.getAsJsonObject("Detail") : store.find("circles", "ComCircleId", id);
        }
    }

    private static JsonObject member(Store store, StandInServer.Request r) {
        return store.find("members", "MemMemberId", r.param("MemMemberId"));
    }

    private static boolean liked(Store store, String memberId, int commentId) {
        for (JsonElement e : where(store, "infoCommentLauds", "MemMemberId", memberId)) {
            if (e.getAsJsonObject().get("InfoCommnetId").getAsInt() == commentId) {
                return true;
            }
        }
        return false;
    }

    /** The rows of a table whose field equals the value (as text); none for a missing value. */
    private static JsonArray where(Store store, String table, String field, Object value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value != null && v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value).trim())) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static JsonArray newestFirst(JsonArray articles) {
        List<JsonElement> list = articles.asList();
        list.sort((a, b) -> Long.compare(millis(b), millis(a)));
        return articles;
    }

    private static long millis(JsonElement article) {
        String date = article.getAsJsonObject().get("PostDate").getAsString();
        return Long.parseLong(date.replaceAll("^\\D*(\\d+).*$", "$1"));
    }

    private static void increment(JsonObject row, String field) {
        row.addProperty(field, row.get(field).getAsInt() + 1);
    }

    private static StandInServer.Page page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new StandInServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
