/*
 * Holds a Code and one Message, not a list, for a single product project with prices, quantity,
 * times, score, coordinates, comment count and a nested list of related project entries.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByIdGetProInfoBean {

	public int Code;
	public Message Message;

	public class Message {
		public int ShopProductProjectId;
		public String ProjectName;
		public int AgencyId;
		public String AgencyName;
		public int ProjectType;
		public String ProjectImages;
		public String CreateTime;
		public int Quantity;
		/**
		 * Prices are double here but float in the nested entries, so copying them across narrows
		 * precision.
		 */
		public double VipPrice;
		public double MarketPrice;
		public double Preferential;
		public String Available;
		public String RulesOfUse;
		public String Remark;
		public String Others;
		public int SynthesizeScore;
		public float Latitude;
		public float Longitudines;
		public String ProjectTime;
		public String OpeningTime;
		public String EndTime;
		public String Appointment;
		public float Discount;
		public String Address;
		public int ShopProjectCommentCount;
		public List<shopProductProjectList> shopProductProjectList;

		/**
		 * Inner class of the inner Message, so an entry can only be built through a Message
		 * instance; AgencyId is a String here, though the outer record uses int.
		 */
		public class shopProductProjectList{
			public String id;
			public String ProjectName;
			public String AgencyId;
			public int ProjectType;
			public String ProjectImages;
			public String CreateTime;
			public int ShopProductProjectId;
			public int Quantity;
			public float VipPrice;
			public float MarketPrice;
			public float Preferential;
			public String Available;
			public String RulesOfUse;
			public String Remark;
			public String Others;
			public String ProjectTime;
			public String OpeningTime;
			public String EndTime;
			public String Appointment;
			public float Discount;
			public String ref;

		}



	}
}
