/*
 * Maps a reply listing comments on one piece of information: Code plus a list of Message entries,
 * one per comment. Each entry carries comment, article and member ids, the text, a raw date
 * string, a like count and flag, and member profile fields. Getters and setters only pass values
 * through; the Message list is handed out and stored as the same object, not copied.
 */
package com.evvezo.e.model.infomation;

import java.util.List;

public class InfoReviewBean {
	
	/**
	 * "Code":200,
	 * "Message":[
	 * {"InfoCommnetId":9,"InfoInfoId":18,"MemMemberId":21,"CommentContent":"会员内容会员内容","Postdate":"/Date(1462845898000+0800)/","CountLaud":0,"IsLaud":false,"Mobile":null,"NickName":null,"Name":...,"Head":null,"InfoCommentIp":...},
	 * ]
	 */
	
	public int Code;
	public List<Message> Message;
	
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this bean.
	 */
	public List<Message> getMessage() {
		return Message;
	}
	public void setMessage(List<Message> message) {
		Message = message;
	}
	/**
	 * Non-static inner class: create it through an enclosing bean, as outer.new Message().
	 */
	public class Message{
		//"InfoCommnetId":9,
		//"InfoInfoId":18,
		//"MemMemberId":21,
		//"CommentContent":"会员内容会员内容",
		//"Postdate":"/Date(1462845898000+0800)/",
		//"CountLaud":0,
		//"IsLaud":false,
		//"Mobile":null,
		//"NickName":null,
		//"Name":...,
		//"Head":null,
		//"InfoCommentIp":...
		
		public int InfoCommnetId;  	// 评论ID
		public int InfoInfoId;			//资讯ID
		public int MemMemberId;		// 会员ID
		public String CommentContent;	//评论内容
		/**
		 * Kept as the raw date string from the reply; nothing here parses it.
		 */
		public String Postdate;		//评论时间
		public int CountLaud;			// 点赞数量
		public boolean IsLaud;			// 是否点过赞true 点过赞
		/**
		 * The sample shows Mobile, NickName and Head as null, so callers must handle null in these
		 * String fields.
		 */
		public String Mobile;			//会员手机号
		public String NickName;		// 会员昵称 QQ名称，微 信名称等
		public String Name;			// 会员真实姓名
		public String Head;			// 会员头像
		public String InfoCommentIp;   // 评论IP
		/**
		 * The getter and setter keep the field's spelling InfoCommnetId, matching the JSON key.
		 */
		public int getInfoCommnetId() {
			return InfoCommnetId;
		}
		public void setInfoCommnetId(int infoCommnetId) {
			InfoCommnetId = infoCommnetId;
		}
		public int getInfoInfoId() {
			return InfoInfoId;
		}
		public void setInfoInfoId(int infoInfoId) {
			InfoInfoId = infoInfoId;
		}
		public int getMemMemberId() {
			return MemMemberId;
		}
		public void setMemMemberId(int memMemberId) {
			MemMemberId = memMemberId;
		}
		public String getCommentContent() {
			return CommentContent;
		}
		public void setCommentContent(String commentContent) {
			CommentContent = commentContent;
		}
		public String getPostdate() {
			return Postdate;
		}
		public void setPostdate(String postdate) {
			this.Postdate = postdate;
		}
		public int getCountLaud() {
			return CountLaud;
		}
		public void setCountLaud(int countLaud) {
			CountLaud = countLaud;
		}
		/**
		 * Named isIsLaud because JavaBeans prefixes boolean getters with is and the property
		 * itself is IsLaud.
		 */
		public boolean isIsLaud() {
			return IsLaud;
		}
		public void setIsLaud(boolean isLaud) {
			IsLaud = isLaud;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public String getNickName() {
			return NickName;
		}
		public void setNickName(String nickName) {
			NickName = nickName;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getHead() {
			return Head;
		}
		public void setHead(String head) {
			Head = head;
		}
		public String getInfoCommentIp() {
			return InfoCommentIp;
		}
		public void setInfoCommentIp(String infoCommentIp) {
			InfoCommentIp = infoCommentIp;
		}
		/**
		 * Prints every field in declaration order; null strings show as null.
		 */
		@Override
		public String toString() {
			return "Message [InfoCommnetId=" + InfoCommnetId + ", InfoInfoId="
					+ InfoInfoId + ", MemMemberId=" + MemMemberId
					+ ", CommentContent=" + CommentContent + ", Postdate="
					+ Postdate + ", CountLaud=" + CountLaud + ", IsLaud="
					+ IsLaud + ", Mobile=" + Mobile + ", NickName=" + NickName
					+ ", Name=" + Name + ", Head=" + Head + ", InfoCommentIp="
					+ InfoCommentIp + "]";
		}
		
		
		
	}
}
