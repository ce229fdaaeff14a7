/*
 * Plain data holder for one self-test set, the element type of the testSet lists: seven public
 * fields with a getter and setter each, and a toString.
 */
package com.evvezo.e.model.collection;

/** * 用途  自测的model */

public class SelfTestInfo {

	/**
	 * Text label beside the numeric SetCategoryId; each has its own setter, so the two can
	 * disagree.
	 */
	public String SetCateogry;
	public String TitleHref;
	public int TestSetId;
	public int SetCategoryId;
	public String SetName;
	public String SetImg;
	public int RecommendStar;
	
	
	public String getSetCateogry() {
		return SetCateogry;
	}
	public void setSetCateogry(String setCateogry) {
		SetCateogry = setCateogry;
	}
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
	public int getSetCategoryId() {
		return SetCategoryId;
	}
	public void setSetCategoryId(int setCategoryId) {
		SetCategoryId = setCategoryId;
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
	public int getRecommendStar() {
		return RecommendStar;
	}
	public void setRecommendStar(int recommendStar) {
		RecommendStar = recommendStar;
	}
	/**
	 * After the seven fields it appends getClass(), hashCode() and super.toString(); the last is
	 * Object's version, so it does not call back into this method.
	 */
	@Override
	public String toString() {
		return "SelfTestInfo [SetCateogry=" + SetCateogry + ", TitleHref="
				+ TitleHref + ", TestSetId=" + TestSetId + ", SetCategoryId="
				+ SetCategoryId + ", SetName=" + SetName + ", SetImg=" + SetImg
				+ ", RecommendStar=" + RecommendStar + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}
	
}
