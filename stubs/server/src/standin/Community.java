package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The community: circles, posts and their pictures. */
class Community {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("/ComPost/GetHotPosts", r -> {
            JsonArray posts = sortedBy(store.table("posts"), "ZanNum");
            return Replies.ok(page(posts, r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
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
