/*
 * Holds a String Code and a list of Message rows with an int Type and float readings, all public
 * and zero by default.
 */
package com.evvezo.e.model;

import java.util.List;

/**
 * 历史记录
 * 
 *
 */
public class TendencyChartInfo {

	public String Code;
	public  List<Message> Message;
	
	public class Message{
		public int Type;
		public float ErWen;
		public float Hb;
		public float Pulse;
		public float Weight;
		public float Bmi;
		public float Bo;
		public float Glu;
		public float Dbp;
		public float Sbp;
	}
}
