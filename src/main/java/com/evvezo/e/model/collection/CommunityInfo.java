/*
 * Plain data holder for one community circle entry, the element type of the comCircle lists:
 * thirteen public fields, each with a getter and setter that read or write it directly, an
 * explicit no-argument constructor, and a toString that prints every field in declaration order.
 */
package com.evvezo.e.model.collection;

/** * 用途 我的收藏。 */

public class CommunityInfo {

	/**
	 * Counts are plain ints with no range checks; they read 0 until set.
	 */
	public int CircleMemberCount ;//小组人数
	 public int ViewsInCount;//会员浏览量
	 public String DoctorName;//医生的名字
	 /**
	  * IndexHref and DetailHref are stored as given; nothing here checks them or joins them into a
	  * full address.
	  */
	 public String IndexHref;//首页地址
	 public String DetailHref;//详情地址
	 public String AdminImg;//头像
	 public int ComCircleId;
	 public int InfoCategoryId;
	 public String CircleTitle;
	 public int CircleAdminId;
	 /**
	  * Boxed Boolean rather than boolean, so it stays null until set; a caller unboxing getIsTop()
	  * into a boolean at that point gets a NullPointerException.
	  */
	 public Boolean IsTop;
	 public String CircleRemark;
	 /**
	  * Kept as raw text; no date parsing happens in this class.
	  */
	 public String CreateTime;

	public int getCircleMemberCount() {
		return CircleMemberCount;
	}

	public void setCircleMemberCount(int circleMemberCount) {
		this.CircleMemberCount = circleMemberCount;
	}

	public int getViewsInCount() {
		return ViewsInCount;
	}

	public void setViewsInCount(int viewsInCount) {
		this.ViewsInCount = viewsInCount;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorName) {
		this.DoctorName = doctorName;
	}

	public String getIndexHref() {
		return IndexHref;
	}

	public void setIndexHref(String indexHref) {
		this.IndexHref = indexHref;
	}

	public String getDetailHref() {
		return DetailHref;
	}

	public void setDetailHref(String detailHref) {
		this.DetailHref = detailHref;
	}

	public String getAdminImg() {
		return AdminImg;
	}

	public void setAdminImg(String adminImg) {
		this.AdminImg = adminImg;
	}

	public int getComCircleId() {
		return ComCircleId;
	}

	public void setComCircleId(int comCircleId) {
		this.ComCircleId = comCircleId;
	}

	public int getInfoCategoryId() {
		return InfoCategoryId;
	}

	public void setInfoCategoryId(int infoCategoryId) {
		this.InfoCategoryId = infoCategoryId;
	}

	public String getCircleTitle() {
		return CircleTitle;
	}

	public void setCircleTitle(String circleTitle) {
		this.CircleTitle = circleTitle;
	}

	public int getCircleAdminId() {
		return CircleAdminId;
	}

	public void setCircleAdminId(int circleAdminId) {
		this.CircleAdminId = circleAdminId;
	}

	public Boolean getIsTop() {
		return IsTop;
	}

	public void setIsTop(Boolean isTop) {
		this.IsTop = isTop;
	}

	public String getCircleRemark() {
		return CircleRemark;
	}

	public void setCircleRemark(String circleRemark) {
		this.CircleRemark = circleRemark;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	/**
	 * Calls only Object's constructor, leaving the ints at 0 and the String and Boolean fields
	 * null.
	 */
	public CommunityInfo() {
		super();
	}

	/**
	 * Null String fields and a null IsTop print as the text null rather than failing.
	 */
	@Override
	public String toString() {
		return "CommunityInfo [CircleMemberCount=" + CircleMemberCount
				+ ", ViewsInCount=" + ViewsInCount + ", DoctorName="
				+ DoctorName + ", IndexHref=" + IndexHref + ", DetailHref="
				+ DetailHref + ", AdminImg=" + AdminImg + ", ComCircleId="
				+ ComCircleId + ", InfoCategoryId=" + InfoCategoryId
				+ ", CircleTitle=" + CircleTitle + ", CircleAdminId="
				+ CircleAdminId + ", IsTop=" + IsTop + ", CircleRemark="
				+ CircleRemark + ", CreateTime=" + CreateTime + "]";
	}

}
