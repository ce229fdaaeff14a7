/*
 * Read-only id and name of a food category; with no setters, parsing fills both fields.
 */
package com.evvezo.e.model.wiki;

/**
 * 食物分类 (BKNutrition/GetNutritionTngouList): one category, {"id":1,"name":"..."}.
 */
public class NutritionCategoryBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
