/*
 * Plain data holder for one collected wiki entry: six public fields, each with a getter and setter
 * that read or write it directly, so callers may use either path.
 */
package com.evvezo.e.model.collection;

public class CollectionInfo {

	
	public int MemWikiCollectId; //ID	
	public int MemMemberId;	 //用户
	public String WikiTitle;   //标题
	public int TypesId;//目录ID
	public int DetailId;
	/**
	 * Stored as received text; nothing here parses or checks the date.
	 */
	public String PostDate;
	
	
	public int getMemWikiCollectId() {
		return MemWikiCollectId;
	}
	public void setMemWikiCollectId(int memWikiCollectId) {
		MemWikiCollectId = memWikiCollectId;
	}
	public int getMemMemberId() {
		return MemMemberId;
	}
	public void setMemMemberId(int memMemberId) {
		MemMemberId = memMemberId;
	}
	public String getWikiTitle() {
		return WikiTitle;
	}
	public void setWikiTitle(String wikiTitle) {
		WikiTitle = wikiTitle;
	}
	public int getTypesId() {
		return TypesId;
	}
	public void setTypesId(int typesId) {
		TypesId = typesId;
	}
	public int getDetailId() {
		return DetailId;
	}
	public void setDetailId(int detailId) {
		DetailId = detailId;
	}
	public String getPostDate() {
		return PostDate;
	}
	public void setPostDate(String postDate) {
		PostDate = postDate;
	}
	/**
	 * Joins all six fields in declaration order; a null WikiTitle or PostDate prints as null.
	 */
	@Override
	public String toString() {
		return "CollectionInfo [MemWikiCollectId=" + MemWikiCollectId
				+ ", MemMemberId=" + MemMemberId + ", WikiTitle=" + WikiTitle
				+ ", TypesId=" + TypesId + ", DetailId=" + DetailId
				+ ", PostDate=" + PostDate + "]";
	}
	
	
	
}
