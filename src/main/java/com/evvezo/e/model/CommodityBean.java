/*
 * Carries the values of one purchase: the member, the payment type, the price figures and the
 * strings passed to and from payment. It implements Serializable with a fixed serialVersionUID, so
 * adding or removing fields does not by itself make earlier serialized forms unreadable. Every
 * field is plain storage, and no method computes one amount from another.
 */
package com.evvezo.e.model;

import java.io.Serializable;

/**
 * 商品交易
 * 
 */
public class CommodityBean implements Serializable {

	private static final long serialVersionUID = -2799877866846823560L;

	/**
	 * Kept as a String and left null when unset; nothing here validates it.
	 */
	private String ShopPreferentialVolumeUsreId;
	
	private int MemMemberId;

	private String Name; // 姓名

	private int PaymentType; // 支付方式

	/**
	 * Lower-case field, unlike its neighbours, so its setter assigns through this, because the
	 * parameter of the same name shadows it.
	 */
	private double paymentFee; // 支付手续费

	private String PaymentMessage; // 接口返回支付字符串

	private String PaymentRemark; // 客户端微信支付短信等等结果回调

	/**
	 * PayableAmount, RealAmount and OrderAmount are independent doubles that default to 0.0, and
	 * nothing here enforces any ordering between them, so callers must set each one.
	 */
	private double PayableAmount; // 支付实价

	private double RealAmount; // 支付实价

	private double OrderAmount; // 原价

	private String ShopProductProjectId; // 项目表主键



	public String getShopPreferentialVolumeUsreId() {
		return ShopPreferentialVolumeUsreId;
	}

	public void setShopPreferentialVolumeUsreId(
			String shopPreferentialVolumeUsreId) {
		ShopPreferentialVolumeUsreId = shopPreferentialVolumeUsreId;
	}

	public int getMemMemberId() {
		return MemMemberId;
	}

	public void setMemMemberId(int memMemberId) {
		MemMemberId = memMemberId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getPaymentType() {
		return PaymentType;
	}

	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}

	public double getPaymentFee() {
		return paymentFee;
	}

	public void setPaymentFee(double paymentFee) {
		this.paymentFee = paymentFee;
	}

	public String getPaymentMessage() {
		return PaymentMessage;
	}

	public void setPaymentMessage(String paymentMessage) {
		PaymentMessage = paymentMessage;
	}

	public String getPaymentRemark() {
		return PaymentRemark;
	}

	public void setPaymentRemark(String paymentRemark) {
		PaymentRemark = paymentRemark;
	}

	public double getPayableAmount() {
		return PayableAmount;
	}

	public void setPayableAmount(double payableAmount) {
		PayableAmount = payableAmount;
	}

	public double getRealAmount() {
		return RealAmount;
	}

	public void setRealAmount(double realAmount) {
		RealAmount = realAmount;
	}

	public double getOrderAmount() {
		return OrderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		OrderAmount = orderAmount;
	}

	public String getShopProductProjectId() {
		return ShopProductProjectId;
	}

	public void setShopProductProjectId(String shopProductProjectId) {
		ShopProductProjectId = shopProductProjectId;
	}

}
