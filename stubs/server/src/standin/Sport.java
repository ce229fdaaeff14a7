// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Sport records and food: the food catalog, the meals a member logs, the day's nutrition advice. */
class Sport {

    /** Food types 1..8 as the app numbers them. */
    static final String[] TYPE_NAMES = {"", "蔬菜和水果类", "功能营养素", "其他", "豆类及坚果",
            "奶类及制品", "禽畜肉及鱼虾贝类", "谷薯及杂豆类", "蛋类"};

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("/MyFood/GetFoolByFoodTypeList", r -> {
            int type = r.intParam("FoodType", 0);
            JsonArray foods = new JsonArray();
            for (JsonElement e : store.table("FoodCatalog")) {
                if (e.getAsJsonObject().get("FoodType").getAsInt() == type) {
                    foods.add(e);
                }
            }
            return Replies.okText(foods);
        });
        server.route("/MyFood_Table/AddMyFood_Table", r -> {
            if (store.find("members", "MemMemberId", r.param("MemMemberId")) == null) {
                return Replies.fail(0, "没有该会员");
            }
            int type = r.intParam("Food_Type", 0);
            String name = r.param("Food_Name");
            String day = r.param("Meal_Time");
            if (type < 1 || type > 8 || name == null || name.isEmpty() || day == null || day.length() != 10) {
                return Replies.fail(0, "食物信息不完整");
            }
            JsonObject meal = new JsonObject();
            meal.addProperty("MemMemberId", r.intParam("MemMemberId", 0));
            meal.addProperty("Meal_Time", day + " " + clock(r.param("Meal_Data")));
            meal.addProperty("Food_Name", name);
            meal.addProperty("Food_Type", type);
            store.table("MyFoodTableList").add(meal);
            return Replies.ok("执行成功");
        });
        server.route("/MyFood/GetFoodSuggest", r -> {
            String day = r.param("MealTime");
            boolean[] eaten = new boolean[9];
            int meals = 0;
            for (JsonElement e : store.table("MyFoodTableList")) {
                JsonObject meal = e.getAsJsonObject();
                if (meal.get("MemMemberId").getAsString().equals(r.param("MemMemberId"))
                        && day != null && meal.get("Meal_Time").getAsString().startsWith(day)) {
                    eaten[meal.get("Food_Type").getAsInt()] = true;
                    meals++;
                }
            }
            List<String> lines = new ArrayList<>();
            if (meals == 0) {
                lines.add("您今天没有摄入食物的记录");
            } else {
                List<String> kinds = new ArrayList<>();
                for (int t = 8; t >= 1; t--) {
                    if (eaten[t]) {
                        kinds.add(TYPE_NAMES[t]);
                    }
                }
                lines.add("您今天记录了" + meals + "次饮食，摄入了" + String.join("、", kinds));
                for (int t = 8; t >= 1; t--) {
                    if (!eaten[t] && t != 3) {
                        lines.add("今天还没有摄入" + TYPE_NAMES[t] + "，建议适量补充。");
                    }
                }
                if (lines.size() == 1) {
                    lines.add("各类食物都已摄入，饮食搭配均衡，请继续保持。");
                }
            }
            JsonArray advice = new JsonArray();
            for (String line : lines) {
                JsonObject item = new JsonObject();
                item.addProperty("Suggest", line);
                advice.add(item);
            }
            return Replies.okText(advice);
        });
    }

    /** "8:05" as "08:05:00", the clock part of a stored Meal_Time. */
    private static String clock(String time) {
        String[] parts = time == null ? new String[0] : time.split(":");
        try {
            return String.format("%02d:%02d:00", Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (RuntimeException e) {
            return "00:00:00";
        }
    }
}
