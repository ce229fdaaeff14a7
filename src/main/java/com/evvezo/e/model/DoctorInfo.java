/*
 * Pairs one DoctorList record from DoctorInformation with a list of DoctorEvalute entries. Because
 * DoctorList is an inner class of DoctorInformation, the stored object is tied to a
 * DoctorInformation instance. DoctorEvalute is likewise inner to DoctorInfo and is created with
 * info.new DoctorEvalute().
 */
package com.evvezo.e.model;

import java.util.List;

/**
 * 
 * 健康顾问信息
 *
 */
public class DoctorInfo {
	
	private DoctorInformation.DoctorList Doctor;
	
	private List<DoctorEvalute> evaluteList;

	public DoctorInformation.DoctorList getDoctor() {
		return Doctor;
	}

	public void setDoctor(DoctorInformation.DoctorList doctor) {
		Doctor = doctor;
	}

	public List<DoctorEvalute> getEvaluteList() {
		return evaluteList;
	}

	public void setEvaluteList(List<DoctorEvalute> evaluteList) {
		this.evaluteList = evaluteList;
	}

	public class DoctorEvalute{
		
		/**
		 * Evaluate is stored as an int, while PostDate stays a raw String, so any date parsing or
		 * ordering is left to callers.
		 */
		private int Evaluate;
		private int MemMemberId;
		private String MemMemberName;
		private int SysDoctorId;
		private String Remark;
		private String PostDate;
		public String getMemMemberName() {
			return MemMemberName;
		}
		public void setMemMemberName(String memMemberName) {
			MemMemberName = memMemberName;
		}
		public int getEvaluate() {
			return Evaluate;
		}
		public void setEvaluate(int evaluate) {
			Evaluate = evaluate;
		}
		public int getMemMemberId() {
			return MemMemberId;
		}
		public void setMemMemberId(int memMemberId) {
			MemMemberId = memMemberId;
		}
		public int getSysDoctorId() {
			return SysDoctorId;
		}
		public void setSysDoctorId(int sysDoctorId) {
			SysDoctorId = sysDoctorId;
		}
		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}
		public String getPostDate() {
			return PostDate;
		}
		public void setPostDate(String postDate) {
			PostDate = postDate;
		}
	}
}
