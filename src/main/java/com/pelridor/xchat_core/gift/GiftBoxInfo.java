/*
 * Serializable value object for one gift-box record: two nicknames (nick and targetNick), gift id
 * and name, box name and type, a gold price, a count, a level and a full flag. Each value is a
 * getter/setter pair with no logic, validation or defaults beyond Java's zero, false and null.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, adding, removing or retyping a field changes the computed
 * one and makes older serialized copies unreadable.
 */
public class GiftBoxInfo implements Serializable{

        private String nick;
        private int giftId;
        private String giftBoxName;
        private int goldPrice;
        private String giftName;
        private int count;
        private String targetNick;
        private boolean isFull;
        private int giftBoxType;
        private int experLevel;

        public String getNick() {
                return nick;
        }

        public void setNick(String nick) {
                this.nick = nick;
        }

        public int getGiftId() {
                return giftId;
        }

        public void setGiftId(int giftId) {
                this.giftId = giftId;
        }

        public String getGiftBoxName() {
                return giftBoxName;
        }

        public void setGiftBoxName(String giftBoxName) {
                this.giftBoxName = giftBoxName;
        }

        public int getGoldPrice() {
                return goldPrice;
        }

        public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
        }

        public String getGiftName() {
                return giftName;
        }

        public void setGiftName(String giftName) {
                this.giftName = giftName;
        }

        public int getCount() {
                return count;
        }

        public void setCount(int count) {
                this.count = count;
        }

        public String getTargetNick() {
                return targetNick;
        }

        public void setTargetNick(String targetNick) {
                this.targetNick = targetNick;
        }

        /**
         * The getter for the boolean isFull is named isIsFull, which JavaBeans-style tools read as
         * a property called isFull matching the field; renaming it to isFull() would make that
         * property full instead.
         */
        public boolean isIsFull() {
                return isFull;
        }

        public void setIsFull(boolean isFull) {
                this.isFull = isFull;
        }

        public int getGiftBoxType() {
                return giftBoxType;
        }

        public void setGiftBoxType(int giftBoxType) {
                this.giftBoxType = giftBoxType;
        }

        public int getExperLevel() {
                return experLevel;
        }

        public void setExperLevel(int experLevel) {
                this.experLevel = experLevel;
        }
}
