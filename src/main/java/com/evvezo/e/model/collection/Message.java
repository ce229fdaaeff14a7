/*
 * Groups five lists, typed like CollectionBean.Message except that infoInfo holds InfomationInfo
 * items.
 */
package com.evvezo.e.model.collection;

import java.util.List;

public class Message {
	public List<CollectionInfo> myCollection;
	public List<ProfessorInfo> sysDoctor;
	public List<SelfTestInfo> testSet;
	public List<CommunityInfo> comCircle;
	public List<InfomationInfo> infoInfo;
}
