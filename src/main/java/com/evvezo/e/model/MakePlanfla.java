package com.evvezo.e.model;

public class MakePlanfla {

	
	
	/**塑模计划中分组时需要的类
	 */
	public boolean fla;//组是否已被分组
	/**
	 * Positions default to 0, which is a valid index, so an unset instance looks like it points at
	 * the first group.
	 */
	public int groupPosition;//组下标
	public int chiled;
	public int childPosition;//子元素下标
}
