/*
 * Read-only book entry with getters only and no constructor, so parsing fills its fields; id has
 * no getter.
 */
package com.evvezo.e.model.wiki;

import java.io.Serializable;

/**
 * One book of a book category (BKBook/GetBookListintById). time is epoch milliseconds as text.
 */
public class Book implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String description;
    private String img;
    private int count;
    private String author;
    /**
     * Text, not a number; DateUtil.stringToDate turns it into yyyy-MM-dd, and non-numeric text
     * makes Long.parseLong throw there.
     */
    private String time;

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

    public String getAuthor() {
        return author;
    }

    public String getTime() {
        return time;
    }
}
