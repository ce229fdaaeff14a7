/*
 * Flat shopping item record with double prices and CreateTime, a String Img, and two boolean
 * selection flags that default to false.
 */
package com.evvezo.e.model.store;

public class ShoppingList {
    public int id;
    public int AgencyId;
    public String ShopName;
    public int ShopProductProjectId;
    public double CreateTime;
    public int MemMemberId;
    public int Quantity;
    public int ShopShoppingId;
    public String Img;
    public double MarketPrice;
    public double Preferential;
    public String ProjectName;
    public boolean selectAllShop, selectALLStore;
}
