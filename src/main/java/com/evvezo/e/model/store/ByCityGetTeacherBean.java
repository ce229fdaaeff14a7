/*
 * Holds a Code and a list of person records with ShopFamousId, RegionId and AgencyId ints, an int
 * Sex, and text fields for name, title and work details.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByCityGetTeacherBean {

	    public int Code;
	    public List<Message> Message;

	public class Message {
		public String id;
		public int ShopFamousId;
		public int RegionId;
		public int AgencyId;
		public String Name;
		public int Sex;
		public String JobTitle;
		public String Head;
		public String CreateTime;
		public String Certification;
		public String Remark;
		public String Achievements;
		public String Working;
		public String Forte;
	}
}
