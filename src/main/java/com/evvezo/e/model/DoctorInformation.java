/*
 * Holds a status code and a Message with two lists, one of DoctorList records and one of KeShiList
 * dictionary entries. Message, KeShiList and DoctorList are inner classes, so each instance is
 * created through a DoctorInformation object and keeps a reference to it. Code and Message are
 * public and also have accessors, so direct writes and setter calls reach the same fields. A
 * serialized DoctorList also writes its enclosing DoctorInformation.
 */
package com.evvezo.e.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 医生信息
 * 
 */
public class DoctorInformation implements Serializable {

	/**
	 * A fixed ID of 1 means serialized forms are matched by this value rather than by a hash
	 * computed from the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 when never set; no code here assigns a meaning to its values.
	 */
	public int Code;

	public Message Message;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public DoctorInformation.Message getMessage() {
		return Message;
	}

	public void setMessage(DoctorInformation.Message message) {
		Message = message;
	}

	public class Message {
		/**
		 * Either list stays null until it is set, so callers must handle null as well as an empty
		 * list.
		 */
		private List<DoctorList> DoctorList;
		private List<KeShiList> KeShiList;

		public List<DoctorList> getDoctorList() {
			return DoctorList;
		}

		public void setDoctorList(List<DoctorList> doctorList) {
			DoctorList = doctorList;
		}

		public List<KeShiList> getKeShiList() {
			return KeShiList;
		}

		public void setKeShiList(List<KeShiList> keShiList) {
			KeShiList = keShiList;
		}
	}

	/**
	 * Each entry carries both a lower-case id and a DictionaryDetailId, and the accessors keep
	 * them as separate values with no link between them.
	 */
	public class KeShiList {
		private int id;
		private int DictionaryDetailId;
		private int DictionaryMainId;
		/**
		 * DictionaryKey and DictionaryValue are stored as given; this class offers no lookup by
		 * key.
		 */
		private String DictionaryKey;
		private String DictionaryValue;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getDictionaryDetailId() {
			return DictionaryDetailId;
		}
		public void setDictionaryDetailId(int dictionaryDetailId) {
			DictionaryDetailId = dictionaryDetailId;
		}
		public int getDictionaryMainId() {
			return DictionaryMainId;
		}
		public void setDictionaryMainId(int dictionaryMainId) {
			DictionaryMainId = dictionaryMainId;
		}
		public String getDictionaryKey() {
			return DictionaryKey;
		}
		public void setDictionaryKey(String dictionaryKey) {
			DictionaryKey = dictionaryKey;
		}
		public String getDictionaryValue() {
			return DictionaryValue;
		}
		public void setDictionaryValue(String dictionaryValue) {
			DictionaryValue = dictionaryValue;
		}
		
	}

	/**
	 * Serializable on its own, but as an inner class it holds a reference to its enclosing
	 * DoctorInformation, which is serialized along with it.
	 */
	public class DoctorList implements Serializable {
		private static final long serialVersionUID = 1L;
		private int SysDoctorId;
		private String DoctorName;
		private String NickName;
		private int DoctorGenderId;
		private int DoctorAge;
		private String DoctorImg;
		private String DoctorIdCard;
		private String DoctorCertificate;
		/**
		 * DoctorRankId and DoctorRank, like DoctorAgencyId and DoctorAgency, are separate fields,
		 * and setting an id does not update the matching text, so callers must set both.
		 */
		private int DoctorRankId;
		private String DoctorSkill;
		private int DoctorAgencyId;
		private String Remark;
		/**
		 * Its boolean getter is named isIsHidden because the is prefix is added to a field name
		 * that already starts with Is.
		 */
		private boolean IsHidden;
		private int Level;
		private String DoctorRank;
		private String DoctorAgency;
		/**
		 * GoodEvaluate is held as a String while EvaluateCount is an int, so any arithmetic on
		 * GoodEvaluate needs parsing by callers.
		 */
		private String GoodEvaluate;
		private int EvaluateCount;
		/**
		 * Kept as a raw String; no date parsing or comparison happens in this class.
		 */
		private String RegisterDate;
		private String Education;
		private String Prize;
		private String Mobile;
		private String Password;
		/**
		 * KeShi is a single String, independent of the KeShiList entries in Message, and nothing
		 * links the two.
		 */
		private String KeShi;
		private int DoctorCollectCount; 
		public int getDoctorCollectCount() {
			return DoctorCollectCount;
		}

