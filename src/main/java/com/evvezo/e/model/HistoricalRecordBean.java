/*
 * Holds a status code and a list whose element type is TestRecordBean's nested Message; the list
 * stays null until set.
 */
package com.evvezo.e.model;

import java.util.List;

/**
 *历史记录
 */
public class HistoricalRecordBean {

	private int Code;
	private  List<TestRecordBean.Message> Message;
	
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public List<TestRecordBean.Message> getMessage() {
		return Message;
	}
	public void setMessage(List<TestRecordBean.Message> message) {
		Message = message;
	}
	
	
}
