/*
 * Plain record for one disease entry: an int id and three int counters, plus String fields,
 * several paired with a text variant such as food and foodtext or drug and drugtext.
 */
package com.evvezo.e.model.wiki;

public class DiseaseInfoBean {
    public int count;
    public String disease;
    public String description;
    public String place;
    public String symptom;
    public String checks;
    public String message;
    public int rcount;
    public String drug;
    public int id;
    public String name;
    public String diseasetext;
    public int fcount;
    public String keywords;
    public String food;
    public String foodtext;
    public String causetext;
    public String checktext;
    public String symptomtext;
    public String drugtext;
    public String img;
    public String department;
    public String caretext;
}
