/*
 * Wraps a map from String keys to Doctor records. Doctor is a static nested Serializable class, so
 * it can be built and serialized without an outer DoctorBean.
 */
package com.evvezo.e.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 医生JavaBean
 * 
 */
public class DoctorBean implements Serializable{
	private static final long serialVersionUID = -9018378241788688617L;
	/**
	 * Public and also exposed through accessors; serializing a DoctorBean works only if the
	 * assigned Map implementation is itself serializable.
	 */
	public Map<String, Doctor> listToMap;
	public Map<String, Doctor> getListToMap() {
		return listToMap;
	}

	public void setListToMap(Map<String, Doctor> listToMap) {
		this.listToMap = listToMap;
	}

	public static class Doctor implements Serializable {

		private static final long serialVersionUID = 1821735324759520930L;

		private String DoctorName;
		private String Mobile;
		private String DoctorImg;
		private int SysDoctorId;
		public String getDoctorName() {
			return DoctorName;
		}
		public void setDoctorName(String doctorName) {
			DoctorName = doctorName;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public String getDoctorImg() {
			return DoctorImg;
		}
		public void setDoctorImg(String doctorImg) {
			DoctorImg = doctorImg;
		}
		public int getSysDoctorId() {
			return SysDoctorId;
		}
		public void setSysDoctorId(int sysDoctorId) {
			SysDoctorId = sysDoctorId;
		}
		@Override
		public String toString() {
			// The text starts with "DoctorBean" although it prints the fields of one Doctor.
			return "DoctorBean [DoctorName=" + DoctorName + ", Mobile="
					+ Mobile + ", DoctorImg=" + DoctorImg + ", SysDoctorId="
					+ SysDoctorId + "]";
		}


	}

}
