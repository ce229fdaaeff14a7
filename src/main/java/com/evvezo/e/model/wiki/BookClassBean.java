/*
 * Read-only id and name of a book category; with no setters, parsing fills both fields.
 */
package com.evvezo.e.model.wiki;

/**
 * 书籍分类 (BKBook/GetBookTngouList): one category, {"id":1,"name":"..."}.
 */
public class BookClassBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
