/*
 * Read-only drug entry filled by parsing; every field except id has a getter.
 */
package com.evvezo.e.model.wiki;

import java.io.Serializable;

/**
 * One drug of a drug category (BKDrugs/GetDrugsListById).
 */
public class Drug implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String description;
    private String img;
    /**
     * A primitive int, so a response without this key leaves it at 0.
     */
    private int count;
    /**
     * type, keywords and tag are single raw strings; nothing here splits or trims them.
     */
    private String type;
    private String keywords;
    private String tag;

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

    public String getType() {
        return type;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getTag() {
        return tag;
    }
}
