/*
 * Holds three public strings, name, result and standard; the no-argument constructor leaves them
 * null, and toString prints all three.
 */
package com.evvezo.e.model;

public class NewInfo {

	public NewInfo(){
		
	}
	
	public NewInfo(String name,String result,String standard){
		this.name=name;
		this.result=result;
		this.standard=standard;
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
