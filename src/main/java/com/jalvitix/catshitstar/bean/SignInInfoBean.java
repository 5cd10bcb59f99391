/*
 * Carries a sign-in status made of a user record, a six-slot award table, a day count and a
 * boolean status. The award table is the only part annotated with Gson's @SerializedName, which
 * binds the JSON keys "1" to "6" to the fields award1 to award6; every other field is matched by
 * its own name. UserBean and AwardMapBean are static nested classes, so they can be built without
 * an outer instance. Every accessor only reads or writes its own field.
 */
package com.jalvitix.catshitstar.bean;

import com.google.gson.annotations.SerializedName;

public class SignInInfoBean {

    /**
     * Null until setUser runs; getUser returns that same reference, so edits through it change
     * this bean.
     */
    private UserBean user;
    private AwardMapBean awardMap;
    /**
     * Plain int that starts at 0; no method here relates it to the awardMap slots, so picking a
     * day's award from this count happens outside this class.
     */
    private int signInDays;
    private boolean signInStatus;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public AwardMapBean getAwardMap() {
        return awardMap;
    }

    public void setAwardMap(AwardMapBean awardMap) {
        this.awardMap = awardMap;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    public boolean isSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(boolean signInStatus) {
        this.signInStatus = signInStatus;
    }

    /**
     * Flat user record with string ids and contact fields, an int integral, several registration
     * fields typed as Object and long time values. When Gson fills the Object fields it picks the
     * Java type from the JSON value, so a number arrives as a Double, text as a String and a JSON
     * object as a Map; callers must check the type before casting.
     */
    public static class UserBean {

        private String id;
        private String username;
        private String password;
        private boolean deleted;
        private String avatarPicPath;
        private String mobileNo;
        private int integral;
        private Object registerAppType;
        private Object registerSystemType;
        private Object registerEqptModel;
        private Object registerEqptManufacturer;
        private Object registerAppChannel;
        private Object registerImei;
        /**
         * The long fields from here on default to 0 when the input lacks them, so 0 cannot be told
         * apart from a missing value.
         */
        private long firstTid;
        private long appFirstTid;
        /**
         * The accessor pair isIsReceiveNewUserCoupon and setIsReceiveNewUserCoupon keeps the whole
         * field name after the prefix; field-based binding such as Gson's still matches the JSON
         * key isReceiveNewUserCoupon, not the accessor names.
         */
        private boolean isReceiveNewUserCoupon;
        private long firstLoginAppTime;
        private long createTime;
        private long updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAvatarPicPath() {
            return avatarPicPath;
        }

        public void setAvatarPicPath(String avatarPicPath) {
            this.avatarPicPath = avatarPicPath;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public Object getRegisterAppType() {
            return registerAppType;
        }

        public void setRegisterAppType(Object registerAppType) {
            this.registerAppType = registerAppType;
        }

        public Object getRegisterSystemType() {
            return registerSystemType;
        }

        public void setRegisterSystemType(Object registerSystemType) {
            this.registerSystemType = registerSystemType;
        }

        public Object getRegisterEqptModel() {
            return registerEqptModel;
        }

        public void setRegisterEqptModel(Object registerEqptModel) {
            this.registerEqptModel = registerEqptModel;
        }

        public Object getRegisterEqptManufacturer() {
            return registerEqptManufacturer;
        }

        public void setRegisterEqptManufacturer(Object registerEqptManufacturer) {
            this.registerEqptManufacturer = registerEqptManufacturer;
        }

        public Object getRegisterAppChannel() {
            return registerAppChannel;
        }

        public void setRegisterAppChannel(Object registerAppChannel) {
            this.registerAppChannel = registerAppChannel;
        }

        public Object getRegisterImei() {
            return registerImei;
        }

        public void setRegisterImei(Object registerImei) {
            this.registerImei = registerImei;
        }

        public long getFirstTid() {
            return firstTid;
        }

        public void setFirstTid(long firstTid) {
            this.firstTid = firstTid;
        }

        public long getAppFirstTid() {
            return appFirstTid;
        }

        public void setAppFirstTid(long appFirstTid) {
            this.appFirstTid = appFirstTid;
        }

        public boolean isIsReceiveNewUserCoupon() {
            return isReceiveNewUserCoupon;
        }

        public void setIsReceiveNewUserCoupon(boolean isReceiveNewUserCoupon) {
            this.isReceiveNewUserCoupon = isReceiveNewUserCoupon;
        }

        public long getFirstLoginAppTime() {
            return firstLoginAppTime;
        }

        public void setFirstLoginAppTime(long firstLoginAppTime) {
            this.firstLoginAppTime = firstLoginAppTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Defaults to false, so a record whose JSON lacks this key reads the same as one
         * explicitly marked false.
         */
        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }
    }

    public static class AwardMapBean {
        @SerializedName("1")
        private int award1;
        @SerializedName("2")
        private int award2;
        @SerializedName("3")
        private int award3;
        @SerializedName("4")
        private int award4;
        @SerializedName("5")
        private int award5;
        @SerializedName("6")
        private int award6;

        /**
         * Each get_$N returns the field awardN, so the digit in the accessor name is the JSON key
         * itself, not a zero-based list position.
         */
        public int get_$1() {
            return award1;
        }

        /**
         * Each set_$N changes only its own slot; the other five keep their values.
         */
        public void set_$1(int award1) {
            this.award1 = award1;
        }

        public int get_$2() {
            return award2;
        }

        public void set_$2(int award2) {
            this.award2 = award2;
        }

        public int get_$3() {
            return award3;
        }

        public void set_$3(int award3) {
            this.award3 = award3;
        }

        public int get_$4() {
            return award4;
        }

        public void set_$4(int award4) {
            this.award4 = award4;
        }

        public int get_$5() {
            return award5;
        }

        public void set_$5(int award5) {
            this.award5 = award5;
        }

        public int get_$6() {
            return award6;
        }

        public void set_$6(int award6) {
            this.award6 = award6;
        }
    }
}
