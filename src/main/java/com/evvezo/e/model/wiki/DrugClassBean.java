/*
 * Read-only id and name of a drug category; with no setters, parsing fills both fields.
 */
package com.evvezo.e.model.wiki;

/**
 * 药品分类 (BKDrugs/GetDrugsTngouList): one category, {"id":1,"name":"..."}.
 */
public class DrugClassBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
