/*
 * Holds a Code, a CountQuantity total and ShoppingList items grouped as nested lists.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByMemIdGetShopShopListBean {

	public int Code;
	public Message Message;

	public class Message {
		public int CountQuantity;
		public List<List<ShoppingList>> ShoppingList;

	}
}
