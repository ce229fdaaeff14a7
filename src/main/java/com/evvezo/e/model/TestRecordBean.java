/*
 * Holds one measurement record as a plain data object: an int Code beside a nested Message that
 * carries identity, group and reading fields. Values enter only through the setters and leave
 * through the getters or the toString of Message; no method checks, converts or links any field to
 * another. Message is a non-static inner class, so each instance has to be created from an
 * enclosing TestRecordBean, for example outer.new Message().
 */
package com.evvezo.e.model;

public class TestRecordBean {
    /**
     * Defaults to 0 when never set, so a caller cannot tell an unset Code from one explicitly set
     * to 0.
     */
    private int Code;
    /**
     * Stays null until setMessage is called; until then getMessage returns null, and a chained
     * call such as getMessage().getName() throws NullPointerException.
     */
    private Message Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public Message getMessage() {
        return Message;
    }

    /**
     * Stores the reference as given, so later changes made to the passed Message object show
     * through getMessage.
     */
    public void setMessage(Message message) {
        Message = message;
    }

    /**
     * Being an inner class, each Message keeps a hidden reference to the TestRecordBean it was
     * created from, even after it is handed to setMessage of a different instance.
     */
    public class Message {

        private int Id;
        private int HealthNumber;
        /**
         * CardNo, G_Code and Agency are free strings with no format check, and they are null until
         * set.
         */
        private String CardNo;
        private String G_Code;
        private String Agency;
        /**
         * GroupID and From_GroupID are stored separately, and nothing here keeps them equal or
         * different.
         */
        private int GroupID;
        private int From_GroupID;
        private String Name;
        private int Age;
        private int Sex;
        /**
         * Like every primitive field here, the int readings start at 0, so a reading that was
         * never taken looks the same as a reading of 0.
         */
        private int Sbp;
        private int Dbp;
        private int Pulse;
        private int Bo;
        private int Type;
        /**
         * The readings mix double and int types: Bmr below is an int, so a value passed to setBmr
         * must already be whole.
         */
        private double Glu;
        private double Fat;
        private int Bmr;
        private double Water;
        private double Height;
        private double Weight;
        /**
         * BMI is stored, not computed: setting Height to 1.70 and Weight to 65 leaves BMI at 0.0
         * until setBMI is called, and later Height or Weight changes never update it.
         */
        private double BMI;
        private double ErWen;
        private double Hb;
        private double Chol;
        private double Hdl;
        private double Ldl;
        private double Trig;
        private double Uric;
        private double Fetalheard;
        /**
         * Ecg and Ecg12 are kept as opaque strings; this class neither parses nor checks their
         * content.
         */
        private String Ecg;
        private String Ecg12;
        /**
         * The three message strings are independent of one another; setting one never clears or
         * changes the others.
         */
        private String ExceptionMsg;
        private String ExceptionNewMsg;
        private String ZhengchangMsg;
        /**
         * Status is an int with no defined range here; any value, including a negative one, is
         * accepted.
         */
        private int Status;
        private String Icpcode;
        private double FVCValue;
        /**
         * TestTime and AddTime are raw strings, so their format is whatever the setter received,
         * and no ordering between the two is enforced.
         */
        private String TestTime;
        private String AddTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getHealthNumber() {
            return HealthNumber;
        }

        public void setHealthNumber(int healthNumber) {
            HealthNumber = healthNumber;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String cardNo) {
            CardNo = cardNo;
        }

        public String getG_Code() {
            return G_Code;
        }

        public void setG_Code(String g_Code) {
            G_Code = g_Code;
        }

        public String getAgency() {
            return Agency;
        }

        public void setAgency(String agency) {
            Agency = agency;
        }

        public int getGroupID() {
            return GroupID;
        }

        public void setGroupID(int groupID) {
            GroupID = groupID;
        }

        public int getFrom_GroupID() {
            return From_GroupID;
        }

