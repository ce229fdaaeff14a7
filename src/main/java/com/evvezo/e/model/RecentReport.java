/*
 * Has the same fields as NewInfo in a separate type, and its toString also starts with "NewInfo
 * [", so printed output cannot tell the two apart.
 */
package com.evvezo.e.model;

/**
 * 
 * 体检的历史记录
 * 
 */
public class RecentReport {
	
	public RecentReport(){};
	public RecentReport(String name, String result, String standard) {
		super();
		this.name = name;
		this.result = result;
		this.standard = standard;
	}
	public String name;
	public String result;
	public String standard;
	@Override
	public String toString() {
		return "NewInfo [name=" + name + ", result=" + result + ", standard="
				+ standard + "]";
	}

	
}
