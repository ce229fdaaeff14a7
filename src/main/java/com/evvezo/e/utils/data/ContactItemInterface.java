/*
 * Item contract: a key that ContactItemComparator sorts by, and display text.
 */
package com.evvezo.e.utils.data;

public interface ContactItemInterface {
	/**返回检索的dataItem*/
	public String getItemForIndex();
	/**返回将要显示的信息 */
	public String getDisplayInfo();
}
