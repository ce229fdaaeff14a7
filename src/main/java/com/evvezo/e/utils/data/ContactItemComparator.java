package com.evvezo.e.utils.data;

import java.util.Comparator;

/**
 * 按索引项排序的比较器
 */
public class ContactItemComparator implements Comparator<ContactItemInterface>
{

	/**
	 * Orders by getItemForIndex. If either value is null, the left item is placed first.
	 */
	@Override
	public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
		return (lhs.getItemForIndex() == null || rhs.getItemForIndex() == null) ? -1
				: lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
	}

}
