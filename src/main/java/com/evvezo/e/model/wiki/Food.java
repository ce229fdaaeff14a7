/*
 * Read-only nutrition entry filled by parsing; every field but id has a getter. It is a different
 * type from model.Food, which is built by a constructor from id, type and name.
 */
package com.evvezo.e.model.wiki;

import java.io.Serializable;

/**
 * One food of a nutrition category (BKNutrition/GetNutritionListById).
 */
public class Food implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String description;
    private String img;
    private int count;
    private String summary;
    private String keywords;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public int getCount() {
        return count;
    }

    public String getSummary() {
        return summary;
    }

    public String getKeywords() {
        return keywords;
    }
}
