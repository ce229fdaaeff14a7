package com.evvezo.e.model.life;

/**
 * Lifestyle score response. Message holds the same fields as HomePageBean, nested here.
 */
public class HomePage {
	
	/** 
	 * {"Code":200,
	 * "Message":{"Id":"53e5bc84-975b-4ec8-9829-eb2895274f83",
	 * "MyLifeWayScoreId":7,
	 * "MemMemberId":53,
	 * "TotalPoints":0,
	 * "Getup":0,
	 * "Drinking":0,
	 * "Sleep":0,
	 * "LabourAndRest":0,
	 * "Smoke":0,
	 * "CreateTime":"/Date(1462785314000+0800)/"}}
	 */
	
	public int Code;
	public Message Message;
	
	public class Message{
		public String id;				//		Id
		public int MyLifeWayScoreId;	//		MyLifeWayScoreId
		public int MemMemberId;			//		MemMemberId
		public int TotalPoints;			//		TotalPoints
		public int Getup;				//		Getup
		public int Drinking;			//		Drinking
		public int Sleep;				//		Sleep
		public int LabourAndRest;		//		LabourAndRest
		public int Smoke;				//		Smoke
		/**
		 * Raw /Date(ms+offset)/ text, left unparsed.
		 */
		public String CreateTime;		//		CreateTime
	}


}
