/*
 * Holds one day's lifestyle entry as sent: times and dates as text, counts and the total as
 * integers. Nothing is parsed or validated, so GetupTime and SleepTime stay strings such as 07:00
 * from the sample.
 */
package com.evvezo.e.model.life;

public class RecordLifeBean {
	    public int TotalPoints;
		public String GetupTime;
		public int DrinkingNo;
		public String SleepTime;
		public int LabourAndRestNo;
		public int SmokeNo;
		/**
		 * Kept as sent, a display date string rather than a timestamp.
		 */
		public String CreateTime;
		public String Week;
		
		public RecordLifeBean() {
			super();
		}

		/**
		 * Argument order matches field order; adjacent labourAndRestNo and smokeNo, or createTime
		 * and week, share a type and can be swapped without a compile error.
		 */
		public RecordLifeBean(int totalPoints, String getupTime, int drinkingNo, String sleepTime, int labourAndRestNo,
				int smokeNo, String createTime, String week) {
			super();
			TotalPoints = totalPoints;
			GetupTime = getupTime;
			DrinkingNo = drinkingNo;
			SleepTime = sleepTime;
			LabourAndRestNo = labourAndRestNo;
			SmokeNo = smokeNo;
			CreateTime = createTime;
			Week = week;
		}

		/**
		 * The label reads RecordBean; output starts like RecordBean [TotalPoints=0,
		 * GetupTime=07:00, ...].
		 */
		@Override
		public String toString() {
			return "RecordBean [TotalPoints=" + TotalPoints + ", GetupTime="
					+ GetupTime + ", DrinkingNo=" + DrinkingNo + ", SleepTime="
					+ SleepTime + ", LabourAndRestNo=" + LabourAndRestNo
					+ ", SmokeNo=" + SmokeNo + ", CreateTime=" + CreateTime
					+ ", Week=" + Week + "]";
		}

		public int getTotalPoints() {
			return TotalPoints;
		}

		public void setTotalPoints(int totalPoints) {
			TotalPoints = totalPoints;
		}

		public String getGetupTime() {
			return GetupTime;
		}

		public void setGetupTime(String getupTime) {
			GetupTime = getupTime;
		}

		public int getDrinkingNo() {
			return DrinkingNo;
		}

		public void setDrinkingNo(int drinkingNo) {
			DrinkingNo = drinkingNo;
		}

		public String getSleepTime() {
			return SleepTime;
		}

		public void setSleepTime(String sleepTime) {
			SleepTime = sleepTime;
		}

		public int getLabourAndRestNo() {
			return LabourAndRestNo;
		}

		public void setLabourAndRestNo(int labourAndRestNo) {
			LabourAndRestNo = labourAndRestNo;
		}

		public int getSmokeNo() {
			return SmokeNo;
		}

		public void setSmokeNo(int smokeNo) {
			SmokeNo = smokeNo;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public String getWeek() {
			return Week;
		}

		public void setWeek(String week) {
			Week = week;
		}

		
}
