package com.evvezo.e.model.community;

import java.util.List;

/**
 * <body> <p>{ "Code": 800, "Massage": [ { "id": 2,
 * "ComCircleId": 4, "InfoCategoryId": 4, "InfoCategoryName":
 * "心理医生社区", "CircleAdminId": 119, "IsTop": false,
 * "CircleRemark": "1", "CreateTime": "\/Date(1501502402000)\/" }, {
 * "id": 3, "ComCircleid": 0, "InfoCategoryId": 2,
 * "InfoCategoryName": "母婴社区", "CircleAdminId": 0, "IsTop": false,
 * "CircleRemark": null, "CreateTime": "\/Date(1500776562900)\/" }, {
 * "id": 1, "ComCircleId": 2, "InfoCategoryId": 2, "InfoCategoryName":
 * "哺乳期妈妈", "CircleAdminId": 100, "IsTop": false, "CircleRemark": "0",
 * "CreateTime": "\/Date(1499480180000)\/" } ] } </p> </body>
 */
public class MoreCommunityBean {
	public int Code;
	public List<Message> Message;

	public class Message {
		/**
		 * id is a String, while the sample shows numbers such as 2.
		 */
		public String id;
		public int ComCircleId;
		public int InfoCategoryId;
		public String InfoCategoryName;
		public int CircleAdminId;
		/**
		 * CreateTime stays the raw string, e.g. "\/Date(1501502402000)\/"; nothing here parses it.
		 */
		public String CreateTime;
		public boolean IsTop;
		/**
		 * May be null, as in the second sample entry.
		 */
		public String CircleRemark;

		@Override
		public String toString() {
			// Ends with getClass(), hashCode() and Object.toString(), so two instances with equal
			// fields still print different text.
			return "Message [id=" + id + ", ComCircleId=" + ComCircleId + ", InfoCategoryId="
					+ InfoCategoryId + ", InfoCategoryName=" + InfoCategoryName + ", CircleAdminId="
					+ CircleAdminId + ", IsTop=" + IsTop + ", CircleRemark=" + CircleRemark
					+ ", CreateTime=" + CreateTime + ", getClass()=" + getClass() + ", hashCode()="
					+ hashCode() + ", toString()=" + super.toString() + "]";
		}
	}
}
