/*
 * Holds six readings as strings, each starting at "0", plus a static IS_DEFAULT flag that every
 * setter clears and every constructor sets back to true.
 */
package com.evvezo.e.model;

public class TestResult {
    /**
     * Shared by all instances: after a.setBo("98") it is false, but a later new TestResult() makes
     * it true again although a still holds 98.
     */
    public static boolean IS_DEFAULT = true;

    private String bo;
    private String pulse;
    private String erWen;
    private String dbp;
    private String sbp;
    private String glu;

    public TestResult() {
        initModel();
    }

    private void initModel() {
        bo = "0";
        pulse = "0";
        erWen = "0";
        dbp = "0";
        sbp = "0";
        glu = "0";
        IS_DEFAULT = true;
    }

    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
        IS_DEFAULT = false;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
        IS_DEFAULT = false;
    }

    public String getErWen() {
        return erWen;
    }

    public void setErWen(String erWen) {
        this.erWen = erWen;
        IS_DEFAULT = false;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
        IS_DEFAULT = false;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
        IS_DEFAULT = false;
    }

    public String getGlu() {
        return glu;
    }

    /**
     * Passing "0" still clears IS_DEFAULT, because no setter compares the new value with the old
     * one.
     */
    public void setGlu(String value) {
        this.glu = value;
        IS_DEFAULT = false;
    }
}
