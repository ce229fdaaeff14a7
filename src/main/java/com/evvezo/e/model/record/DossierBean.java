/*
 * Maps a reply listing a member's health dossiers, two levels deep: each Message is one dossier
 * with type, title, hospital and date, and owns a list of DossierDetailList entries, one per
 * stored image. In the sample each detail's HealthDossierId equals its parent's, which links the
 * two levels. Both nested types are non-static inner classes that implement Serializable, and
 * every getter and setter reads or writes its field directly.
 */
package com.evvezo.e.model.record;

import java.io.Serializable;
import java.util.List;

public class DossierBean {
	
	/**
	 * "Code":200,
	 * "Message":[
	 * 			{"HealthDossierId":1,"MemMemberId":1,"DossierType":2,"DossierTitle":"文档标题2...","Hospital":"朝阳医院1...","CreateTime":"/Date(1463217600000+0800)/","DossierDetailList":[
	 * 			{"HealthDossierDetailId":1,"HealthDossierId":1,"HealthImgSrc":"/Images/healthdossier/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg","ImgMD5":null,"PostDate":"/Date(1463217600000+0800)/","IsDelete":false},{"HealthDossierDetailId":2,"HealthDossierId":1,"HealthImgSrc":"/Images/healthdossier/af78e8ee-6f47-4f15-9ce8-422e5ffb3986.jpg","ImgMD5":null,"PostDate":"/Date(1463217600000+0800)/","IsDelete":false},
	 * 			{"HealthDossierId":2,"MemMemberId":1,"DossierType":2,"DossierTitle":"文档标题2...","Hospital":"朝阳医院2...","CreateTime":"/Date(1463217600000+0800)/","DossierDetailList":[{"HealthDossierDetailId":3,"HealthDossierId":2,"HealthImgSrc":"/Images/healthdossier/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg","ImgMD5":null,"PostDate":"/Date(1463217600000+0800)/","IsDelete":false},{"HealthDossierDetailId":4,"HealthDossierId":2,"HealthImgSrc":"/Images/healthdossier/af78e8ee-6f47-4f15-9ce8-422e5ffb3986.jpg","ImgMD5":null,"PostDate":"/Date(1463217600000+0800)/","IsDelete":false}]},{"HealthDossierId":3,"MemMemberId":1,"DossierType":2,"DossierTitle":"文档标题3...","Hospital":"朝阳医院3...","CreateTime":"/Date(1463217600000+0800)/","DossierDetailList":[
	 * 			]}
	 * 			]
	 */
	public int Code;
	/**
	 * The getter returns this list itself and the setter stores the caller's list, so changes on
	 * either side show in the other.
	 */
	public List<Message> Message;
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public List<Message> getMessage() {
		return Message;
	}
	public void setMessage(List<Message> message) {
		Message = message;
	}
	/**
	 * Non-static inner class: outside DossierBean it is created as outer.new Message().
	 */
	public class Message implements Serializable{
		/**
		 * Fixed stream version id; changing it makes previously serialized dossiers fail to
		 * deserialize.
		 */
		private static final long serialVersionUID = -1736319231397598379L;
		//"HealthDossierId":1,
		//"MemMemberId":1,
		//"DossierType":2,
		//"DossierTitle":"文档标题2...",
		//"Hospital":"朝阳医院1...",
		//"CreateTime":"/Date(1463217600000+0800)/",
		//"DossierDetailList":[
//		{"HealthDossierDetailId":1,"HealthDossierId":1,"HealthImgSrc":"/Images/healthdossier/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg",
//		"ImgMD5":null,"PostDate":"/Date(1463217600000+0800)/","IsDelete":false
//		}]
		public int HealthDossierId;					//		HealthDossierId	
		public int MemMemberId;						//			MemMemberId
		public int DossierType;						//		DossierType,
		public String DossierTitle;					//		DossierTitle,
		public String Hospital;						//		Hospital,
		public String CreateTime;						//		CreateTime,
		/**
		 * The third sample dossier has an empty array here, so this list can be empty; code
		 * iterating it must not assume a first image.
		 */
		public List<DossierDetailList > DossierDetailList;			//		DossierDetailList [
		
		public int getHealthDossierId() {
			return HealthDossierId;
		}
		public void setHealthDossierId(int healthDossierId) {
			HealthDossierId = healthDossierId;
		}
		public int getMemMemberId() {
			return MemMemberId;
		}
		public void setMemMemberId(int memMemberId) {
			MemMemberId = memMemberId;
		}
		public int getDossierType() {
			return DossierType;
		}
		public void setDossierType(int dossierType) {
			DossierType = dossierType;
		}
		public String getDossierTitle() {
			return DossierTitle;
		}
		public void setDossierTitle(String dossierTitle) {
			DossierTitle = dossierTitle;
		}
		public String getHospital() {
			return Hospital;
		}
		public void setHospital(String hospital) {
			Hospital = hospital;
		}
		public String getCreateTime() {
			return CreateTime;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
		/**
		 * Returns the live list; adding to it changes this dossier's images.
		 */
		public List<DossierDetailList> getDossierDetailList() {
			return DossierDetailList;
		}
		public void setDossierDetailList(List<DossierDetailList> dossierDetailList) {
			DossierDetailList = dossierDetailList;
		}
		
		
		
	}
	/**
	 * Describes one element, despite the list-like name; the field in Message shares this name and
	 * Java tells them apart by context.
	 */
	public class DossierDetailList implements Serializable{
		private static final long serialVersionUID = 5122881377955390362L;
		
		//"HealthDossierDetailId":1,
		//"HealthDossierId":1,
		//"HealthImgSrc":"/Images/healthdossier/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg",
		//"ImgMD5":null,
		//"PostDate":"/Date(1463217600000+0800)/",
		//"IsDelete":false
		public int HealthDossierDetailId;						//		HealthDossierDetailId	
		public int HealthDossierId;							//		HealthDossierId,
		/**
		 * The sample holds a server-relative path under /Images/healthdossier/, not a full
		 * address.
		 */
		public String HealthImgSrc;							//		HealthImgSrc,
		/**
		 * Null in every sample entry, so readers must allow null.
		 */
		public String ImgMD5;									//		ImgMD5,
		/**
		 * Raw date string, not parsed here.
		 */
		public String PostDate;								//		PostDate,
		/**
		 * Delivered as a flag on each entry; this class keeps flagged entries in the list rather
		 * than filtering them out.
		 */
		public boolean IsDelete;								//		IsDelete
		public int getHealthDossierDetailId() {
			return HealthDossierDetailId;
		}
		public void setHealthDossierDetailId(int healthDossierDetailId) {
			HealthDossierDetailId = healthDossierDetailId;
		}
		public int getHealthDossierId() {
			return HealthDossierId;
		}
		public void setHealthDossierId(int healthDossierId) {
			HealthDossierId = healthDossierId;
		}
		public String getHealthImgSrc() {
			return HealthImgSrc;
		}
		public void setHealthImgSrc(String healthImgSrc) {
			HealthImgSrc = healthImgSrc;
		}
		public String getImgMD5() {
			return ImgMD5;
		}
		public void setImgMD5(String imgMD5) {
			ImgMD5 = imgMD5;
		}
		public String getPostDate() {
			return PostDate;
		}
		public void setPostDate(String postDate) {
			PostDate = postDate;
		}
		/**
		 * isIsDelete follows the JavaBeans is prefix for the boolean property IsDelete.
		 */
		public boolean isIsDelete() {
			return IsDelete;
		}
		public void setIsDelete(boolean isDelete) {
			IsDelete = isDelete;
		}
		
		
	}
}
