/*
 * Describes prizes tied to user levels: a picture path for the no-prize case, a type code, a
 * receive-status string, and a list of UserLevelPrizeBaseListBean entries. Each entry adds a
 * level, receive count, limit, time left, description, its own receive status and picture, and a
 * nested CouponSnapshotsBean with coupon amounts, receive-window timestamps and other coupon
 * fields. The outer canReceiveStatus and each entry's canReceiveStatus are separate fields, and
 * nothing here links them. Values are stored exactly as set, and no field is checked or derived
 * from another.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class GiftDetailBean {

    private String noPrizePicPath;
    private int type;
    /**
     * A String despite its name, and its getter is isCanReceiveStatus rather than
     * getCanReceiveStatus, so code that reads this field must use that exact name.
     */
    private String canReceiveStatus;
    /**
     * Null until setUserLevelPrizeBaseList is called, and the getter returns this same reference.
     */
    private List<UserLevelPrizeBaseListBean> userLevelPrizeBaseList;

    public String getNoPrizePicPath() {
        return noPrizePicPath;
    }

    public void setNoPrizePicPath(String noPrizePicPath) {
        this.noPrizePicPath = noPrizePicPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String isCanReceiveStatus() {
        return canReceiveStatus;
    }

    public void setCanReceiveStatus(String canReceiveStatus) {
        this.canReceiveStatus = canReceiveStatus;
    }

    public List<UserLevelPrizeBaseListBean> getUserLevelPrizeBaseList() {
        return userLevelPrizeBaseList;
    }

    public void setUserLevelPrizeBaseList(List<UserLevelPrizeBaseListBean> userLevelPrizeBaseList) {
        this.userLevelPrizeBaseList = userLevelPrizeBaseList;
    }

    /**
     * One prize entry for a user level, holding its own status, picture and coupon snapshot.
     */
    public static class UserLevelPrizeBaseListBean {

        private long id;
        private int level;
        /**
         * receiveCount and limit are stored independently, and nothing here checks receiveCount
         * against limit or stops it from going past it.
         */
        private int receiveCount;
        private int limit;
        /**
         * A plain snapshot value that does not count down by itself, so any countdown has to be
         * tracked by the caller.
         */
        private long leftTime;
        private String description;
        /**
         * This per-entry status is independent of the outer GiftDetailBean.canReceiveStatus, and
         * the two can disagree.
         */
        private String canReceiveStatus;
        private String picPath;
        /**
         * Null until setCouponSnapshots is called, so check for null before reading coupon fields
         * through it.
         */
        private CouponSnapshotsBean couponSnapshots;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCanReceiveStatus() {
            return canReceiveStatus;
        }

        public void setCanReceiveStatus(String canReceiveStatus) {
            this.canReceiveStatus = canReceiveStatus;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public CouponSnapshotsBean getCouponSnapshots() {
            return couponSnapshots;
        }

        public void setCouponSnapshots(CouponSnapshotsBean couponSnapshots) {
            this.couponSnapshots = couponSnapshots;
        }

        /**
         * Coupon data attached to a prize entry. The field names mix camelCase with underscores,
         * such as par_value and receive_num, and the getters and setters keep those underscores.
         */
        public static class CouponSnapshotsBean {

            /**
             * fullAmount and par_value are doubles stored as given, with no rounding and no
             * comparison between them here.
             */
            private double fullAmount;
            private double par_value;
            private String couponId;
            private String title;
            private String synopsis;
            private String remark;
            private int type;
            /**
             * receive_startTime and receive_endTime are longs, and nothing here checks that the
             * start comes before the end.
             */
            private long receive_startTime;
            private long receive_endTime;
            /**
             * startTime and endTime are typed Object, so callers must check for null and test the
             * runtime type before casting.
             */
            private Object startTime;
            private Object endTime;
            /**
             * An int stored as given with no unit conversion; it reads 0 when never set.
             */
            private int effectiveTime;
            private long createTime;
            private int receive_num;
            /**
             * Typed Object like startTime, so it needs the same null and type check before use.
             */
            private Object usage_count;

            public double getFullAmount() {
                return fullAmount;
            }

            public void setFullAmount(double fullAmount) {
                this.fullAmount = fullAmount;
            }

            public double getPar_value() {
                return par_value;
            }

            public void setPar_value(double par_value) {
                this.par_value = par_value;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getReceive_startTime() {
                return receive_startTime;
            }

            public void setReceive_startTime(long receive_startTime) {
                this.receive_startTime = receive_startTime;
            }

            public long getReceive_endTime() {
                return receive_endTime;
            }

            public void setReceive_endTime(long receive_endTime) {
                this.receive_endTime = receive_endTime;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public int getEffectiveTime() {
                return effectiveTime;
            }

            public void setEffectiveTime(int effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getReceive_num() {
                return receive_num;
            }

            public void setReceive_num(int receive_num) {
                this.receive_num = receive_num;
            }

            public Object getUsage_count() {
                return usage_count;
            }

            public void setUsage_count(Object usage_count) {
                this.usage_count = usage_count;
            }
        }
    }
}
