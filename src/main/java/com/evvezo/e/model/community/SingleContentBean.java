/*
 * Holds a status code and one comment record, whose replies are listed as HuifuList entries.
 * Messagee closes before HuifuList is declared, so HuifuList is a sibling inner class of
 * SingleContentBean, not of Messagee, and both need an enclosing SingleContentBean instance.
 * Messagee exposes public fields only, while HuifuList adds getters and setters over the same
 * fields.
 */
package com.evvezo.e.model.community;

import java.util.List;

public class SingleContentBean {
	public int Code;
    public Messagee Message;
    public class Messagee {
    	/**
    	 * Ids here are Strings, whereas HuifuList stores ComPostCommentId as an int, so copying
    	 * between the two levels needs a conversion.
    	 */
    	public String ComPostCommentId;
    	public String ComPostId;
    	public String MemMemberId;
    	public String FatherCommentId;
		public String PingLunName;
    	public String BeiPingLunName;
    	public String PingLunTime ;
    	public String MemberHead ;
        /**
         * Refers to the sibling class declared below. It is null until something assigns it, since
         * no initializer is given.
         */
        public List<HuifuList> HuifuList;
    	public String PostCommentContent;
    	public String CommentDate;
        public String BeiPingLunMemMemberId;
}
    	 public class HuifuList{
    		 public int ComPostCommentId;
        	 public String ComPostId;
        	 public String MemMemberId;
        	 public String FatherCommentId;
         	 public String PingLunName;
        	 public String BeiPingLunName;
        	 public String PingLunTime ;
        	 public String MemberHead ;
             /**
              * Here HuifuList is a plain String, not a list, so replies stop at one level below
              * Messagee.
              */
             public String HuifuList;
        	 public String PostCommentContent;
        	 public String CommentDate;
             public String BeiPingLunMemMemberId;
    		/**
    		 * Each accessor reads or writes its field directly with no checks, so null and empty
    		 * strings pass through unchanged.
    		 */
    		public String getBeiPingLunMemMemberId() {
				return BeiPingLunMemMemberId;
			}
			public void setBeiPingLunMemMemberId(String beiPingLunMemMemberId) {
				BeiPingLunMemMemberId = beiPingLunMemMemberId;
			}
    		 public String getPingLunName() {
    				return PingLunName;
    			}
    			public void setPingLunName(String pingLunName) {
    				PingLunName = pingLunName;
    			}
    			public String getBeiPingLunName() {
    				return BeiPingLunName;
    			}
    			public void setBeiPingLunName(String beiPingLunName) {
    				BeiPingLunName = beiPingLunName;
    			}
    			public String getPingLunTime() {
    				return PingLunTime;
    			}
    			public void setPingLunTime(String pingLunTime) {
    				PingLunTime = pingLunTime;
    			}
    			public String getMemberHead() {
    				return MemberHead;
    			}
    			public void setMemberHead(String memberHead) {
    				MemberHead = memberHead;
    			}
			public String getHuifuList() {
				return HuifuList;
			}
			public void setHuifuList(String huifuList) {
				HuifuList = huifuList;
			}
			/**
			 * The only int field in this class; it reads 0 when nothing sets it.
			 */
			public int getComPostCommentId() {
				return ComPostCommentId;
			}
			public void setComPostCommentId(int comPostCommentId) {
				ComPostCommentId = comPostCommentId;
			}
			public String getComPostId() {
				return ComPostId;
			}
			public void setComPostId(String comPostId) {
				ComPostId = comPostId;
			}
			public String getMemMemberId() {
				return MemMemberId;
			}
			public void setMemMemberId(String memMemberId) {
				MemMemberId = memMemberId;
			}
			public String getFatherCommentId() {
				return FatherCommentId;
			}
			public void setFatherCommentId(String fatherCommentId) {
				FatherCommentId = fatherCommentId;
			}
			public String getPostCommentContent() {
				return PostCommentContent;
			}
			public void setPostCommentContent(String postCommentContent) {
				PostCommentContent = postCommentContent;
			}
			public String getCommentDate() {
				return CommentDate;
			}
			public void setCommentDate(String commentDate) {
				CommentDate = commentDate;
			}
    		 
    	 }

		
    	 }
