/*
 * Plain mutable holder for one video's path, title, duration, size and ID.
 */
package com.evvezo.e.model.hx;

public class VideoEntity {

	public String filePath;
	public String title;
	public int duration;
	public int size;
	public int ID;
    public VideoEntity() {
    	
    }

}
