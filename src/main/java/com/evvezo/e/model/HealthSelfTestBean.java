/*
 * Holds a status code and a list of Message entries, each describing one test set by id, name,
 * category, image, link and a float RecommendStar. Message is an inner class, so entries are
 * created through a HealthSelfTestBean instance.
 */
package com.evvezo.e.model;

import java.util.List;

public class HealthSelfTestBean {
	public int Code;

	/**
	 * Unlike the single Message in the other beans, this field is a List, and it stays null until
	 * set.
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

	public class Message {
		/**
		 * SetCateogry and SetCategoryId are independent fields, so setting one leaves the other
		 * unchanged.
		 */
		private String SetCateogry;
		private String SetName;
		private int TestSetId;
		/**
		 * Stored as a float, so a fractional value such as 3.5 is kept exactly as given.
		 */
		private float RecommendStar;
		private String SetImg;
		private int SetCategoryId;
		
		private String TitleHref;
        

		public String getTitleHref() {
			return TitleHref;
		}

		public void setTitleHref(String titleHref) {
			TitleHref = titleHref;
		}

		public int getTestSetId() {
			return TestSetId;
		}

		public void setTestSetId(int testSetId) {
			TestSetId = testSetId;
		}

		public String getSetCateogry() {
			return SetCateogry;
		}

		public void setSetCateogry(String setCateogry) {
			SetCateogry = setCateogry;
		}

		public String getSetName() {
			return SetName;
		}

		public void setSetName(String setName) {
			SetName = setName;
		}

		public String getSetImg() {
			return SetImg;
		}

		public void setSetImg(String setImg) {
			SetImg = setImg;
		}

		public float getRecommendStar() {
			return RecommendStar;
		}

		public void setRecommendStar(float recommendStar) {
			RecommendStar = recommendStar;
		}

		public int getSetCategoryId() {
			return SetCategoryId;
		}

		public void setSetCategoryId(int setCategoryId) {
			SetCategoryId = setCategoryId;
		}
	}
}
