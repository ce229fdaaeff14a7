/*
 * Stores shopping-cart lines (shop, product, quantity, price, member, image) in an xUtils table
 * and can be sent through a Parcel. The instance methods query by member or by product. saveBean
 * merges by product and member: it loads all rows for the product and keeps those of the same
 * member. If one exists, its quantity goes up by one and only countquantity is updated; otherwise
 * the passed row is inserted. addOne writes the passed row's countquantity to the row with its id.
 * The list field is scratch state that saveBean replaces on each call.
 */
package com.evvezo.e.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvezo.e.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "shoppingCartTable")
public class ShoppingCartTable implements Parcelable {
    public static String MemMemberId = "memmemberid";
    public static String ShopProductProjectId = "shopproductprojectid";

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "agencyid")
    private int agencyid;
    @Column(name = "shopname")
    private String shopname;
    @Column(name = "shopproductprojectid")
    private int shopproductprojectid;
    @Column(name = "projectname")
    private String projectname;
    @Column(name = "countquantity")
    private int countquantity;
    @Column(name = "price")
    private double price;
    @Column(name = "memmemberid")
    private int memmemberid;
    @Column(name = "img")
    private String img;

    List<ShoppingCartTable> list;
    public boolean selectALLStore;
    public boolean selectAllShop;
    public ShoppingCartTable() {
    }

    public ShoppingCartTable(int id, int agencyid, String shopname, int shopproductprojectid, String projectname, int countquantity, double price, int memmemberid, String img) {
        this.id = id;
        this.agencyid = agencyid;
        this.shopname = shopname;
        this.shopproductprojectid = shopproductprojectid;
        this.projectname = projectname;
        this.countquantity = countquantity;
        this.price = price;
        this.memmemberid = memmemberid;
        this.img = img;
    }

    /**
     * Despite the name, this filters on member id with equality and returns all cart rows of that
     * member. It returns null if dbManager is null or the query throws.
     */
    public List<ShoppingCartTable> getAllByDate(int memmemberid) {
        List<ShoppingCartTable> results = null;

        if (BaseApplication.dbManager != null) {
            try {
                results = BaseApplication.dbManager.selector(ShoppingCartTable.class)
                        .where(MemMemberId, "=", memmemberid).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }


        return results;
    }


    /**
     * Returns the rows for one product across all members; saveBean narrows them to a single
     * member.
     */
    public List<ShoppingCartTable> ByDate(int shopproductprojectid) {
        List<ShoppingCartTable> results = null;

        if (BaseApplication.dbManager != null) {
            try {
                results = BaseApplication.dbManager.selector(ShoppingCartTable.class)
                        .where(ShopProductProjectId, "=", shopproductprojectid).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }


        return results;
    }

    /**
     * Inside this method the parameter hides the static column-name field of the same name; ByDate
     * still queries with the column name.
     */
    public String saveBean(final ShoppingCartTable mt, int ShopProductProjectId) {
        String msg = "保存失败";
        List<ShoppingCartTable> all = ByDate(ShopProductProjectId);
        // The field is cleared first so an earlier call's matches cannot carry over. It stays null
        // when ByDate returns null, which sends the row down the insert path.
        list = null;
        if (all != null) {
            list = new ArrayList<>();
            for (ShoppingCartTable t : all) {
                if (t.getMemmemberid() == mt.getMemmemberid()) {
                    list.add(t);
                }
            }
        }
        try {


            if (BaseApplication.dbManager != null) {


                // Example: a stored row with id 7 and quantity 2 makes mt take id 7 and quantity
                // 3. Only countquantity is written, so mt's other fields do not overwrite the
                // stored row. Only the first match is used, and the quantity rises by exactly one
                // whatever mt's own quantity was.
                if (list != null && list.size() > 0) {
                    mt.setCountquantity(list.get(0).getCountquantity() + 1);
                    mt.setId(list.get(0).id);

                    BaseApplication.dbManager.update(mt, "countquantity");

                } else {
                    // When no row of this member exists for the product, mt is inserted with its
                    // own countquantity.
                    BaseApplication.dbManager.save(mt);

                }


                msg = "保存成功";
            }
        } catch (DbException e) {
            e.printStackTrace();
            msg = "保存失败";
        }
        return msg;
    }

    /**
     * The product id parameter is not read. The caller must already have set mt's id and new
     * countquantity, because the update writes only countquantity to the row with that id.
     */
    public String addOne(final ShoppingCartTable mt, int ShopProductProjectId) {
        String msg = "保存失败";


        try {


            if (BaseApplication.dbManager != null) {


                mt.setCountquantity(mt.getCountquantity());
                mt.setId(mt.getId());

                BaseApplication.dbManager.update(mt, "countquantity");

                msg = "保存成功";
            }
        } catch (DbException e) {
            e.printStackTrace();
            msg = "保存失败";
        }
        return msg;
    }

    public int getAgencyid() {
        return agencyid;
    }

    public void setAgencyid(int agencyid) {
        this.agencyid = agencyid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getShopproductprojectid() {
        return shopproductprojectid;
    }

    public void setShopproductprojectid(int shopproductprojectid) {
        this.shopproductprojectid = shopproductprojectid;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public int getCountquantity() {
        return countquantity;
    }

    public void setCountquantity(int countquantity) {
        this.countquantity = countquantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMemmemberid() {
        return memmemberid;
    }

    public void setMemmemberid(int memmemberid) {
        this.memmemberid = memmemberid;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, shopname, product id, projectname, quantity, price,
        // member, and a reader must read them in that same order. agencyid and img are not
        // written.
        dest.writeInt(id);
        dest.writeString(shopname);
        dest.writeInt(shopproductprojectid);
        dest.writeString(projectname);
        dest.writeInt(countquantity);
        dest.writeDouble(price);
        dest.writeInt(memmemberid);

    }

}
