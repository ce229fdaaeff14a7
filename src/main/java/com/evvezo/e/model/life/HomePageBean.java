/*
 * Holds one lifestyle score record: a string id, score and member ids, a total, five per-habit
 * integers and a raw creation date string. Unlike the reply wrapper HomePage in the same package,
 * it carries no Code, so it maps only the inner Message object. It is built either empty, with
 * every int 0 and every String null, or from all ten values at once through the full constructor.
 */
package com.evvezo.e.model.life;

public class HomePageBean {
	
	/**
	 * {"Code":200,
	 * "Message":{
	 * 	"id":"e3745c52-c66e-4ff4-b8f2-2fda28195489",
	 * 	"MyLifeWayScoreId":35,
	 * 	"MemMemberId":75,
	 * 	"TotalPoints":20,
	 * 	"Getup":-1,
	 * 	"Drinking":-1,
	 * 	"Sleep":-1,
	 * 	"LabourAndRest":-1,
	 * 	"Smoke":-1,
	 * 	"CreateTime":"/Date(1462786740000+0800)/"
	 * }
	 */
	public String id;				//			Id
	public int MyLifeWayScoreId;	//		MyLifeWayScoreId
	public int MemMemberId;		//		MemMemberId 
	public int TotalPoints;		//		TotalPoints
	/**
	 * The sample shows -1 in the five habit fields, so these values are not limited to zero or
	 * above.
	 */
	public int Getup;				//		Getup
	public int Drinking;			//		Drinking
	public int Sleep;				//		Sleep
	public int LabourAndRest;		//		LabourAndRest
	public int Smoke;				//		Smoke
	/**
	 * Raw date string as received; no parsing happens here.
	 */
	public String CreateTime;		//		CreateTime
	
	public HomePageBean() {
		super();
	}
	/**
	 * Parameters follow field order; eight of them are int, so swapping two int arguments compiles
	 * without any warning.
	 */
	public HomePageBean(String id, int myLifeWayScoreId, int memMemberId, int totalPoints, int getup,
			int drinking, int sleep, int labourAndRest, int smoke, String createTime) {
		super();
		// Only id needs this. because its parameter has the same name; the capitalised fields
		// differ from their lowercase parameters.
		this.id = id;
		MyLifeWayScoreId = myLifeWayScoreId;
		MemMemberId = memMemberId;
		TotalPoints = totalPoints;
		Getup = getup;
		Drinking = drinking;
		Sleep = sleep;
		LabourAndRest = labourAndRest;
		Smoke = smoke;
		CreateTime = createTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getMyLifeWayScoreId() {
		return MyLifeWayScoreId;
	}
	public void setMyLifeWayScoreId(int myLifeWayScoreId) {
		MyLifeWayScoreId = myLifeWayScoreId;
	}
	public int getMemMemberId() {
		return MemMemberId;
	}
	public void setMemMemberId(int memMemberId) {
		MemMemberId = memMemberId;
	}
	public int getTotalPoints() {
		return TotalPoints;
	}
	public void setTotalPoints(int totalPoints) {
		TotalPoints = totalPoints;
	}
	public int getGetup() {
		return Getup;
	}
	public void setGetup(int getup) {
		Getup = getup;
	}
	public int getDrinking() {
		return Drinking;
	}
	public void setDrinking(int drinking) {
		Drinking = drinking;
	}
	public int getSleep() {
		return Sleep;
	}
	public void setSleep(int sleep) {
		Sleep = sleep;
	}
	public int getLabourAndRest() {
		return LabourAndRest;
	}
	public void setLabourAndRest(int labourAndRest) {
		LabourAndRest = labourAndRest;
	}
	public int getSmoke() {
		return Smoke;
	}
	public void setSmoke(int smoke) {
		Smoke = smoke;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	@Override
	public String toString() {
		return "HomePageBean [id=" + id + ", MyLifeWayScoreId="
				+ MyLifeWayScoreId + ", MemMemberId=" + MemMemberId
				+ ", TotalPoints=" + TotalPoints + ", Getup=" + Getup
				+ ", Drinking=" + Drinking + ", Sleep=" + Sleep
				+ ", LabourAndRest=" + LabourAndRest + ", Smoke=" + Smoke
				+ ", CreateTime=" + CreateTime + "]";
	}
	
	
}
