/*
 * Holds a status code and a Message with an order number string and a double RealAmount. Message
 * is an inner class, so it is created through an OrderBean instance, as in order.new Message().
 */
package com.evvezo.e.model;

/**
 * 
 * 购买通检卡后返回的信息
 *
 */
public class OrderBean {
	
	private int Code;
	
	private Message Message;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public Message getMessage() {
		return Message;
	}

	public void setMessage(Message message) {
		Message = message;
	}
	
	public class Message{
		
		private String OrderNo;
		
		private double RealAmount;

		public String getOrderNo() {
			return OrderNo;
		}

		public void setOrderNo(String orderNo) {
			OrderNo = orderNo;
		}

		public double getRealAmount() {
			return RealAmount;
		}

		public void setRealAmount(double realAmount) {
			RealAmount = realAmount;
		}
	}
}
