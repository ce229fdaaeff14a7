/*
 * Holds a Code and a Message whose ShoppingList is a list of Checked groups, each wrapping item
 * records and an allCheck flag.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class Shopping {
    public int Code;
    public Message Message;

    public class Checked{
        /**
         * Refers to the item class nested in Message, not the top-level ShoppingList class.
         */
        public List<Message.ShoppingList> mes;
        public boolean allCheck;
    }
    public class Message {
        public List<Checked> ShoppingList;
        public int CountQuantity;
        public class ShoppingList{
            /**
             * Boxed, so it is null until set.
             */
            public Boolean selectBoolean;
            public String id;
            public int AgencyId;
            public String ShopName;
            public int ShopProductProjectId;
            public String CreateTime;
            public int MemMemberId;
            public int Quantity;
            public int ShopShoppingId;
            public float Preferential;
            public float MarketPrice;
            public String ProjectName;
        }

    }
}
