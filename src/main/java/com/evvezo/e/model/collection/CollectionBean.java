/*
 * Holds an integer Code and a nested Message whose five lists carry CommunityInfo,
 * InfoBean.NewsCenterBean, ProfessorInfo, CollectionInfo and SelfTestInfo entries.
 */
package com.evvezo.e.model.collection;

import com.evvezo.e.model.infomation.InfoBean;

import java.util.List;

public class CollectionBean {

	public int Code;
	public Message Message;
	public class Message {
		public List<CommunityInfo> comCircle;
		public List<InfoBean.NewsCenterBean> infoInfo;//资讯
		public List<ProfessorInfo> sysDoctor;
		public List<CollectionInfo> myCollection;
		public List<SelfTestInfo> testSet;
		
		
	}

	

}
