/*
 * Holds a Code and one Message bundling a store's model record with lists of people, product
 * projects and two kinds of album images. Most fields are Strings, even ids, counts and prices, so
 * they need parsing before numeric use. Every nested class is a non-static inner class of Message,
 * so its instances need an enclosing Message.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByStoreIdGetStoreInfoBean {

    public int Code;
    public Message Message;

    public class Message {
        /**
         * A single record, not a list; its AgencyId, ParentId and RegionId are Strings here,
         * unlike the int fields of the store list beans.
         */
        public model model;
        public List<shopFamouslist> shopFamouslist;
        public List<shopProductProjectlist> shopProductProjectlist;
        public List<ShopGroupAlbumslist> ShopGroupAlbumslist;
        public List<shopGroupPaperAlbumslist> shopGroupPaperAlbumslist;
    public class model
    {
        public String id;
        public String AgencyId;
        public String ParentId;
        public String AgencyName;
        public String RegionId;
        public String ConnectPerson;
        public String ConnectPhone;
        public String ConnectMobile;
        public String ConnectEmail;
        public String AddUserId;
        public String AgencyType;
        public String Brief;
        public String CordNo;
        public String AddTime;
        /**
         * The scores are float and the coordinates double; these are the only numeric fields of
         * model, so unset values read 0.0.
         */
        public float SynthesizeScore;
        public float EnvironmentScore;
        public float TechnologyScore;
        public double Longitudines;

        public String Address;
        public String LogoImage;
        public double Latitude;
    }
        public class shopFamouslist
        {

            public String id;
            /**
             * ShopFamousId is the one int field; the region and agency ids stay Strings.
             */
            public int ShopFamousId;
            public String RegionId;
            public String AgencyId;
            public String Name;
            public String Sex;
            public String JobTitle;
            public String Head;
            public String CreateTime;
            public String Certification;
            public String Remark;
            public String Achievements;
            public String Working;
            public String Forte;

        }
        public class shopProductProjectlist
        {

            public String id;
            /**
             * The only int field; Quantity, the prices and Discount are Strings, so any total
             * needs each value parsed first.
             */
            public int ShopProductProjectId;
            public String ProjectName;
            public String AgencyId;
            public String ProjectType;
            public String ProjectImages;
            public String CreateTime;
            public String Quantity;
            public String VipPrice;
            public String MarketPrice;
            public String Preferential;
            public String Available;
            public String RulesOfUse;
            public String Remark;
            public String Others;
            public String ProjectTime;
            public String OpeningTime;
            public String EndTime;
            public String Appointment;
            public String Discount;

        }
        /**
         * Has the same shape as shopGroupPaperAlbumslist except for the name of its id field; each
         * entry holds thumbnail and original paths as text.
         */
        public class ShopGroupAlbumslist
        {

            public String id;
            public String ShopGroupAlbumsId;
            public String AgencyId;
            public String ThumbPath;
            public String OriginalPath;
            public String UploadTime;
            public String Remark;

        }
        public class shopGroupPaperAlbumslist
        {
            public String id;
            public String ShopGroupPaperAlbumsId;
            public String AgencyId;
            public String ThumbPath;
            public String OriginalPath;
            public String UploadTime;
            public String Remark;


        }


    }
}
