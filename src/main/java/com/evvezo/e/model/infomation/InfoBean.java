/*
 * Maps one server reply for the information screen: an integer Code plus a Message holding two
 * lists, navigation images and article entries. Each nested type is a non-static inner class, so
 * an instance exists only through an enclosing InfoBean (outer.new Message()). Field names copy
 * the JSON keys in the sample comment letter for letter, including capitals, and the class does no
 * parsing or checking itself.
 */
package com.evvezo.e.model.infomation;

import java.io.Serializable;
import java.util.List;

public class InfoBean {
	
	/**
	 * {
	 * "Code":200,
	 * "Message":{
	 * 		"InfoNavImg":[{"id":11,"InfoCategoryId":1,"InfoNavImgId":5,"InfoNavImgSrc":"/Images/news/signinsale.png"},
	 * 					{"id":12,"InfoCategoryId":2,"InfoNavImgId":2,"InfoNavImgSrc":"/Images/8a706da8-6202-4ec5-a98c-eaf6e3e06e08.png"},{"id":13,"InfoCategoryId":2,"InfoNavImgId":3,"InfoNavImgSrc":"/Images/75941630-9aed-4f7e-bada-4155d8ea39ff.png"},{"id":14,"InfoCategoryId":2,"InfoNavImgId":4,"InfoNavImgSrc":"/Images/bc6731f8-d71a-41bc-8136-dc51bee8ff8c.png"},{"id":15,"InfoCategoryId":2,"InfoNavImgId":6,"InfoNavImgSrc":"/Images/news/signinsale.png"},{"id":16,"InfoCategoryId":2,"InfoNavImgId":7,"InfoNavImgSrc":"/Images/news/signinsale.png"}],
	 * 		"InfoInfo":[
	 * 					{"InfoInfoId":1,"InfoFrom":"测试","InfoCategoryId":1,"InfoImg":"/Images/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg","InfoTitle":"标题标题标题!","InfoContent":"内容内容内容内容内容","TitleHref":"详情地址","PostDate":"/Date(1462773618000+0800)/","InfoCollectCount":0,"InfoCommentCount":0},
	 * 					{"InfoInfoId":1,"InfoFrom":"测试","InfoCategoryId":1,"InfoImg":"/Images/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg","InfoTitle":"标题标题标题!","InfoContent":"内容内容内容内容内容","TitleHref":"详情地址","PostDate":"/Date(1462773618000+0800)/","InfoCollectCount":0,"InfoCommentCount":0}]}
	 *      }
	 */
	public int Code;
	/**
	 * Field and type share the name Message; Java resolves each by context, so renaming one leaves
	 * the other as it is.
	 */
	public Message Message;
	
	public class Message{
		public List<InfoNavImg> InfoNavImg;
		/**
		 * Holds the article entries; the key is InfoInfo, not the element type's name, so this
		 * field name must follow the key.
		 */
		public List<NewsCenterBean> InfoInfo;
	}
	public class InfoNavImg{
		public int id;									//		11,
		public int InfoCategoryId;						//	  1,
		public int InfoNavImgId;						//	  5,
		/**
		 * The sample holds a server-relative path starting with /Images/, not a full address.
		 */
		public String InfoNavImgSrc;					// "InfoNavImgSrc":"/Images/news/signinsale.png"},
	}
	

	/**
	 *  * 健康资讯中心实体类的写法
	 *  "InfoInfoId":1,
	 *  "InfoFrom":"测试",
	 *  "InfoCategoryId":1,
	 *  "InfoImg":"/Images/6b22239b-9b94-4fd1-8b82-de1f2619a824.jpg",
	 *  "InfoTitle":"标题标题标题!",
	 *  "InfoContent":"内容内容内容内容内容",
	 *  "TitleHref":"详情地址",
	 *  "PostDate":"/Date(1462773618000+0800)/",
	 *  "InfoCollectCount":0,
	 *  "InfoCommentCount":0
	 */
	public class NewsCenterBean implements Serializable {
		
		private static final long serialVersionUID = -602852141978486535L;
		
		public int InfoInfoId;
		public String InfoFrom;
		public int InfoCategoryId;
		public String InfoImg;
		public String InfoTitle;
		public String InfoContent;
		public String PostDate;
		public String TitleHref;
		public int InfoCollectCount;
		public int InfoCommentCount;
		/**
		 * Output adds the class name, the identity hash code and Object's own toString, so two
		 * entries with equal fields still print differently.
		 */
		@Override
		public String toString() {
			return "NewsCenterBean [InfoInfoId=" + InfoInfoId + ", InfoFrom="
					+ InfoFrom + ", InfoCategoryId=" + InfoCategoryId
					+ ", InfoImg=" + InfoImg + ", InfoTitle=" + InfoTitle
					+ ", InfoContent=" + InfoContent + ", PostDate=" + PostDate
					+ ", TitleHref=" + TitleHref + ", InfoCollectCount="
					+ InfoCollectCount + ", InfoCommentCount="
					+ InfoCommentCount + ", getClass()=" + getClass()
					+ ", hashCode()=" + hashCode() + ", toString()="
					+ super.toString() + "]";
		}
		
	}

}
