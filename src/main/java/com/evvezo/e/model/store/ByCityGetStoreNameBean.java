/*
 * Holds a Code and a list of agency records like the area-based store entries, but it adds
 * ConnectPerson, States and IsShow and types the scores as float; toString is the only logic.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByCityGetStoreNameBean {

	public List<Message> Message;
	public int Code;

	public class Message {
		/**
		 * Joins labels and values in declaration order from id to LogoImage; null Strings print as
		 * null, and States and IsShow are not included.
		 */
		@Override
		public String toString() {
			return "Message [id=" + id + ", AgencyId=" + AgencyId + ", ParentId=" + ParentId + ", AgencyName="
					+ AgencyName + ", RegionId=" + RegionId + ", ConnectPerson=" + ConnectPerson + ", ConnectPhone="
					+ ConnectPhone + ", ConnectMobile=" + ConnectMobile + ", ConnectEmail=" + ConnectEmail
					+ ", AddUserId=" + AddUserId + ", AgencyType=" + AgencyType + ", Brief=" + Brief + ", CordNo="
					+ CordNo + ", AddTime=" + AddTime + ", SynthesizeScore=" + SynthesizeScore + ", EnvironmentScore="
					+ EnvironmentScore + ", TechnologyScore=" + TechnologyScore + ", Longitudines=" + Longitudines
					+ ", Latitude=" + Latitude + ", Address=" + Address + ", LogoImage=" + LogoImage + "]";
		}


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
		/**
		 * As floats, unset scores read 0.0 rather than null.
		 */
		public float SynthesizeScore;
		public float EnvironmentScore;
		public float TechnologyScore;
		public String Longitudines;
		public String Latitude;
		public String Address;
		public String LogoImage;
		/**
		 * States and IsShow are ints, so they read 0 when unset.
		 */
		public int States;
		public int IsShow;
	}
}
