/*
 * Holds two series arrays and x-axis labels as public fields that callers read and write directly.
 */
package com.evvezo.e.model;

import java.util.Arrays;

public class DemoBean {

	public String[] yDatas;
	public String[] yDatas2;
	
	public String[] xlabels;

	@Override
	public String toString() {
		// Arrays.toString prints an unset array as null, and getClass, hashCode and Object's own
		// toString are appended, so two instances with equal data still print differently.
		return "DemoBean [yDatas=" + Arrays.toString(yDatas) + ", yDatas2="
				+ Arrays.toString(yDatas2) + ", xlabels="
				+ Arrays.toString(xlabels) + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

}
