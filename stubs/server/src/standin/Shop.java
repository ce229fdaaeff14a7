// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores, teachers, products and orders: a city's districts (areas), the stores (agencies, with
 * branches under a parent), their teachers, projects and photo albums, and the health mall page.
 */
class Shop {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("/City/GetCityByCityNameList", r -> {
            JsonArray areas = areas(store, r.param("CityName"));
            return areas.size() == 0 ? none() : Replies.ok(areas);
        });
        // The famous stores of a city: main stores (no parent) that are shown.
        server.route("/SysAgency/GetCityNameList", r -> {
            List<Integer> areaIds = ids(areas(store, r.param("CityName")), "AreaID");
            JsonArray stores = new JsonArray();
            for (JsonObject agency : rows(store, "shopAgencies")) {
                if (areaIds.contains(agency.get("RegionId").getAsInt()) && agency.get("ParentId").getAsInt() == 0
                        && agency.get("IsShow").getAsInt() == 1) {
                    stores.add(agency);
                }
            }
            return stores.size() == 0 ? none() : Replies.ok(stores);
        });
        // The stores in one or more districts ("5,3 " for all of a city's districts).
        server.route("/SysAgency/GetAreaByAreaIDList", r -> {
            List<Integer> areaIds = new ArrayList<>();
            for (String id : String.valueOf(r.param("AreaID")).trim().split("\\s*,\\s*")) {
                if (id.matches("\\d+")) {
                    areaIds.add(Integer.parseInt(id));
                }
            }
            JsonArray stores = new JsonArray();
            for (JsonObject agency : rows(store, "shopAgencies")) {
                if (areaIds.contains(agency.get("RegionId").getAsInt()) && agency.get("IsShow").getAsInt() == 1) {
                    stores.add(agency);
                }
            }
            return Replies.ok(stores);
        });
        server.route("/SysAgency/GetSysAgencyDisp", r -> {
            JsonObject agency = store.find("shopAgencies", "AgencyId", r.intParam("AgencyId", 0));
            if (agency == null) {
                return Replies.fail(0, "没有该门店");
            }
            int id = agency.get("AgencyId").getAsInt();
            JsonObject detail = new JsonObject();
            detail.add("model", agency);
            detail.add("shopFamouslist", where(store, "shopTeachers", "AgencyId", id));
            detail.add("shopProductProjectlist", where(store, "shopProjects", "AgencyId", id));
            detail.add("ShopGroupAlbumslist", where(store, "shopAlbums", "AgencyId", id));
            detail.add("shopGroupPaperAlbumslist", where(store, "shopPaperAlbums", "AgencyId", id));
            return Replies.ok(detail);
        });
        server.route("/SysAgency/GetSysAgencyByParentIdList", r ->
                Replies.ok(where(store, "shopAgencies", "ParentId", r.intParam("AgencyId", -1))));
        // The teachers of the stores in a city's districts.
        server.route("/ShopFamous/GetShopFamousByCityNameList", r -> {
            List<Integer> areaIds = ids(areas(store, r.param("CityName")), "AreaID");
            JsonArray teachers = new JsonArray();
            for (JsonObject teacher : rows(store, "shopTeachers")) {
                JsonObject agency = store.find("shopAgencies", "AgencyId", teacher.get("AgencyId").getAsInt());
                if (agency != null && areaIds.contains(agency.get("RegionId").getAsInt())) {
                    teachers.add(teacher);
                }
            }
            return teachers.size() == 0 ? none() : Replies.ok(teachers);
        });
        server.route("/ShopFamous/GetShopFamousDisp", r -> {
            JsonObject teacher = store.find("shopTeachers", "ShopFamousId", r.intParam("ShopFamousId", 0));
            return teacher == null ? Replies.fail(0, "没有该名师") : Replies.ok(teacher);
        });
        // One project, with its store's name, address and score, its comment count and the store's other projects.
        server.route("/ShopProductProject/GetShopProductProjectDisp", r -> {
            JsonObject project = store.find("shopProjects", "ShopProductProjectId", r.intParam("ShopProductProjectId", 0));
            if (project == null) {
                return Replies.fail(0, "没有该项目");
            }
            int id = project.get("ShopProductProjectId").getAsInt();
            JsonObject agency = store.find("shopAgencies", "AgencyId", project.get("AgencyId").getAsInt());
            JsonObject detail = project.deepCopy();
            detail.addProperty("AgencyName", agency.get("AgencyName").getAsString());
            detail.addProperty("Address", agency.get("Address").getAsString());
            detail.addProperty("SynthesizeScore", Math.round(agency.get("SynthesizeScore").getAsFloat()));
            detail.add("Latitude", agency.get("Latitude"));
            detail.add("Longitudines", agency.get("Longitudines"));
            detail.addProperty("ShopProjectCommentCount", where(store, "shopProjectComments", "ShopProductProjectId", id).size());
            JsonArray others = new JsonArray();
            for (JsonElement other : where(store, "shopProjects", "AgencyId", agency.get("AgencyId").getAsInt())) {
                if (other.getAsJsonObject().get("ShopProductProjectId").getAsInt() != id) {
                    others.add(other);
                }
            }
            detail.add("shopProductProjectList", others);
            return Replies.ok(detail);
        });
        // Current prices of the projects asked for ("12" or "12,15"), in the order asked.
        server.route("/ShopProductProject/GegShopProductProjectList", r -> {
            JsonArray prices = new JsonArray();
            for (String id : String.valueOf(r.param("ShopProductProjectId")).split(",")) {
                JsonObject project = store.find("shopProjects", "ShopProductProjectId", id.trim());
                if (project == null) {
                    return Replies.fail(0, "没有该项目");
                }
                JsonObject price = new JsonObject();
                for (String field : new String[]{"ShopProductProjectId", "ProjectName", "ProjectImages", "Preferential"}) {
                    price.add(field, project.get(field));
                }
                prices.add(price);
            }
            return Replies.ok(prices);
        });
        server.route("/Mall/Index", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>健康商城</title></head><body><h1>健康商城</h1><ul>");
            for (JsonObject project : rows(store, "shopProjects")) {
                html.append("<li>").append(project.get("ProjectName").getAsString()).append(" ¥")
                        .append(project.get("Preferential").getAsString()).append("</li>");
            }
            html.append("</ul></body></html>");
            return new StandInServer.Page("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** {"Code":0,"Message":[]}: nothing found (the app parses Message as a list even then). */
    private static JsonObject none() {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", 0);
        reply.add("Message", new JsonArray());
        return reply;
    }

    /** The districts of the named city. */
    private static JsonArray areas(Store store, String cityName) {
        JsonObject city = store.find("shopCities", "CityName", String.valueOf(cityName));
        return city == null ? new JsonArray() : where(store, "shopAreas", "FatherID", city.get("CityId").getAsInt());
    }

    private static List<Integer> ids(JsonArray rows, String field) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement row : rows) {
            ids.add(row.getAsJsonObject().get(field).getAsInt());
        }
        return ids;
    }

    private static List<JsonObject> rows(Store store, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The rows of a table whose int field has the value. */
    private static JsonArray where(Store store, String table, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows(store, table)) {
            if (row.get(field).getAsInt() == value) {
                out.add(row);
            }
        }
        return out;
    }
}
