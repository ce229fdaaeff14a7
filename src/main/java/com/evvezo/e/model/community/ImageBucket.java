/*
 * Names a group of image items; count is kept apart from the list.
 */
package com.evvezo.e.model.community;

import java.util.List;

public class ImageBucket  {  
    public int count = 0;  
    public String bucketName;  
    public List<ImageItem> imageList;  
  
}
