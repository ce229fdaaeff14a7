/*
 * Plain data holder with no logic: an integer Code and a list of Message entries, each one agency
 * record with contact, score, coordinate, address and logo fields.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByAreaIdGetStoreBean {

    public int Code;
    public List<Message> Message;

    public class Message {
        public String id;
        public int AgencyId;
        public int ParentId;
        public String AgencyName;
        public int RegionId;
        public String ConnectPhone;
        public String ConnectMobile;
        public String ConnectEmail;
        public int AddUserId;
        public int AgencyType;
        public String Brief;
        public String CordNo;
        public String AddTime;
        /**
         * The three scores and both coordinates are Strings, so any numeric use needs parsing
         * first.
         */
        public String SynthesizeScore;
        public String EnvironmentScore;
        public String TechnologyScore;
        public String Longitudines;
        public String Latitude;
        public String Address;
        public String LogoImage;
    }
}
