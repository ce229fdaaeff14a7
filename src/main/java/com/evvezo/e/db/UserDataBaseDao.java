/*
 * Keeps five kinds of per-member health records (sport, mood, stress, food, lifestyle) in step
 * between the local xUtils database and the server, through one shared instance. uploadData runs a
 * getter for each table, which queries that table's unsynced rows, stores them in the matching
 * list field and turns them into a JSON array. The five arrays are posted together, and when the
 * server answers with Code 1 the status methods flag exactly the rows held in those fields.
 * downloadData fetches the server copy and hands each array to an upDate method, which parses all
 * rows first and then swaps out the member's local rows.
 */
package com.evvezo.e.db;

import android.content.SharedPreferences;
import android.util.Log;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.activities.nutritionManager.table.FoodT;
import com.evvezo.e.activities.sport.table.SportRecordT;
import com.evvezo.e.activities.sport.util.DateUtil;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.db.table.LifeStyleTable;
import com.evvezo.e.db.table.MoodRecord;
import com.evvezo.e.db.table.StressRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Singleton that syncs five local tables with the server. Upload picks rows whose update_statu is
 * 0 and flags them 1 after the server accepts them. Download replaces the local rows of those
 * tables with the server copy.
 */
public class UserDataBaseDao {
   /**
    * Created on the first getInstance call and kept for the life of the process.
    */
   static UserDataBaseDao dao;
   /**
    * Replaced at the start of every request, so it only describes the most recent call.
    */
   RequestParams params;
   /**
    * These five lists are filled by the getters during uploadData and read again in the upload
    * success callback. A second uploadData before that callback arrives replaces them, so the
    * callback flags whatever rows the latest call selected.
    */
   List<SportRecordT> sportList=new ArrayList<>();
   List<MoodRecord> moodList=new ArrayList<>();
   List<StressRecord> stressList = new ArrayList<>();
   List<FoodT> foodList = new ArrayList<>();
   List<LifeStyleTable> lifeList = new ArrayList<>();
   private UserDataBaseDao() {
     super();
   }
   /**
    * Lazily creates the instance; every caller after the first gets the same object and therefore
    * the same list fields.
    */
   public static UserDataBaseDao getInstance(){
	   if(dao==null){
		   dao=new UserDataBaseDao();
	   }
	   return dao;
   }
   /*
    * 方法:下载数据
    * 下载的数据替换本地的全部数据
    * void
    */
   public void downloadData(final SharedPreferences spf){
	   // The member id is sent as a string and the date as today in yyyy-MM-dd form.
	   params=new RequestParams(ConstantUrl.GetGuanLi);
	   params.addBodyParameter("MemMemberId", BaseApplication.userId+"");
	   params.addBodyParameter("DateTime", DateUtil.getDate("yyyy-MM-dd"));
	   // The request is asynchronous: downloadData returns at once, and the local tables change
	   // later inside onSuccess.
	   x.http().get(params, new Callback.CommonCallback<String>() {

		@Override
		public void onCancelled(Callback.CancelledException arg0) {
		}

		@Override
		public void onError(Throwable arg0, boolean arg1) {
			// A failed request leaves every local table and the stored preference unchanged.
			Log.i("database", "获取同步数据失败:" + arg0.getMessage());
		}

		@Override
		public void onFinished() {
		}

		@Override
		public void onSuccess(String arg0) {
			Log.i("database", arg0);
			try {
				JSONObject json = new JSONObject(arg0);
				if (json.getInt("Code") == 1) {
					// The payload under Message is itself a JSON string, so it is parsed a second
					// time to reach the five lists.
					JSONObject obj = new JSONObject(json.getString("Message"));
					// Tables are replaced in this order: life, sport, mood, stress, food. If, say,
					// MyMoodTableList is missing, get throws, the catch below runs, life and sport
					// are already replaced, and mood, stress and food stay as they were.
					JSONArray lifeArr = (JSONArray) obj.get("MyLifeStyleList");
					upDateLife(lifeArr);
					JSONArray sportArr = (JSONArray) obj.get("MySportList");
					upDateSport(sportArr);
					JSONArray moodArr = (JSONArray) obj.get("MyMoodTableList");
					upDateMood(moodArr);
					JSONArray stressArr = (JSONArray) obj.get("MyStressList");
					upDateStress(stressArr);
					JSONArray foodArr = (JSONArray) obj.get("MyFoodTableList");
					upDateFood(foodArr);
					// Reached only when all five arrays were read; the upDate results are not
					// checked, so the id is stored even if a table kept its old rows.
					SharedPreferences.Editor e = spf.edit();
					e.putInt("userId", BaseApplication.userId);
					e.commit();
					Log.i("database", "恢复数据成功");
				} else {
					Log.i("database", "获取备份数据失败");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	});
   }
   /*
    * 方法:上传数据
    * 上传数据到服务器 只上传update_statu为0的数据
    * 返回上传的JSON字符串
    */
   public String uploadData(){
	   // The body looks like {"data":{"sport_record_t":[...],"mood_record_t":[...],...}}. A table
	   // with no pending rows still appears, as an empty array.
	   JSONObject data=new JSONObject();//最外层
	   JSONObject dataJson=new JSONObject();//data 的内容

	   try {
		   // Each getter also reassigns its list field, and the success callback relies on that
		   // list.
		   JSONArray sportArr=getSportList();
		   JSONArray foodArr = getFoodList();
		   JSONArray moodArr = getMoodList();
		   JSONArray stressArr = getStressList();
		   JSONArray lifeArr = getLifeList();

		   dataJson.put("sport_record_t", sportArr);
		   dataJson.put("mood_record_t", moodArr);
		   dataJson.put("stress_table", stressArr);
		   dataJson.put("food_table", foodArr);
		   dataJson.put("lifeStyleTable", lifeArr);
		   data.put("data", dataJson);

		   params=new RequestParams(ConstantUrl.AddGuanLi);
		   // The whole payload travels as one form field named JsonStr.
		   params.addBodyParameter("JsonStr", data.toString());
		   Log.i("database", "上传的数据:"+data.toString());

		// The post is asynchronous, so the returned string is produced before the server has
		// answered.
		x.http().post(params, new Callback.CommonCallback<String>() {


			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Log.i("database", "上传失败：" + arg0.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String arg0) {
				Log.i("database", arg0);
				try {
					JSONObject json = new JSONObject(arg0);
					// With any other Code, or on onError, the rows keep update_statu 0 and are
					// picked up again by the next upload.
					if (json.getInt("Code") == 1) {
						if (sportList != null && sportList.size() > 0) {
							updataSportDataStatus(sportList);
							Log.i("database", "更新sportList数据状态成功");
						}
						if (moodList != null && moodList.size() > 0) {
							updataMoodDataStatus(moodList);
							Log.i("database", "更新moodList数据状态成功");
						}
						if (stressList != null && stressList.size() > 0) {
							updataStressDataStatus(stressList);
							Log.i("database", "更新stressList数据状态成功");
						}
						if (foodList != null && foodList.size() > 0) {
							updataFoodDataStatus(foodList);
							Log.i("database", "更新foodList数据状态成功");
						}
						if (lifeList != null && lifeList.size() > 0) {
							updataLifeDataStatus(lifeList);
							Log.i("database", "更新lifeList数据状态成功");
						}
						}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	   } catch (Exception e) {
		e.printStackTrace();
	}
	   // Returns the payload even if building it threw partway, in which case it holds only the
	   // keys put before the exception.
	   return data.toString();
	   
	   
   }

   private JSONArray getSportList(){
	   JSONArray sportArr=new JSONArray();
	   try {
		   // Only the current member's rows with update_statu 0 are selected. When the query gives
		   // null or an empty list, the array stays empty and nothing is flagged later.
		   sportList = BaseApplication.dbManager.selector(SportRecordT.class)
					.where("memmemberid", "=", BaseApplication.userId).and("update_statu", "=", 0)
					.findAll();
		   if(sportList != null && sportList.size() > 0){
			   List<SportRecordT> skipped = new ArrayList<>();
			   for (SportRecordT t : sportList) {
				   JSONObject o = new JSONObject();
				   try {
					// Sport rows carry their local id, as lifestyle rows do; food, stress and mood
					// rows are sent without one.
					o.put("distance", t.getDistance());
					o.put("id", t.getId());
					o.put("memmemberid", t.getMemmemberid());
					o.put("progress", t.getProgress());
					o.put("speed", t.getSpeed());
					o.put("taget", t.getTaget());
					o.put("type", t.getType());
					o.put("date", t.getDate());
					o.put("time", t.getTime());
					o.put("useTime", t.getUseTime());
					sportArr.put(o);
				} catch (JSONException e) {
					e.printStackTrace();
					// A row that could not be sent stays unsynced.
					skipped.add(t);
				}
			  
			   
		}
		   // Rows whose JSON could not be built are taken out of sportList, so the success
		   // callback does not flag them as synced.
		   sportList.removeAll(skipped);
		   }} catch (DbException e) {
			e.printStackTrace();
		}
	   return sportArr;
   }
   
   private JSONArray getLifeList(){
	   JSONArray lifeArr=new JSONArray();
	   try {
		lifeList = BaseApplication.dbManager
				   .selector(LifeStyleTable.class)
				   .where("memmemberid", "=", BaseApplication.userId).and("update_statu", "=", 0)
				   .findAll();
		   if(lifeList != null && lifeList.size()>0){
			   // Unlike sport, a JSONException here still adds the partly filled object, and the
			   // row stays in lifeList, so it is flagged with the rest.
			   for (LifeStyleTable t : lifeList) {
				   JSONObject o = new JSONObject();
				try {
					o.put("memmemberid", t.getMemmemberid());
					o.put("id", t.getId());
					o.put("daytime", t.getDaytime());
					o.put("nowdate", t.getNowdate());
					o.put("score", t.getScore());
					o.put("time", t.getTime());
					o.put("typeid", t.getTypeid());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				lifeArr.put(o);
		   }
		   }
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return lifeArr;
   }
   
   private JSONArray getFoodList(){
	   JSONArray foodArr=new JSONArray();
	   try {
		foodList = BaseApplication.dbManager.selector(FoodT.class)
				   .where("memmemberid", "=", BaseApplication.userId).and("update_statu", "=", 0)
				   .findAll();
		   if(foodList != null && foodList.size()>0){
			   // Same pattern as the lifestyle getter: four fields per row, no id.
			   for (FoodT t : foodList) {
				   JSONObject o = new JSONObject();
				try {
					o.put("food_type", t.getFoodType());
					o.put("memmemberid", t.getMemmemberid());
					o.put("food_name", t.getFoodName());
					o.put("meal_time", t.getMeal_time());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				foodArr.put(o);
		   }
		   }
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return foodArr;
   }
   
   private JSONArray getStressList(){
	   JSONArray stressArr=new JSONArray();
	   try {
		stressList = BaseApplication.dbManager
				   .selector(StressRecord.class)
				   .where("memmemberid", "=", BaseApplication.userId).and("update_statu", "=", 0)
				   .findAll();
		   if(stressList != null && stressList.size()>0){
			   // Each stress row sends the member id, the five activity scores and the date.
			   for (StressRecord t : stressList) {
				   JSONObject o = new JSONObject();
				try {
					o.put("memmemberid", t.getMemmemberid());
					o.put("breath", t.getBreath());
					o.put("guli", t.getGuli());
					o.put("huodong", t.getHuodong());
					o.put("mind", t.getMind());
					o.put("music", t.getMusic());
					o.put("date", t.getDate());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				stressArr.put(o);
		   }
		   }
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return stressArr;
   }
   
   private JSONArray getMoodList(){
	   JSONArray moodArr=new JSONArray();
	   try {
		moodList = BaseApplication.dbManager
				   .selector(MoodRecord.class)
				   .where("memmemberid", "=", BaseApplication.userId).and("update_statu", "=", 0)
				   .findAll();
		   if(moodList != null && moodList.size()>0){
			   // Each mood row sends the member id, the three time-of-day values and the date.
			   for (MoodRecord t : moodList) {
				   JSONObject o = new JSONObject();
				try {
					o.put("memmemberid", t.getMemmemberid());
					o.put("moonning", t.getMoonning());
					o.put("night", t.getNight());
					o.put("noon", t.getNoon());
					o.put("date", t.getDate());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moodArr.put(o);
		}
		} } catch (DbException e) {
		e.printStackTrace();
	}
	   return moodArr;
   }
   
   /**
    * Each status method sets the flag on the in-memory entity and then writes it back. A row whose
    * update fails keeps 0 in the database and is sent again by the next upload.
    */
   private boolean updataSportDataStatus(List<SportRecordT> list){
	   for (SportRecordT t : list) {
		   t.setUpdateStatu(1);
		   try {
			// Only the update_statu column is written, so other columns edited locally since the
			// query are not overwritten by this stale copy.
			BaseApplication.dbManager.update(t, "update_statu");
		} catch (DbException e) {
			e.printStackTrace();
		}		
	}
	   // Always true, whatever the updates did; the caller ignores it anyway.
	   return true;
   }
   /**
    * Same as the sport version, using MoodRecord's setter for the flag.
    */
   private boolean updataMoodDataStatus(List<MoodRecord> list){
	   for (MoodRecord t : list) {
		   t.setUpdataStatu(1);
		   try {
			BaseApplication.dbManager.update(t, "update_statu");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	   return true;
   }
   /**
    * Same as the sport version for stress rows.
    */
   private boolean updataStressDataStatus(List<StressRecord> list){
	   for (StressRecord t : list) {
		   t.setUpdataStatu(1);
		   try {
			BaseApplication.dbManager.update(t, "update_statu");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	   return true;
   }
   /**
    * Same as the sport version for food rows.
    */
   private boolean updataFoodDataStatus(List<FoodT> list){
	   for (FoodT t : list) {
		   t.setUpdate_statu(1);
		   try {
			BaseApplication.dbManager.update(t, "update_statu");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	   return true;
   }
   /**
    * Same as the sport version for lifestyle rows.
    */
   private boolean updataLifeDataStatus(List<LifeStyleTable> list){
	   for (LifeStyleTable t : list) {
		   t.setUpdate_statu(1);
		   try {
			BaseApplication.dbManager.update(t, "update_statu");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	   return true;
   }
   
   /**
    * Returns false and leaves the table untouched when a row cannot be parsed; otherwise the
    * return value is true, even when saving fails. The other upDate methods do the same.
    */
   private boolean  upDateLife(JSONArray arr){
	   // Every row is parsed into this list before the database is touched, which is what lets a
	   // parse failure leave the table intact.
	   List<LifeStyleTable> list = new ArrayList<>();
	   try {
		for (int i = 0; i < arr.length(); i++) {
			// Assumes each array element is an object; the keys below use the server's capitalised
			// names.
			JSONObject o = (JSONObject) arr.get(i);
			int memmemberid = o.getInt("MemMemberId");
			long nowdate = o.getLong("NowDate");
			String daytime = o.getString("DayTime");
			int score = o.getInt("Score");
			long time = o.getLong("Time");
			int typeid = o.getInt("TypeId");
			LifeStyleTable life = new LifeStyleTable();
			life.setMemmemberid(memmemberid);
			life.setNowdate(nowdate);
			life.setDaytime(daytime);
			life.setScore(score);
			life.setTime(time);
			life.setTypeid(typeid);
			life.setUpdate_statu(1);// 1表示已经同步了！
			list.add(life);
		}
	} catch (JSONException e) {
		// A parse failure stops the loop and leaves the table as it is.
		e.printStackTrace();
		return false;
	}
	   // If save fails partway, the member's old rows are already gone and only the rows saved
	   // before the failure remain.
	   try {
		// Deletes only the current member's rows before saving the downloaded ones.
		BaseApplication.dbManager.delete(LifeStyleTable.class,
				WhereBuilder.b("memmemberid", "=", BaseApplication.userId));
		for (LifeStyleTable t : list) {
			BaseApplication.dbManager.save(t);
		}
		return true;
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return true;
	   
   }
   
   /**
    * Server ids are not read, so the saved rows carry no id from the download.
    */
   private boolean  upDateSport(JSONArray arr){
	   List<SportRecordT> list = new ArrayList<>();
	   try {
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = (JSONObject) arr.get(i);
			int memmemberid = o.getInt("MemMemberId");
			String date = o.getString("Date");
			double distance = o.getDouble("Distance");
			int progress = o.getInt("Progress");
			double speed = o.getDouble("Speed");
			int taget = o.getInt("Taget");
			String time = o.getString("Time");
			int type = o.getInt("Type");
			String useTime = o.getString("UseTime");
			SportRecordT t = new SportRecordT();
			t.setMemmemberid(memmemberid);
			t.setDate(date);
			t.setDistance(distance);
			t.setProgress(progress);
			t.setSpeed(speed);
			t.setTaget(taget);
			t.setTime(time);
			t.setType(type);
			t.setUseTime(useTime);
			t.setUpdateStatu(1);
			list.add(t);
		}
	} catch (JSONException e) {
		e.printStackTrace();
		return false;
	}
	   try {
		BaseApplication.dbManager.delete(SportRecordT.class,
				WhereBuilder.b("memmemberid", "=", BaseApplication.userId));
		for (SportRecordT t : list) {// 以下载的为准,所以要先删除本地的,然后重新保存
			BaseApplication.dbManager.save(t);
		}
		return true;
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return true;
   }
   
   /**
    * Follows the upDateLife pattern: parse every row first, then delete the member's rows and save
    * the new ones.
    */
   private boolean upDateMood(JSONArray arr){
	   List<MoodRecord> list = new ArrayList<>();
	   try {
		   for (int i = 0; i < arr.length(); i++) {
			JSONObject o = (JSONObject) arr.get(i);
			int memmemberid = o.getInt("MemMemberId");
			String date = o.getString("Date");
			int moonning = o.getInt("Moonning");
			int night = o.getInt("Night");
			int noon = o.getInt("Noon");
			MoodRecord t = new MoodRecord();
			t.setDate(date);
			t.setMemmemberid(memmemberid);
			t.setMoonning(moonning);
			t.setNight(night);
			t.setNoon(noon);
			t.setUpdataStatu(1);
			list.add(t);
		}
	} catch (JSONException e) {
		e.printStackTrace();
		return false;
	}
	   try {
		BaseApplication.dbManager.delete(MoodRecord.class,
				WhereBuilder.b("memmemberid", "=", BaseApplication.userId));// 下载时要删除之前的数据,因为以下载到的数据为准
		for (MoodRecord t : list) {
			BaseApplication.dbManager.save(t);
		}
		return true;
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return true;
   }
   
   /**
    * Follows the same parse-then-replace pattern for stress rows.
    */
   private boolean upDateStress(JSONArray arr){
	   List<StressRecord> list = new ArrayList<>();
	   try {
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = (JSONObject) arr.get(i);
			int memmemberid = o.getInt("MemMemberId");
			String date = o.getString("Date");
			int breath = o.getInt("Breath");
			int guli = o.getInt("Guli");
			int mind = o.getInt("Mind");
			int huodong = o.getInt("Hoodong");
			int music = o.getInt("Music");
			StressRecord t = new StressRecord();
			t.setDate(date);
			t.setMemmemberid(memmemberid);
			t.setBreath(breath);
			t.setGuli(guli);
			t.setHuodong(huodong);
			t.setMind(mind);
			t.setMusic(music);
			t.setUpdataStatu(1);
			list.add(t);
		}
	} catch (JSONException e) {
		e.printStackTrace();
		return false;
	}
	   try {
		BaseApplication.dbManager.delete(StressRecord.class,
				WhereBuilder.b("memmemberid", "=", BaseApplication.userId));
		for (StressRecord t : list) {
			BaseApplication.dbManager.save(t);
		}
		return true;
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return true;
   }
   
   /**
    * Follows the same parse-then-replace pattern; each food row needs MemMemberId, Meal_Time,
    * Food_Name and an integer Food_Type.
    */
   private boolean upDateFood(JSONArray arr){
	   List<FoodT> list = new ArrayList<>();
	   try {
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = (JSONObject) arr.get(i);
			int memmemberid = o.getInt("MemMemberId");
			String meal_time = o.getString("Meal_Time");
			String foodName = o.getString("Food_Name");
			int foodType = o.getInt("Food_Type");
			FoodT t = new FoodT();
			t.setMemmemberid(memmemberid);
			t.setFoodName(foodName);
			t.setFoodType(foodType);
			t.setMeal_time(meal_time);
			t.setUpdate_statu(1);
			list.add(t);
		}
	} catch (JSONException e) {
		e.printStackTrace();
		return false;
	}
	   try {
		BaseApplication.dbManager.delete(FoodT.class,
				WhereBuilder.b("memmemberid", "=", BaseApplication.userId));
		for (FoodT t : list) {
			BaseApplication.dbManager.save(t);
		}
		return true;
	} catch (DbException e) {
		e.printStackTrace();
	}
	   return true;
   }
}
