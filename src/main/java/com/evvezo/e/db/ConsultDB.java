package com.evvezo.e.db;

/**
 * 咨询数据的存储: the work is done by activities.consult.ConsultDB; this name hands on to it.
 */
public class ConsultDB {

    private ConsultDB() {
    }

    public static com.evvezo.e.activities.consult.ConsultDB getInstanc() {
        return com.evvezo.e.activities.consult.ConsultDB.getInstanc();
    }
}
