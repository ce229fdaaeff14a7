/*
 * Maps one record to the consult_t table through xUtils column annotations, keyed by order_num,
 * with plain getters and setters and no logic of its own.
 */
package com.evvezo.e.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "consult_t")
public class ConsultTable {

    public static String[] colums = {"order_num", "customer_id", "customer_mobile", "docter_id", "docter_mobile", "secend_count",
            "record_count", "score", "start_time", "end_time", "state"};
    @Column(name = "content") private String content;//评价内容
    @Column(name = "customer_id") private String customer_id;//患者ID
    @Column(name = "customer_mobile") private String customer_mobile;
    @Column(name = "docter_id") private String docter_id;//医生id
    @Column(name = "docter_mobile") private String docter_mobile;//医生手机号
    @Column(name = "end_time") private String end_time;//结束时间
    /**
     * Primary key with autoGen off: the database does not assign it, so order_num must be set
     * before the object is saved, and a second object with the same value collides with the
     * existing row.
     */
    @Column(autoGen = false, isId = true, name = "order_num") private String order_num;//订单编号
    /**
     * The int columns start at 0 on a new object, so an unset count, score or state is stored as 0
     * rather than left empty.
     */
    @Column(name = "record_count") private int record_count;
    @Column(name = "score") private int score;//评价分数
    @Column(name = "secend_count") private int secend_count;
    @Column(name = "start_time") private String start_time;//开始时间
    @Column(name = "state") private int state;//状态

    /**
     * xUtils builds each row object by reflection through this no-argument constructor, so it has
     * to stay.
     */
    public ConsultTable() {
    }

    public String getDocter_mobile() {
        return docter_mobile;
    }

    public void setDocter_mobile(String docter_mobile) {
        this.docter_mobile = docter_mobile;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getDocter_id() {
        return docter_id;
    }

    public void setDocter_id(String docter_id) {
        this.docter_id = docter_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getSecend_count() {
        return secend_count;
    }

    public void setSecend_count(int secend_count) {
        this.secend_count = secend_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRecord_count() {
        return record_count;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
