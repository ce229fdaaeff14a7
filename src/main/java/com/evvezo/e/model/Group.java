/*
 * One expandable-list group: a name and the child list, stored as passed.
 */
package com.evvezo.e.model;

import java.util.List;

/**
 * 可展开列表的一组
 */
public class Group {

	public String name;
	public List<Child> list;

	public Group(String name, List<Child> list) {
		this.name = name;
		this.list = list;
	}
}
