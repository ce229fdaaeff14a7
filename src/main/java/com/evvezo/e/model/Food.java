/*
 * Immutable food record: id, type and name are set once in the constructor and only read
 * afterwards, since no setters exist.
 */
package com.evvezo.e.model;

/**
 * 食物
 */
public class Food {

    private int foodId;
    private int foodType;
    private String foodName;

    public Food(int foodId, int foodType, String foodName) {
        this.foodId = foodId;
        this.foodType = foodType;
        this.foodName = foodName;
    }

    public int getFoodId() {
        return foodId;
    }

    public int getFoodType() {
        return foodType;
    }

    public String getFoodName() {
        return foodName;
    }
}
