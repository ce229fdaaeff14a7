/*
 * Holds a status code and one full post: its author, text, counters, image records and comments,
 * where each comment carries its own list of HuifuList entries. Imgs, Comments and HuifuList are
 * declared on ViewPostBean beside Messagee, not inside it, and all four are non-static inner
 * classes needing an enclosing ViewPostBean. Unlike SingleContentBean, every id here is an int.
 */
package com.evvezo.e.model.community;

import java.util.List;

public class ViewPostBean {
	public int Code;
	public Messagee Message;

	public class Messagee {
		/**
		 * Prints author, images and post fields but leaves out the Comments list, so comment data
		 * never shows in this output.
		 */
		@Override
		public String toString() {
			return "Message [CreaterName=" + CreaterName + ", CreaterImg=" + CreaterImg + ", Imgs=" + Imgs
					+ ", ComPostId=" + ComPostId + ", PostTitle=" + PostTitle + ", PostContent=" + PostContent
					+ ", ComCircleId=" + ComCircleId + ", MemMemberId=" + MemMemberId + ", Postdate=" + Postdate
					+ ", ViewsIn=" + ViewsIn + "]";
		}

		public String CreaterName;
		public String CreaterImg;
		/**
		 * Elements print through Imgs.toString when this message is printed.
		 */
		public List<Imgs> Imgs;
		public int ComPostId;
		public String PostTitle;
		public String PostContent;
		public int ComCircleId;
		public int MemMemberId;
		public String Postdate;
		public int ViewsIn;
		/**
		 * Unlike the other members, Comments is reached only through this public field and is left
		 * out of toString.
		 */
		public List<Comments> Comments;

		public String getCreaterName() {
			return CreaterName;
		}

		public void setCreaterName(String createrName) {
			CreaterName = createrName;
		}

		public String getCreaterImg() {
			return CreaterImg;
		}

		public void setCreaterImg(String createrImg) {
			CreaterImg = createrImg;
		}

		public List<Imgs> getImgs() {
			return Imgs;
		}

		public void setImgs(List<Imgs> imgs) {
			Imgs = imgs;
		}

		public int getComPostId() {
			return ComPostId;
		}

		public void setComPostId(int comPostId) {
			ComPostId = comPostId;
		}

		public String getPostTitle() {
			return PostTitle;
		}

		public void setPostTitle(String postTitle) {
			PostTitle = postTitle;
		}

		public String getPostContent() {
			return PostContent;
		}

		public void setPostContent(String postContent) {
			PostContent = postContent;
		}

		public int getComCircleId() {
			return ComCircleId;
		}

		public void setComCircleId(int comCircleId) {
			ComCircleId = comCircleId;
		}

		public int getMemMemberId() {
			return MemMemberId;
		}

		public void setMemMemberId(int memMemberId) {
			MemMemberId = memMemberId;
		}

		public String getPostdate() {
			return Postdate;
		}

		public void setPostdate(String postdate) {
			Postdate = postdate;
		}

		public int getViewsIn() {
			return ViewsIn;
		}

		public void setViewsIn(int viewsIn) {
			ViewsIn = viewsIn;
		}
	}

	/**
	 * Unlike HotTopicBean.Imgs, this record has no String id field, only the int ids and the image
	 * source.
	 */
	public class Imgs {
		public int ComPostImgId;
		public int ComPostId;
		public String ComPostImgSrc;

		public int getComPostImgId() {
			return ComPostImgId;
		}

		public void setComPostImgId(int comPostImgId) {
			ComPostImgId = comPostImgId;
		}

		public int getComPostId() {
			return ComPostId;
		}

		public void setComPostId(int comPostId) {
			ComPostId = comPostId;
		}

		public String getComPostImgSrc() {
			return ComPostImgSrc;
		}

		public void setComPostImgSrc(String comPostImgSrc) {
			ComPostImgSrc = comPostImgSrc;
		}

		@Override
		public String toString() {
			return "Imgs [  ComPostImgId=" + ComPostImgId + ", ComPostId=" + ComPostId + ", ComPostImgSrc="
					+ ComPostImgSrc + "]";
		}

	}

	/**
	 * Comment record without accessors or toString, so printing one gives Object's default class
	 * name and hash form.
	 */
	public class Comments {
		public int ComPostCommentId;
		public int ComPostId;
		public int MemMemberId;
		/**
		 * FatherCommentId is an int here, so an absent value reads as 0 rather than null.
		 */
		public int FatherCommentId;
		public String PingLunName;
		public String BeiPingLunName;
		public String PingLunTime;
		public String MemberHead;
		/**
		 * Each entry is a HuifuList, whose own HuifuList field is a String, so nesting stops at
		 * one reply level below a comment.
		 */
		public List<HuifuList> HuifuList;
		public String PostCommentContent;
		public String CommentDate;

	}

	public class HuifuList {
		public String PingLunName;
		public String BeiPingLunName;
		public String PingLunTime;
		public String MemberHead;
		public int ComPostCommentId;
		public int ComPostId;
		public int MemMemberId;
		public int FatherCommentId;
		public String PostCommentContent;
		public String CommentDate;
		public String HuifuList;
		@Override
		public String toString() {
			// Prints every field, with the String HuifuList placed after MemberHead rather than in
			// declaration order.
			return "HuifuList [PingLunName=" + PingLunName + ", BeiPingLunName=" + BeiPingLunName + ", PingLunTime="
					+ PingLunTime + ", MemberHead=" + MemberHead + ", HuifuList=" + HuifuList + ", ComPostCommentId="
					+ ComPostCommentId + ", ComPostId=" + ComPostId + ", MemMemberId=" + MemMemberId
					+ ", FatherCommentId=" + FatherCommentId + ", PostCommentContent=" + PostCommentContent
					+ ", CommentDate=" + CommentDate + "]";
		}

	}

}
