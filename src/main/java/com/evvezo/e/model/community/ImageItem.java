/*
 * Serializable record of an image id, two paths and a selection flag that starts false.
 */
package com.evvezo.e.model.community;

import java.io.Serializable;

/** 
 * 封装一个图片的实体类
 */  
public class ImageItem implements Serializable {
    public String imageId;  
    public String thumbnailPath;  
    public String imagePath;  
    public boolean isSelected = false;  
}
