/*
 * Holds a Code and a list of agency records like the area-based store entries plus ConnectPerson;
 * the scores stay Strings while the coordinates are floats.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByStoreIdGetSubbranchBean {

    public int Code;
    public List<Message> Message;

    public class Message {
        public String id;
        public int AgencyId;
        public int ParentId;
        public String AgencyName;
        public int RegionId;
        public String ConnectPerson;
        public String ConnectPhone;
        public String ConnectMobile;
        public String ConnectEmail;
        public int AddUserId;
        public int AgencyType;
        public String Brief;
        public String CordNo;
        public String AddTime;
        public String SynthesizeScore;
        public String EnvironmentScore;
        public String TechnologyScore;
        /**
         * A float keeps about seven significant digits, so a longitude of 116.397128 comes back as
         * roughly 116.39713.
         */
        public float Longitudines;
        public float Latitude;


        public String Address;
        public String LogoImage;
    }
}
