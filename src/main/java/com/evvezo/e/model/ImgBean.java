/*
 * Mutable grid tile filled by setters after the no-argument constructor; imgSourceID stays 0 until
 * set.
 */
package com.evvezo.e.model;

/**
 * 宫格项：标题与图片资源ID
 */
public class ImgBean {

    private String title;
    private int imgSourceID;

    public ImgBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgSourceID() {
        return imgSourceID;
    }

    public void setImgSourceID(int imgSourceID) {
        this.imgSourceID = imgSourceID;
    }
}
