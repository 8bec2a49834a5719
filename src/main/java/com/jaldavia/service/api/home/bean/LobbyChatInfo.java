/*
 * Bundles a lobby chat payload: one headline message as a nested SquareTopBean plus a list of
 * HomeTalkInfo chat entries. Both classes implement Serializable. A whole instance goes through
 * Java serialization only if HomeTalkInfo and the list implementation are serializable as well.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

public class LobbyChatInfo implements Serializable {

    private SquareTopBean textHeadlinesMsg;
    private List<HomeTalkInfo> chatInfoVOS;

    public SquareTopBean getTextHeadlinesMsg() {
        return textHeadlinesMsg;
    }

    public void setTextHeadlinesMsg(SquareTopBean textHeadlinesMsg) {
        this.textHeadlinesMsg = textHeadlinesMsg;
    }

    public List<HomeTalkInfo> getChatInfoVOS() {
        return chatInfoVOS;
    }

    public void setChatInfoVOS(List<HomeTalkInfo> chatInfoVOS) {
        this.chatInfoVOS = chatInfoVOS;
    }

    /**
     * Headline message. Like the outer class it implements Serializable.
     */
    public static class SquareTopBean implements Serializable {

        private String content;
        /**
         * The accessors for sendNick, sendAvatar and sendUid drop the send prefix (getNick,
         * getAvatar, getUid), so property names seen through getters differ from field names. Java
         * serialization uses the field names.
         */
        private String sendNick;
        private String sendAvatar;
        private int price;
        private long sendTime;
        /**
         * Stored as a long, so ids beyond the int range stay intact here and through getUid and
         * setUid.
         */
        private long sendUid;
        private int charmLevel;
        private int wealthLevel;
        private int sendGender;

        public String getNick() {
            return sendNick;
        }

        public void setNick(String sendNick) {
            this.sendNick = sendNick;
        }

        public String getAvatar() {
            return sendAvatar;
        }

        public void setAvatar(String sendAvatar) {
            this.sendAvatar = sendAvatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getUid() {
            return sendUid;
        }

        public void setUid(long sendUid) {
            this.sendUid = sendUid;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        /**
         * Only this accessor pair keeps the send prefix, unlike getNick, getAvatar and getUid.
         */
        public int getSendGender() {
            return sendGender;
        }

        public void setSendGender(int sendGender) {
            this.sendGender = sendGender;
        }
    }
}
