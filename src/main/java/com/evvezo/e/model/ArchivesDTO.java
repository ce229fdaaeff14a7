/*
 * Holds a status code and a nested Message that groups one UserModel, a list of ExcepData entries
 * and a list of Jtcylist entries, each of which can carry its own ExcepData list. Message,
 * UserModel, Jtcylist and ExcepData are inner (non-static) classes, so each one is created through
 * an ArchivesDTO object, as in dto.new Message(). The types only store values, and no method
 * checks or links them, so any reference field stays null until it is set.
 */
package com.evvezo.e.model;

import java.util.List;

/**
 * 当前登陆用户的健康档案
 *
 */
public class ArchivesDTO {

	private int Code;
	
	private Message Message;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public Message getMessage() {
		return Message;
	}

	public void setMessage(Message message) {
		Message = message;
	}
	
	public class Message{
		
		private UserModel UserModel;
		private List<ExcepData> ExcepDataList;
		private List<Jtcylist> Jtcylist;
		/**
		 * The accessors for the UserModel field are named getUsreModel and setUsreModel, so
		 * callers must use those names to reach it.
		 */
		public UserModel getUsreModel() {
			return UserModel;
		}
		public void setUsreModel(UserModel usreModel) {
			UserModel = usreModel;
		}
		public List<ExcepData> getExcepDataList() {
			return ExcepDataList;
		}
		public void setExcepDataList(List<ExcepData> excepDataList) {
			ExcepDataList = excepDataList;
		}
		/**
		 * The fully qualified name denotes the same nested Jtcylist class used as the field's
		 * element type.
		 */
		public List<com.evvezo.e.model.ArchivesDTO.Jtcylist> getJtcylist() {
			return Jtcylist;
		}
		public void setJtcylist(
				List<com.evvezo.e.model.ArchivesDTO.Jtcylist> jtcylist) {
			Jtcylist = jtcylist;
		}
	}
	
	public class UserModel{
		private int MemMemberId;
		private String Mobile;
		private String Name;
		private int Sex;
		private String Head;
		/**
		 * Typed as Object, unlike the List<ExcepData> fields in Message and Jtcylist, so callers
		 * must check and cast its runtime type before use.
		 */
		private Object ExcepDataList;
		public int getMemMemberId() {
			return MemMemberId;
		}
		public void setMemMemberId(int memMemberId) {
			MemMemberId = memMemberId;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public int getSex() {
			return Sex;
		}
		public void setSex(int sex) {
			Sex = sex;
		}
		public String getHead() {
			return Head;
		}
		public void setHead(String head) {
			Head = head;
		}
		public Object getExcepDataList() {
			return ExcepDataList;
		}
		public void setExcepDataList(Object excepDataList) {
			ExcepDataList = excepDataList;
		}
	}
	
	/**
	 * Repeats the UserModel fields but types ExcepDataList as a list of ExcepData, so each entry
	 * can carry its own readings.
	 */
	public class Jtcylist{
		private int MemMemberId;
		private String Mobile;
		private String Name;
		private int Sex;
		private String Head;
		private List<ExcepData> ExcepDataList;// 异常指标
		public int getMemMemberId() {
			return MemMemberId;
		}
		public void setMemMemberId(int memMemberId) {
			MemMemberId = memMemberId;
		}
		public String getMobile() {
			return Mobile;
		}
		public String getName() {
			return Name;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public void setName(String name) {
			Name = name;
		}
		public int getSex() {
			return Sex;
		}
		public void setSex(int sex) {
			Sex = sex;
		}
		public String getHead() {
			return Head;
		}
		public void setHead(String head) {
			Head = head;
		}
		public List<ExcepData> getExcepDataList() {
			return ExcepDataList;
		}
		public void setExcepDataList(List<ExcepData> excepDataList) {
			ExcepDataList = excepDataList;
		}
	}
	
	/**
	 * All four values are kept as Strings, so Val and ReferenceValue are never parsed or compared
	 * in this class and any numeric check happens in the caller.
	 */
	public class ExcepData{
		private String Name;
		private String Val;
		private String ExectionMsg;
		private String ReferenceValue;
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getVal() {
			return Val;
		}
		public void setVal(String val) {
			Val = val;
		}
		public String getExectionMsg() {
			return ExectionMsg;
		}
		public void setExectionMsg(String exectionMsg) {
			ExectionMsg = exectionMsg;
		}
		public String getReferenceValue() {
			return ReferenceValue;
		}
		public void setReferenceValue(String referenceValue) {
			ReferenceValue = referenceValue;
		}
	}
}
