/*
 * One order line item, filled through setters and written to JSON with its field names as keys;
 * being Serializable, it can also be put into an Intent or Bundle.
 */
package com.evvezo.e.model;

import java.io.Serializable;

/**
 * 订单中的一个商品项, Gson写入订单json
 */
public class ShopBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Field names start with capitals because Gson uses them verbatim as JSON keys; renaming a
     * field changes the key sent.
     */
    private int ShopProductProjectId; // 项目id
    private int AgencyId; // 店铺id
    private int MemMemberId;
    private String Name; // 会员手机
    private String Title; // 项目名称
    private String Image;
    /**
     * MarketPrice and Preferential are doubles, so totals summed from them can carry
     * floating-point rounding.
     */
    private double MarketPrice;
    private double Preferential; // 优惠价
    private int Quantity; // 数量
    private String Remark;

    public int getShopProductProjectId() {
        return ShopProductProjectId;
    }

    public void setShopProductProjectId(int shopProductProjectId) {
        ShopProductProjectId = shopProductProjectId;
    }

    public void setAgencyId(int agencyId) {
        AgencyId = agencyId;
    }

    public void setMemMemberId(int memMemberId) {
        MemMemberId = memMemberId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setPreferential(double preferential) {
        Preferential = preferential;
    }

    /**
     * Quantity and ShopProductProjectId are the only fields with getters; the rest are set from
     * Java and read only by serialisation.
     */
    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
