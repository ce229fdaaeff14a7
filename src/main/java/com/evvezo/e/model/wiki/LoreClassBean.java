/*
 * Read-only id and name of a knowledge category; with no setters, parsing fills both fields.
 */
package com.evvezo.e.model.wiki;

/**
 * 健康知识分类 (BKKnowledge/GetKnowledgeTngouList): one category, {"id":1,"name":"..."}.
 */
public class LoreClassBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
