/*
 * Holds a Code and a single person record with the same fields as the city teacher list entries,
 * given as one Message instead of a list.
 */
package com.evvezo.e.model.store;

public class ByIdGetTeacherInfoBean {

	public int Code;
	public Message Message;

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
