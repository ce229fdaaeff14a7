package com.evvezo.e.views.dragGridView;

/**
 * Contract a drag grid uses to move, hide and delete items by their position.
 */
public interface DragGridBaseAdapter {
	/**
	 * 交互两个item
	 * @param oldPosition
	 * @param newPosition
	 */
 public void reorderItems(int oldPosition, int newPosition);
 /** 设置某个item隐藏 */
 public void setHideItem(int hidePosition);
 /**删除某个item*/
 public void removeItem(int position);
}
