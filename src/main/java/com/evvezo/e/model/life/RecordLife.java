/*
 * Wraps a reply whose Message is a list of daily lifestyle entries, with getters, setters and both
 * constructors passing values straight through.
 */
package com.evvezo.e.model.life;

import java.util.List;

public class RecordLife {
	/**
	 * { 
	 * 'TotalPoints':0, 
	 * 'GetupTime':'07:00', 
	 * 'DrinkingNo':0, 
	 * 'SleepTime':'21:00', 
	 * 'LabourAndRestNo':1, 
	 * 'SmokeNo':4, 
	 * 'CreateTime':'05月07日', 
	 * 'Week':'星期一'
	 *  }
	 */
	
	public int Code;
	public List<RecordLifeBean> Message;
	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public List<RecordLifeBean> getMessage() {
		return Message;
	}

	public void setMessage(List<RecordLifeBean> message) {
		Message = message;
	}

	public RecordLife(int code, List<RecordLifeBean> message) {
		super();
		Code = code;
		Message = message;
	}

	public RecordLife() {
		super();
	}

	/**
	 * The label reads Record, not RecordLife, and each element prints through RecordLifeBean's own
	 * toString.
	 */
	@Override
	public String toString() {
		return "Record [Code=" + Code + ", Message=" + Message + "]";
	}
	
	
}