		public void setDoctorCollectCount(int doctorCollectCount) {
			DoctorCollectCount = doctorCollectCount;
		}

		public String getGoodEvaluate() {
			return GoodEvaluate;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String mobile) {
			Mobile = mobile;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		public void setGoodEvaluate(String goodEvaluate) {
			GoodEvaluate = goodEvaluate;
		}

		public int getEvaluateCount() {
			return EvaluateCount;
		}

		public void setEvaluateCount(int evaluateCount) {
			EvaluateCount = evaluateCount;
		}

		public int getLevel() {
			return Level;
		}

		public void setLevel(int level) {
			Level = level;
		}

		public String getDoctorRank() {
			return DoctorRank;
		}

		public void setDoctorRank(String doctorRank) {
			DoctorRank = doctorRank;
		}

		public String getDoctorAgency() {
			return DoctorAgency;
		}

		public void setDoctorAgency(String doctorAgency) {
			DoctorAgency = doctorAgency;
		}

		public String getKeShi() {
			return KeShi;
		}

		public void setKeShi(String keShi) {
			KeShi = keShi;
		}

		public String getNickName() {
			return NickName;
		}

		public void setNickName(String nickName) {
			NickName = nickName;
		}

		public int getSysDoctorId() {
			return SysDoctorId;
		}

		public void setSysDoctorId(int sysDoctorId) {
			SysDoctorId = sysDoctorId;
		}

		public String getDoctorName() {
			return DoctorName;
		}

		public void setDoctorName(String doctorName) {
			DoctorName = doctorName;
		}

		public int getDoctorGenderId() {
			return DoctorGenderId;
		}

		public void setDoctorGenderId(int doctorGenderId) {
			DoctorGenderId = doctorGenderId;
		}

		public int getDoctorAge() {
			return DoctorAge;
		}

		public void setDoctorAge(int doctorAge) {
			DoctorAge = doctorAge;
		}

		public String getDoctorImg() {
			return DoctorImg;
		}

		public void setDoctorImg(String doctorImg) {
			DoctorImg = doctorImg;
		}

		public String getDoctorIdCard() {
			return DoctorIdCard;
		}

		public void setDoctorIdCard(String doctorIdCard) {
			DoctorIdCard = doctorIdCard;
		}

		public String getDoctorCertificate() {
			return DoctorCertificate;
		}

		public void setDoctorCertificate(String doctorCertificate) {
			DoctorCertificate = doctorCertificate;
		}

		public int getDoctorRankId() {
			return DoctorRankId;
		}

		public void setDoctorRankId(int doctorRankId) {
			DoctorRankId = doctorRankId;
		}

		public String getDoctorSkill() {
			return DoctorSkill;
		}

		public void setDoctorSkill(String doctorSkill) {
			DoctorSkill = doctorSkill;
		}

		public int getDoctorAgencyId() {
			return DoctorAgencyId;
		}

		public void setDoctorAgencyId(int doctorAgencyId) {
			DoctorAgencyId = doctorAgencyId;
		}

		public String getRegisterDate() {
			return RegisterDate;
		}

		public void setRegisterDate(String registerDate) {
			RegisterDate = registerDate;
		}

		public boolean isIsHidden() {
			return IsHidden;
		}

		public void setIsHidden(boolean isHidden) {
			IsHidden = isHidden;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public String getEducation() {
			return Education;
		}

		public void setEducation(String education) {
			Education = education;
		}

		public String getPrize() {
			return Prize;
		}

		public void setPrize(String prize) {
			Prize = prize;
		}

	}
}
