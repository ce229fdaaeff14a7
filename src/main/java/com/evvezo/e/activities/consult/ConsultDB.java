/*
 * Stores and updates local consultation records in ConsultTable through the application's shared
 * dbManager, using one lazily created instance returned by getInstanc. The lookups return the
 * first record that matches a customer, a doctor id or mobile, and a state, or null. State 0
 * records take progress in secend_count, while updateRecordCount turns a state 1 record back to
 * state 0 and counts one more record. jsonToConsult builds a record from a server JSON object.
 */
package com.evvezo.e.activities.consult;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.db.table.ConsultTable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 用于存储咨询服务数据
 */
public class ConsultDB {
    private static ConsultDB consultDB=null;
    private ConsultDB(){

    }
    public static ConsultDB getInstanc(){
        if(consultDB==null){
            consultDB=new ConsultDB();
        }
        return consultDB;
    }
    /**
     * Returns null when no row matches or when the query throws.
     */
    public ConsultTable getOnConsultById(String customerId,String docterId,int state){
        ConsultTable ct=null;
        try {
            ct = BaseApplication.dbManager.selector(ConsultTable.class).where("customer_id","=",customerId)
                    .and("docter_id","=",docterId)
                    .and("state","=",state)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return ct;
    }
    /**
     * Despite the parameter name, the second argument is compared with the docter_mobile column.
     */
    public ConsultTable getOnConsultByMobile(String customerId,String docterId,int state){
        ConsultTable ct=null;
        try {
            ct = BaseApplication.dbManager.selector(ConsultTable.class).where("customer_id","=",customerId)
                    .and("docter_mobile","=",docterId)
                    .and("state","=",state)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return ct;
    }
    public void saveProgress(ConsultTable ct,int progress){
        try {
            // Progress is written only while the state is 0, and only the secend_count column is
            // updated.
            if(ct.getState()==0){
                ct.setSecend_count(progress);
                BaseApplication.dbManager.update(ct, "secend_count");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * A null record is returned unchanged, and no database call is made.
     */
    public ConsultTable updateState(ConsultTable ct,int state){
        if(ct!=null){
            try {
                ct.setState(state);
                BaseApplication.dbManager.update(ct, "state");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return ct;
    }
    public void updateRecordCount(ConsultTable ct){
        try {
            // Only a state 1 record changes. For example, record_count 2 becomes 3, and state and
            // secend_count both go back to 0.
            if(ct.getState()==1){
                ct.setSecend_count(0);
                ct.setState(0);
                ct.setRecord_count(ct.getRecord_count()+1);
                BaseApplication.dbManager.update(ct, "state","record_count","secend_count");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public ConsultTable jsonToConsult(String json){
        ConsultTable ct=new ConsultTable();
        try {
            // A missing or mistyped key stops the copying at that key, so the fields copied before
            // it stay set and the record is still returned.
            JSONObject obj=new JSONObject(json);
            ct.setOrder_num(obj.getString("Order_Num"));
            ct.setCustomer_id(obj.getString("MemMemberId"));
            ct.setCustomer_mobile(obj.getString("Customer_Mobile"));
            ct.setDocter_id(obj.getString("SysDoctorId"));
            ct.setDocter_mobile(obj.getString("Docter_Mobile"));
            ct.setRecord_count(obj.getInt("Count"));
            ct.setScore(obj.getInt("Score"));
            ct.setStart_time(obj.getString("Start_Time"));
            ct.setState(obj.getInt("State"));
            ct.setEnd_time(obj.getString("end_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ct;
    }
}
