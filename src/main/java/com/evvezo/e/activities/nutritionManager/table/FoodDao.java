/*
 * Stores meal entries in the app's local database and reads back today's entries for the current
 * user. A lazily created instance is shared. saveFood writes one row. findTodayByDate selects rows
 * matching the user id and today's yyyy-MM-dd date and turns them into a JSON array string.
 * Database errors are printed and swallowed.
 */
package com.evvezo.e.activities.nutritionManager.table;

import android.util.Log;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.sport.util.DateUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class FoodDao {
	private static FoodDao dao;

	private FoodDao(){
		
	}
	public static FoodDao getInstance(){
		if (dao == null) {
			dao = new FoodDao();
		}
		return dao;
	}
	public void saveFood(FoodT ft){
		  try {
			BaseApplication.dbManager.save(ft);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}
	public String findTodayByDate(){
	     
	        String s = null;
			// Matched by exact string equality, so only rows whose meal_time was stored in this
			// same yyyy-MM-dd form are found.
			String now = DateUtil.getDate("yyyy-MM-dd");
		try {
			List<FoodT> list = BaseApplication.dbManager.selector(FoodT.class).where("memmemberid", "=", BaseApplication.userId).and("meal_time", "=", now).findAll();
			Log.d("BILL", "食物列表集合大小："+(list == null ? 0 : list.size()));
			// A null or empty result falls through to return null, so callers get null both when
			// there are no meals today and on a database error.
			if (list != null && list.size()!=0) {
				JSONArray arr = new JSONArray();
				for ( FoodT f : list) {
					JSONObject obj = new JSONObject();
					try {
						obj.put("food_name", f.foodName);
						obj.put("food_type", f.getFoodType());
						obj.put("meal_time", f.getMeal_time());
						obj.put("memmemberid", f.getMemmemberid());
						arr.put(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						// One failed field ends the whole conversion and returns null rather than
						// a partial array.
						return s;
					}
				}
				Log.d("BILL", "数据库返回食物列表："+arr.toString());
				return arr.toString();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return s;
	}
	
}
