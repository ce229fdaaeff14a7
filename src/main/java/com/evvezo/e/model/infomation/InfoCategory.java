/*
 * Maps a reply whose Message is a flat list of categories, each with a row id, category id and
 * display name.
 */
package com.evvezo.e.model.infomation;

import java.util.List;

public class InfoCategory {
	
	/**
	 *    {"id":1,"InfoCategoryId":3,"InfoCategoryName":"健康专题"},
	 *    {"id":2,"InfoCategoryId":2,"InfoCategoryName":"风险预警"},
	 */
	public int Code;
	public List<CategoryInfo> Message;
	
	public class CategoryInfo{
		public int id;
		public int InfoCategoryId;
		public String InfoCategoryName;
	}
}
