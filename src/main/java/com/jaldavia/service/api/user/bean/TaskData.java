/*
 * Carries a task snapshot: a coin count, a day-level sign flag and three mission lists. Weekly
 * missions use WeeklyMissionsBean, while beginner and daily missions share CommonMissions. Both
 * implement the adapter library's MultiItemEntity, so their getItemType value steers which layout
 * a multi-type list shows. Each list is null until its setter runs, and nothing here sums mission
 * amounts into mcoinNum.
 */
package com.jaldavia.service.api.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TaskData implements Serializable {

    /**
     * Stored on its own rather than derived from any mission's mcoinAmount, so changing a
     * mission's amount leaves this count unchanged.
     */
    private int mcoinNum;
    /**
     * The accessors are isDaySign and setDaySign, so JavaBeans introspection reports a property
     * named daySign while the field itself is named isDaySign.
     */
    private boolean isDaySign;
    /**
     * The element types are Serializable, so a TaskData can be Java-serialized whenever a list
     * holds items.
     */
    private List<WeeklyMissionsBean> weeklyMissions;
    /**
     * Beginner and daily lists share the CommonMissions type, so code written against that type
     * handles either list.
     */
    private List<CommonMissions> beginnerMissions;
    private List<CommonMissions> dailyMissions;

    public int getMcoinNum() {
        return mcoinNum;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public List<WeeklyMissionsBean> getWeeklyMissions() {
        return weeklyMissions;
    }

    public void setWeeklyMissions(List<WeeklyMissionsBean> weeklyMissions) {
        this.weeklyMissions = weeklyMissions;
    }

    public List<CommonMissions> getBeginnerMissions() {
        return beginnerMissions;
    }

    public void setBeginnerMissions(List<CommonMissions> beginnerMissions) {
        this.beginnerMissions = beginnerMissions;
    }

    public List<CommonMissions> getDailyMissions() {
        return dailyMissions;
    }

    public void setDailyMissions(List<CommonMissions> dailyMissions) {
        this.dailyMissions = dailyMissions;
    }

    public boolean isDaySign() {
        return isDaySign;
    }

    public void setDaySign(boolean daySign) {
        isDaySign = daySign;
    }

    /**
     * One weekly mission entry. Besides the fields it shares with CommonMissions, it carries
     * freebies fields and its own day-sign flag, which is kept apart from TaskData's.
     */
    public static class WeeklyMissionsBean implements MultiItemEntity, Serializable {

        private int missionId;
        private String missionName;
        private int mcoinAmount;
        /**
         * completeDate is a long with no unit fixed by this class; an unset value reads 0.
         */
        private long completeDate;
        private String scheme;
        /**
         * missionStatus is a bare int with no allowed values enforced, so any status in the data
         * is kept.
         */
        private int missionStatus;
        /**
         * The five freebies fields are independent; for example, a freebiesId of 5 with a null
         * freebiesUrl is stored as is.
         */
        private int freebiesType;
        private int freebiesId;
        private String freebiesUrl;
        private int freebiesDay;
        /**
         * Per-mission counterpart of TaskData's isDaySign; setting one never updates the other.
         */
        private boolean isDaySign;
        private String freebiesName;
        /**
         * Defaults to 0, so every item reports view type 0 through getItemType until setItemType
         * is called, and a multi-type adapter then looks up the layout registered for type 0.
         */
        private int itemType;

        public int getMissionId() {
            return missionId;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public long getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(long completeDate) {
            this.completeDate = completeDate;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public String getFreebiesUrl() {
            return freebiesUrl;
        }

        public void setFreebiesUrl(String freebiesUrl) {
            this.freebiesUrl = freebiesUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Required by MultiItemEntity. It returns the stored itemType as is rather than deriving
         * it from missionStatus or any other field.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getFreebiesName() {
            return freebiesName;
        }

        public void setFreebiesName(String freebiesName) {
            this.freebiesName = freebiesName;
        }

        public int getFreebiesDay() {
            return freebiesDay;
        }

        public void setFreebiesDay(int freebiesDay) {
            this.freebiesDay = freebiesDay;
        }

        public boolean isDaySign() {
            return isDaySign;
        }

        public void setDaySign(boolean daySign) {
            isDaySign = daySign;
        }
    }

    /**
     * Mission entry used for both the beginner and daily lists. Compared with WeeklyMissionsBean,
     * it has picUrl and tips but no freebies fields and no day-sign flag.
     */
    public static class CommonMissions implements MultiItemEntity, Serializable {

        private int missionId;
        private String missionName;
        private int mcoinAmount;
        private String picUrl;
        private long completeDate;
        private String scheme;
        private int missionStatus;
        /**
         * Same rule as in WeeklyMissionsBean: itemType is whatever was last set, 0 by default, and
         * is the value getItemType hands to the adapter.
         */
        private int itemType;
        private String tips;

        public int getMissionId() {
            return missionId;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public long getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(long completeDate) {
            this.completeDate = completeDate;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

}
