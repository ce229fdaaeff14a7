/*
 * Wraps a reply listing named items as Smok objects; toString prints each element in Object's
 * default class-and-hash form.
 */
package com.evvezo.e.model.life;

import java.util.List;

public class SmokBean {
	public int Code;
	public List<Smok> Message;
	
	public SmokBean() {
		super();
	}
	
	public SmokBean(int code, List<Smok> message) {
		super();
		Code = code;
		Message = message;
	}

	@Override
	public String toString() {
		return "SmokBean [Code=" + Code + ", Message=" + Message + "]";
	}

	
}
