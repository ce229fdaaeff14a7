/*
 * Read-only disease entry filled by parsing; img holds only a path, so a caller must prefix the
 * image host before loading it.
 */
package com.evvezo.e.model.wiki;

import java.io.Serializable;

/**
 * One disease (BKDisease/GetDiseaseListById). img is a path under http://tnfs.tngou.net/image.
 */
public class Tngou implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String description;
    private String img;
    private int count;
    /**
     * symptomtext and drug are single strings rather than lists; every field but id has a getter.
     */
    private String symptomtext;
    private String drug;
    private String message;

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

    public String getSymptomtext() {
        return symptomtext;
    }

    public String getDrug() {
        return drug;
    }

    public String getMessage() {
        return message;
    }
}
