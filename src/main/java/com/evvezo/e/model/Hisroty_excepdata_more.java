/*
 * Response model for one examination, read only through getters: Code plus a nested Message with
 * the person's name, age, sex, agency, test time and the list of checked items.
 */
package com.evvezo.e.model;

import java.util.List;

/**
 * 一次体检的全部检测项 (ExectionMsg为null表示正常)
 */
public class Hisroty_excepdata_more {

	private int Code;
	private Message Message;

	public int getCode() {
		return this.Code;
	}

	public Message getMessage() {
		return this.Message;
	}

	public static class Message {
		private String UserName;
		private int Age;
		/**
		 * 1 = 男
		 */
		private int Sex;
		private String Agency;
		/**
		 * "/Date(ms+0800)/"
		 */
		private String TestTime;
		/**
		 * Uses the entry type declared in Hisroty_excepdataList, so both responses share one item
		 * shape.
		 */
		private List<Hisroty_excepdataList.ExcepDataListEntity> ExcepDataList;

		public String getUserName() {
			return this.UserName;
		}

		public int getAge() {
			return this.Age;
		}

		public int getSex() {
			return this.Sex;
		}

		public String getAgency() {
			return this.Agency;
		}

		/**
		 * Returned as raw text; DateUtil.getJsonDateMillis can pull the milliseconds out of this
		 * /Date(...)/ form, ignoring the offset.
		 */
		public String getTestTime() {
			return this.TestTime;
		}

		public List<Hisroty_excepdataList.ExcepDataListEntity> getExcepDataList() {
			return this.ExcepDataList;
		}
	}
}
