/*
 * Holds one record made of an id, an int ExcetionCount, a TestTime string and a list of
 * ExcepDataListEntity items, each with name, value, message and reference strings.
 * ExcepDataListEntity is a static nested class, so it needs no enclosing instance.
 */
package com.evvezo.e.model;

import java.util.List;

public class Hisroty_excepdataList {

	private int Id;
	/**
	 * Stored separately from ExcepDataList, and nothing here keeps it equal to that list's size.
	 */
	private int ExcetionCount;
	private String TestTime;
	private List<ExcepDataListEntity> ExcepDataList;

	public void setId(int Id) {
		this.Id = Id;
	}

	public int getId() {
		return this.Id;
	}

	public void setExcetionCount(int ExcetionCount) {
		this.ExcetionCount = ExcetionCount;
	}

	public int getExcetionCount() {
		return this.ExcetionCount;
	}

	public void setTestTime(String TestTime) {
		this.TestTime = TestTime;
	}

	public String getTestTime() {
		return this.TestTime;
	}

	public void setExcepDataList(List<ExcepDataListEntity> ExcepDataList) {
		this.ExcepDataList = ExcepDataList;
	}

	public List<ExcepDataListEntity> getExcepDataList() {
		return this.ExcepDataList;
	}

	/**
	 * Has the same four String fields as ArchivesDTO.ExcepData but is a distinct type, so values
	 * must be copied field by field to move between them.
	 */
	public static class ExcepDataListEntity {
		private String Name;
		private String Val;
		private String ExectionMsg;
		private String ReferenceValue;

		public void setName(String Name) {
			this.Name = Name;
		}

		public String getName() {
			return this.Name;
		}

		public void setVal(String Val) {
			this.Val = Val;
		}

		public String getVal() {
			return this.Val;
		}

		public void setExectionMsg(String ExectionMsg) {
			this.ExectionMsg = ExectionMsg;
		}

		public String getExectionMsg() {
			return this.ExectionMsg;
		}

		public void setReferenceValue(String ReferenceValue) {
			this.ReferenceValue = ReferenceValue;
		}

		public String getReferenceValue() {
			return this.ReferenceValue;
		}
	}
}
