/*
 * Row type for the food_t table, mapped through xUtils annotations. Each meal entry holds a food
 * name, a food type, the owning member id, a meal_time date string and an update status, with id
 * as the key column.
 */
package com.evvezo.e.activities.nutritionManager.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="food_t")
public class FoodT {

	/**
	 * Primary key; isId marks it as the column the database layer uses to identify rows.
	 */
	@Column(name="id",isId=true)
	int id;
	//食物名称
	@Column(name="food_name")
	String foodName;
	//食物类型
	@Column(name="food_type")
	int foodType;
	//所属用户id
	@Column(name="memmemberid")
	int memmemberid;
	//保存记录时间
	@Column(name="meal_time")
	String meal_time;
	
	//更新状态
	@Column(name="update_statu")
	int update_statu;
	
	public String getMeal_time() {
		return meal_time;
	}
	public void setMeal_time(String meal_time) {
		this.meal_time = meal_time;
	}
	public int getFoodType() {
		return foodType;
	}
	public void setFoodType(int foodType) {
		this.foodType = foodType;
	}
	public String getFoodName() {
		return foodName;
	}
	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}
	public int getMemmemberid() {
		return memmemberid;
	}
	public void setMemmemberid(int memmemberid) {
		this.memmemberid = memmemberid;
	}
	public int getUpdate_statu() {
		return update_statu;
	}
	public void setUpdate_statu(int update_statu) {
		this.update_statu = update_statu;
	}
	
	
}
