/*
 * Item type for the children of an expandable-list group; it holds no data.
 */
package com.evvezo.e.model;

/**
 * 可展开列表组中的一项
 */
public class Child {

	public Child() {
	}
}
