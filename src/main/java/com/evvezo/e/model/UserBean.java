/*
 * Carries one user's profile and account fields, filled through setters and read through getters.
 * saveOrUpdate publishes the instance to static fields of BaseApplication, making it the current
 * user with the VIP login type; it only assigns those fields and writes nothing to storage here.
 * toString renders every field into one line.
 */
package com.evvezo.e.model;

import com.evvezo.e.BaseApplication;

public class UserBean {

    /**
     * String fields start null and numeric fields start at 0 until set; no setter checks its
     * argument.
     */
    private String NickName;
    private String Head;
    private String Name;
    /**
     * PassWord and Key are held as given; no method here transforms or clears them.
     */
    private String PassWord;
    private int Sex;
    private int Degrees;
    private int Age;
    private String Mobile;
    private int Marriage;
    private String Email;
    /**
     * CardNo, Mobile and Email are stored unvalidated, so an empty or malformed string is
     * accepted.
     */
    private String CardNo;
    private int AgencyId;
    private String Imei;
    private int TypeInfo;
    private int LevelInfo;
    private int Source;
    private int Points;
    /**
     * Balance, Blood, Height and Weight are doubles with no range or unit check.
     */
    private double Balance;
    private double Blood;
    private double Height;
    private double Weight;
    /**
     * BirthDay and CreateTime are plain strings, and Age is stored on its own, so nothing keeps
     * Age in step with BirthDay.
     */
    private String BirthDay;
    private String CreateTime;
    /**
     * This is the value that saveOrUpdate copies into BaseApplication.userId.
     */
    private int MemMemberId;
    private String Key;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public int getMemMemberId() {
        return MemMemberId;
    }

    public void setMemMemberId(int memMemberId) {
        MemMemberId = memMemberId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getDegrees() {
        return Degrees;
    }

    public void setDegrees(int degrees) {
        Degrees = degrees;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getMarriage() {
        return Marriage;
    }

    public void setMarriage(int marriage) {
        Marriage = marriage;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public int getAgencyId() {
        return AgencyId;
    }

    public void setAgencyId(int agencyId) {
        AgencyId = agencyId;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public int getTypeInfo() {
        return TypeInfo;
    }

    public void setTypeInfo(int typeInfo) {
        TypeInfo = typeInfo;
    }

    public int getLevelInfo() {
        return LevelInfo;
    }

    public void setLevelInfo(int levelInfo) {
        LevelInfo = levelInfo;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getBlood() {
        return Blood;
    }

    public void setBlood(double blood) {
        Blood = blood;
    }

    public double getHeight() {
        return Height;
    }

    public void setHeight(double height) {
        Height = height;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Call it after MemMemberId is set, because userId receives a copy of the value at call time:
     * with MemMemberId 42 it sets userId to 42, and a later setMemMemberId(7) changes the id seen
     * through userBean but leaves userId at 42. Other setter calls made afterwards do show through
     * BaseApplication.userBean, since it holds this same object.
     */
    public void saveOrUpdate() {
        BaseApplication.userId = this.getMemMemberId();
        // Whatever login type was set before is overwritten.
        BaseApplication.loginType = BaseApplication.LoginType.VIP;
        BaseApplication.userBean = this;
    }

    @Override
    public String toString() {
        // PassWord and Key appear in the text along with every other field; null strings print as
        // null.
        return "UserBean [Key=" + Key + ", MemMemberId=" + MemMemberId
                + ", NickName=" + NickName + ", Head=" + Head + ", Name="
                + Name + ", PassWord=" + PassWord + ", Sex=" + Sex
                + ", Degrees=" + Degrees + ", Age=" + Age + ", Mobile="
                + Mobile + ", Marriage=" + Marriage + ", Email=" + Email
                + ", CardNo=" + CardNo + ", AgencyId=" + AgencyId + ", Imei="
                + Imei + ", TypeInfo=" + TypeInfo + ", LevelInfo=" + LevelInfo
                + ", Source=" + Source + ", Points=" + Points + ", Balance="
                + Balance + ", Blood=" + Blood + ", Height=" + Height
                + ", Weight=" + Weight + ", BirthDay=" + BirthDay
                + ", CreateTime=" + CreateTime + "]";
    }
}
