/*
 * Groups a current medal and a set of medal records. The outer class stores both as plain strings,
 * while the static nested RecordListBean and CurrMedal describe single entries with IDs, image
 * URLs and content. Nothing in the class converts the strings into those types. The nested classes
 * are static, so each can be built on its own without an outer instance.
 */
package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

public class MeMedalListBean implements Serializable {

    /**
     * Raw string, not a CurrMedal object; null until setCurrMedal is called.
     */
    private String currMedal;
    /**
     * Raw string despite the list-like name; getRecordList returns it unchanged.
     */
    private String recordList;

    public void setCurrMedal(String currMedal) {
        this.currMedal = currMedal;
    }

    public String getCurrMedal() {
        return currMedal;
    }

    public void setRecordList(String recordList) {
        this.recordList = recordList;
    }

    public String getRecordList() {
        return recordList;
    }

    /**
     * Describes one medal record. Its fields are private and reachable only through the accessors,
     * which store and return values without checks.
     */
    public static class RecordListBean implements Serializable {

        /**
         * labelFlag, medalStatus and redoFlag are bare ints; the class defines no allowed values,
         * so any int is kept.
         */
        private int labelFlag;
        /**
         * useDate and activeDate are longs with no unit or range enforced here; an unset value
         * reads 0.
         */
        private long useDate;
        private String labelUrl;
        private int recordId;
        private int medalStatus;
        private String backgroundUrl;
        private long activeDate;
        private int medalId;
        private String iconUrl;
        private int redoFlag;
        /**
         * The same name appears in CurrMedal, which adds customizeContent beside it.
         */
        private String originalContent;

        public void setLabelFlag(int labelFlag) {
            this.labelFlag = labelFlag;
        }

        public void setUseDate(long useDate) {
            this.useDate = useDate;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setMedalStatus(int medalStatus) {
            this.medalStatus = medalStatus;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setActiveDate(long activeDate) {
            this.activeDate = activeDate;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setRedoFlag(int redoFlag) {
            this.redoFlag = redoFlag;
        }

        public void setOriginalContent(String originalContent) {
            this.originalContent = originalContent;
        }

        public int getLabelFlag() {
            return labelFlag;
        }

        public long getUseDate() {
            return useDate;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public int getRecordId() {
            return recordId;
        }

        public int getMedalStatus() {
            return medalStatus;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public long getActiveDate() {
            return activeDate;
        }


        public int getMedalId() {
            return medalId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getRedoFlag() {
            return redoFlag;
        }

        public String getOriginalContent() {
            return originalContent;
        }
    }

    /**
     * Describes the medal currently in use. Unlike RecordListBean, its fields have package access,
     * so code in com.jaldavia.service.api.user.bean can read or write them directly and bypass the
     * setters.
     */
    public static class CurrMedal implements Serializable {
        /**
         * 装备状态
         */
        String equipment;
        String labelUrl;
        String customizeContent;
        /**
         * recordId and medalId have the same int type as in RecordListBean, so values copy between
         * the two classes without conversion.
         */
        int recordId;
        int medalId;
        String iconUrl;
        String originalContent;

        public void setOriginalContent(String originalContent) {
            this.originalContent = originalContent;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getMedalId() {
            return medalId;
        }

        public void setCustomizeContent(String customizeContent) {
            this.customizeContent = customizeContent;
        }

        public String getCustomizeContent() {
            return customizeContent;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public String getLabelUrl() {
            return labelUrl;
        }
    }
}
