/*
 * Tests the nutrition feature reached from the Manage tab. A food is picked from a category and
 * from the list the server gives, then saved as a meal row in the server store. The nutrition
 * report's advice for the day is checked against the meals logged. addFood logs in, passes the
 * score screen, opens AddFoodActivity and dismisses its help overlay, and pick then selects a
 * category and a food by name. The empty-day test logs in with a second mobile that has no meals
 * logged today.
 */
package com.evvezo.e.activities.nutritionManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoodTest extends AppTestCase {

    /** Logs in and taps the Manage tab's nutrition image. */
    private static Activity addFood(String mobile) throws Exception {
        Activity scores = logIn(mobile, "123456");
        // The score screen moves on after a delay, and six seconds lets it start the main screen.
        idle(6000);
        Activity main = follow(scores);
        click(main, R.id.btn_management);
        // A short idle lets the tab switch settle before its nutrition image is tapped.
        idle(100);
        click(main, R.id.iv_nutrition);
        Activity add = follow(main);
        assertTrue(add instanceof AddFoodActivity);
        assertEquals(View.VISIBLE, add.findViewById(R.id.bgm_help).getVisibility());
        click(add, R.id.bgm_help);
        return add;
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /** Picks a category on the circle, then a food from the list the server gives for it. */
    private static void pick(Activity add, int category, String food) {
        click(add, category);
        click(add, R.id.food);
        // A one-element array lets the lambda below store the found list, because lambdas may only
        // capture effectively final locals.
        ListView[] list = new ListView[1];
        waitUntil(() -> {
            // The food list sits in a dialog that appears only after the server answers. Among the
            // dialogs shown, the last one still showing supplies the list.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                list[0] = d.isShowing() ? (ListView) d.findViewById(R.id.dialog_food_list) : list[0];
            }
            return list[0] != null;
        });
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            // Each row is built from the adapter rather than read from the ListView, so rows that
            // are not laid out yet are still matched by name.
            View row = list[0].getAdapter().getView(i, null, list[0]);
            if (((TextView) row.findViewById(R.id.food_name)).getText().toString().equals(food)) {
                // Every row whose name matches is clicked, and the check on the food field
                // afterwards confirms the pick took.
                list[0].performItemClick(row, i, i);
            }
        }
        assertEquals(food, text(add, R.id.food));
    }

    @Test
    public void aFoodEatenIsLogged() throws Exception {
        Activity add = addFood("13800000001");
        pick(add, R.id.milk, "牛奶");
        assertEquals("奶类及制品", text(add, R.id.food_type));
        click(add, R.id.save);
        waitUntil(() -> "保存成功".equals(lastToast()));
        JsonArray meals = server.store.table("MyFoodTableList");
        JsonObject meal = meals.get(meals.size() - 1).getAsJsonObject();
        assertEquals(1, meal.get("MemMemberId").getAsInt());
        assertEquals("牛奶", meal.get("Food_Name").getAsString());
        // Milk is stored with Food_Type 5 and shown on screen under its dairy category name.
        assertEquals(5, meal.get("Food_Type").getAsInt());
        // Meal_Time must start with today's date and a space, so the time of day is not pinned.
        assertTrue(meal.get("Meal_Time").getAsString().startsWith(DateUtil.getDate("yyyy-MM-dd") + " "));
    }

    @Test
    public void theDaysAdviceFollowsWhatWasEaten() throws Exception {
        Activity add = addFood("13800000001");
        pick(add, R.id.egg, "鸡蛋");
        click(add, R.id.report);
        // Opening the report with an unsaved pick asks to save first. The positive button saves
        // it, which the advice's count of one meal confirms.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("食物未保存，是否保存食物", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity report = follow(add);
        assertTrue(report instanceof NutritionReportActivity);
        idle(2000);
        waitUntil(() -> text(report, R.id.advice_title).equals("您今天记录了1次饮食，摄入了蛋类"));
        // The advice lists the missing food groups, numbered from 1, and leaves out eggs now that
        // they are logged.
        assertTrue(text(report, R.id.content).contains("1.今天还没有摄入谷薯及杂豆类"));
        assertTrue(!text(report, R.id.content).contains("摄入蛋类"));
    }

    @Test
    public void nothingIsSavedWithoutAFoodAndTheAdviceSaysSo() throws Exception {
        Activity add = addFood("13800000002");
        click(add, R.id.save);
        idle(10);
        assertEquals("请先选择食物", lastToast());
        click(add, R.id.report);
        Activity report = follow(add);
        idle(2000);
        waitUntil(() -> text(report, R.id.advice_title).equals("您今天没有摄入食物的记录"));
        // With nothing logged, the advice body is empty.
        assertEquals("", text(report, R.id.content));
    }
}
