/*
 * Plain data holder for one doctor record, the element type of the sysDoctor lists: twenty-four
 * public fields, each with a getter and setter that read or write it directly, and a toString that
 * prints every field in declaration order. Several text fields sit beside numeric ids, and the
 * class does nothing to keep each pair consistent.
 */
package com.evvezo.e.model.collection;

/** * 用途  专家的model */

public class ProfessorInfo {
	
	public int DoctorCollectCount;
	/**
	 * Kept as a String while EvaluateCount is an int, so any arithmetic between them needs a parse
	 * first; nothing here checks that it holds digits.
	 */
	public String GoodEvaluate;//好评数
	public int EvaluateCount;//评价数
	/**
	 * DoctorRank, DoctorAgency and KeShi each have an id twin (DoctorRankId, DoctorAgencyId,
	 * KeShiId); setting one side leaves the other unchanged.
	 */
	public String DoctorRank;//  职称
	public String DoctorAgency;
	public String KeShi;//分类科室
	public String NickName;
	public int SysDoctorId;
	public int KeShiId;
	public String DoctorName;
	public int DoctorGenderId;
	/**
	 * Plain int with no range check; it reads 0 until set, as do the other int fields.
	 */
	public int DoctorAge;
	public String DoctorImg;//头像
	/**
	 * toString prints this value and DoctorCertificate along with every other field.
	 */
	public String DoctorIdCard;
	public String DoctorCertificate;
	public int DoctorRankId;
	public String DoctorSkill;
	public int DoctorAgencyId;
	/**
	 * Stored as received text; no date parsing happens here.
	 */
	public String RegisterDate;
	/**
	 * Primitive boolean, so it reads false rather than null when the source never sets it.
	 */
	public boolean IsHidden;
	/**
	 * Plain int; nothing here limits its range.
	 */
	public int Level;
	public String Remark;
	public String Education;
	public String Prize;
	
	
	public int getDoctorCollectCount() {
		return DoctorCollectCount;
	}
	public void setDoctorCollectCount(int doctorCollectCount) {
		DoctorCollectCount = doctorCollectCount;
	}
	public String getGoodEvaluate() {
		return GoodEvaluate;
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
	public int getKeShiId() {
		return KeShiId;
	}
	public void setKeShiId(int keShiId) {
		KeShiId = keShiId;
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
	/**
	 * Uses the is prefix that bean conventions give primitive boolean getters, which doubles up
	 * with the field's own Is to form isIsHidden.
	 */
	public boolean isIsHidden() {
		return IsHidden;
	}
	public void setIsHidden(boolean isHidden) {
		IsHidden = isHidden;
	}
	public int getLevel() {
		return Level;
	}
	public void setLevel(int level) {
		Level = level;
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
	/**
	 * Concatenates all twenty-four fields; null Strings print as null, and the ints and the
	 * boolean print their values.
	 */
	@Override
	public String toString() {
		return "ProfessorInfo [DoctorCollectCount=" + DoctorCollectCount
				+ ", GoodEvaluate=" + GoodEvaluate + ", EvaluateCount="
				+ EvaluateCount + ", DoctorRank=" + DoctorRank
				+ ", DoctorAgency=" + DoctorAgency + ", KeShi=" + KeShi
				+ ", NickName=" + NickName + ", SysDoctorId=" + SysDoctorId
				+ ", KeShiId=" + KeShiId + ", DoctorName=" + DoctorName
				+ ", DoctorGenderId=" + DoctorGenderId + ", DoctorAge="
				+ DoctorAge + ", DoctorImg=" + DoctorImg + ", DoctorIdCard="
				+ DoctorIdCard + ", DoctorCertificate=" + DoctorCertificate
				+ ", DoctorRankId=" + DoctorRankId + ", DoctorSkill="
				+ DoctorSkill + ", DoctorAgencyId=" + DoctorAgencyId
				+ ", RegisterDate=" + RegisterDate + ", IsHidden=" + IsHidden
				+ ", Level=" + Level + ", Remark=" + Remark + ", Education="
				+ Education + ", Prize=" + Prize + "]";
	}
	

}
