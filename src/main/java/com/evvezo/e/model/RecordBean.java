/*
 * Mutable holder for one test row; result and reference value are kept as display strings, not
 * numbers.
 */
package com.evvezo.e.model;

/**
 * 一项检测结果: 项目名, 结果, 参考值
 */
public class RecordBean {

	private String name;
	private String result;
	private String standard;

	public RecordBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}
}
