/*
 * Plain data holder for one information item, the element type of Message.infoInfo: eleven public
 * fields, each with a getter and setter that read or write it directly, plus a toString printing
 * all of them.
 */
package com.evvezo.e.model.collection;

public class InfomationInfo {
	
	/**
	 * Separate from InfoInfoId; setting one leaves the other unchanged, so nothing here keeps them
	 * equal.
	 */
	public int id;
	public int InfoInfoId;	 //ID	
	public String InfoFrom;   //来源
	public int InfoCategory;   //分类id
	public String InfoImg;   //标题图片
	public String InfoTitle;
	/**
	 * toString prints this body in full, so a long content string makes the whole output just as
	 * long.
	 */
	public String InfoContent;
	public String PostDate;
	/**
	 * Both counts are plain ints; the setters accept any value, negatives included.
	 */
	public int InfoCollectCount;
	public int InfoCommentCount;
	public String TitleHref;//详情地址
	
	
	public int getId() {
		return id;
	}
	/**
	 * Needs this. because the parameter id shadows the lowercase field; the other setters assign
	 * capitalised fields whose names differ from their parameters.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public int getInfoInfoId() {
		return InfoInfoId;
	}
	public void setInfoInfoId(int infoInfoId) {
		InfoInfoId = infoInfoId;
	}
	public String getInfoFrom() {
		return InfoFrom;
	}
	public void setInfoFrom(String infoFrom) {
		InfoFrom = infoFrom;
	}
	public int getInfoCategory() {
		return InfoCategory;
	}
	public void setInfoCategory(int infoCategory) {
		InfoCategory = infoCategory;
	}
	public String getInfoImg() {
		return InfoImg;
	}
	public void setInfoImg(String infoImg) {
		InfoImg = infoImg;
	}
	public String getInfoTitle() {
		return InfoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}
	public String getInfoContent() {
		return InfoContent;
	}
	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}
	public String getPostDate() {
		return PostDate;
	}
	public void setPostDate(String postDate) {
		PostDate = postDate;
	}
	public int getInfoCollectCount() {
		return InfoCollectCount;
	}
	public void setInfoCollectCount(int infoCollectCount) {
		InfoCollectCount = infoCollectCount;
	}
	public int getInfoCommentCount() {
		return InfoCommentCount;
	}
	public void setInfoCommentCount(int infoCommentCount) {
		InfoCommentCount = infoCommentCount;
	}
	public String getTitleHref() {
		return TitleHref;
	}
	public void setTitleHref(String titleHref) {
		TitleHref = titleHref;
	}
	
	@Override
	public String toString() {
		return "InfomationInfo [id=" + id + ", InfoInfoId=" + InfoInfoId
				+ ", InfoFrom=" + InfoFrom + ", InfoCategory=" + InfoCategory
				+ ", InfoImg=" + InfoImg + ", InfoTitle=" + InfoTitle
				+ ", InfoContent=" + InfoContent + ", PostDate=" + PostDate
				+ ", InfoCollectCount=" + InfoCollectCount
				+ ", InfoCommentCount=" + InfoCommentCount + ", TitleHref="
				+ TitleHref + "]";
	}


}