        public void setFrom_GroupID(int from_GroupID) {
            From_GroupID = from_GroupID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int age) {
            Age = age;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public int getSbp() {
            return Sbp;
        }

        public void setSbp(int sbp) {
            Sbp = sbp;
        }

        public int getDbp() {
            return Dbp;
        }

        public void setDbp(int dbp) {
            Dbp = dbp;
        }

        public int getPulse() {
            return Pulse;
        }

        public void setPulse(int pulse) {
            Pulse = pulse;
        }

        public int getBo() {
            return Bo;
        }

        public void setBo(int bo) {
            Bo = bo;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public double getGlu() {
            return Glu;
        }

        public void setGlu(double glu) {
            Glu = glu;
        }

        public double getFat() {
            return Fat;
        }

        public void setFat(double fat) {
            Fat = fat;
        }

        public int getBmr() {
            return Bmr;
        }

        public void setBmr(int bmr) {
            Bmr = bmr;
        }

        public double getWater() {
            return Water;
        }

        public void setWater(double water) {
            Water = water;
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

        public double getBMI() {
            return BMI;
        }

        public void setBMI(double bMI) {
            BMI = bMI;
        }

        public double getErWen() {
            return ErWen;
        }

        public void setErWen(double erWen) {
            ErWen = erWen;
        }

        public double getHb() {
            return Hb;
        }

        public void setHb(double hb) {
            Hb = hb;
        }

        public double getChol() {
            return Chol;
        }

        public void setChol(double chol) {
            Chol = chol;
        }

        public double getHdl() {
            return Hdl;
        }

        public void setHdl(double hdl) {
            Hdl = hdl;
        }

        public double getLdl() {
            return Ldl;
        }

        public void setLdl(double ldl) {
            Ldl = ldl;
        }

        public double getTrig() {
            return Trig;
        }

        public void setTrig(double trig) {
            Trig = trig;
        }

        public double getUric() {
            return Uric;
        }

        public void setUric(double uric) {
            Uric = uric;
        }

        public double getFetalheard() {
            return Fetalheard;
        }

        public void setFetalheard(double fetalheard) {
            Fetalheard = fetalheard;
        }

        public String getEcg() {
            return Ecg;
        }

        public void setEcg(String ecg) {
            Ecg = ecg;
        }

        public String getEcg12() {
            return Ecg12;
        }

        public void setEcg12(String ecg12) {
            Ecg12 = ecg12;
        }

        public String getExceptionMsg() {
            return ExceptionMsg;
        }

        public void setExceptionMsg(String exceptionMsg) {
            ExceptionMsg = exceptionMsg;
        }

        public String getExceptionNewMsg() {
            return ExceptionNewMsg;
        }

        public void setExceptionNewMsg(String exceptionNewMsg) {
            ExceptionNewMsg = exceptionNewMsg;
        }

        public String getZhengchangMsg() {
            return ZhengchangMsg;
        }

        public void setZhengchangMsg(String zhengchangMsg) {
            ZhengchangMsg = zhengchangMsg;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getIcpcode() {
            return Icpcode;
        }

        public void setIcpcode(String icpcode) {
            Icpcode = icpcode;
        }

        /**
         * The value is kept exactly as given, with no unit conversion or range check.
         */
        public double getFVCValue() {
            return FVCValue;
        }

        public void setFVCValue(double fVCValue) {
            FVCValue = fVCValue;
        }

        public String getTestTime() {
            return TestTime;
        }

        public void setTestTime(String testTime) {
            TestTime = testTime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        @Override
        public String toString() {
            // Concatenates every field in declaration order; unset strings print as null and unset
            // doubles as 0.0, so a fresh Message yields text beginning Message [Id=0,
            // HealthNumber=0, CardNo=null.
            return "Message [Id=" + Id + ", HealthNumber=" + HealthNumber
                    + ", CardNo=" + CardNo + ", G_Code=" + G_Code + ", Agency="
                    + Agency + ", GroupID=" + GroupID + ", From_GroupID="
                    + From_GroupID + ", Name=" + Name + ", Age=" + Age
                    + ", Sex=" + Sex + ", Sbp=" + Sbp + ", Dbp=" + Dbp
                    + ", Pulse=" + Pulse + ", Bo=" + Bo + ", Type=" + Type
                    + ", Glu=" + Glu + ", Fat=" + Fat + ", Bmr=" + Bmr
                    + ", Water=" + Water + ", Height=" + Height + ", Weight="
                    + Weight + ", BMI=" + BMI + ", ErWen=" + ErWen + ", Hb="
                    + Hb + ", Chol=" + Chol + ", Hdl=" + Hdl + ", Ldl=" + Ldl
                    + ", Trig=" + Trig + ", Uric=" + Uric + ", Fetalheard="
                    + Fetalheard + ", Ecg=" + Ecg + ", Ecg12=" + Ecg12
                    + ", ExceptionMsg=" + ExceptionMsg + ", ExceptionNewMsg="
                    + ExceptionNewMsg + ", ZhengchangMsg=" + ZhengchangMsg
                    + ", Status=" + Status + ", Icpcode=" + Icpcode
                    + ", FVCValue=" + FVCValue + ", TestTime=" + TestTime
                    + ", AddTime=" + AddTime + "]";
        }
    }

}
