package com.evvezo.e.utils.data;

import java.util.Comparator;

/**
 * 按索引项排序的比较器
 */
public class ContactItemComparator implements Comparator<ContactItemInterface>
{

	/**
	 * Orders by getItemForIndex. Items with a null value are placed first.
	 */
	@Override
	public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
		return lhs.getItemForIndex() == null ? (rhs.getItemForIndex() == null ? 0 : -1)
				: rhs.getItemForIndex() == null ? 1
				: lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
	}

}
