/*
 * Read-only knowledge entry filled by parsing; it has a title instead of a name, and every field
 * but id has a getter.
 */
package com.evvezo.e.model.wiki;

import java.io.Serializable;

/**
 * One health knowledge item (BKKnowledge/GetKnowledgeListById). time is epoch milliseconds as text.
 */
public class Lore implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String description;
    private String img;
    private int count;
    private String keywords;
    /**
     * Text, not a number; DateUtil.stringToDate or stringToDate2 format it, and non-numeric text
     * makes Long.parseLong throw there.
     */
    private String time;

    public String getTitle() {
        return title;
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

    public String getKeywords() {
        return keywords;
    }

    public String getTime() {
        return time;
    }
}
