/*
 * Holds a Code and a list of project entries with only an id, a name, images and a double
 * Preferential price.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ConfirmPriceBean {
    public int Code;
    public List<Message> Message;

    public class Message {
        public int ShopProductProjectId;
        public String ProjectName;
        public String ProjectImages;
        public double Preferential;
    }
}
