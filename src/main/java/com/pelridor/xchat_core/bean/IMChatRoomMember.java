/*
 * Holds one room member as plain fields behind getters and setters, with no logic. A field the
 * sender leaves out keeps Java's default: null, 0 or false. It is Serializable, and every field is
 * a primitive or a String, so the whole object serializes; a field added later must be
 * serializable too. toString prints only the first six fields.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

/**
 * A member of a chat room as the room server sends it (online list, managers, blacklist,
 * the member entering). account is the uid as text. Field names are the JSON keys.
 */
public class IMChatRoomMember implements Serializable {

    /**
     * The JSON key spelling of each field is also its accessor spelling (isIs_new_user,
     * getCar_url), so renaming a field here changes the key it maps to.
     */
    private String account;
    private String nick;
    private String avatar;
    /** 1 = male, 2 = female */
    private int gender;
    private int experLevel;
    private int charmLevel;
    /** medal picture */
    private String labelUrl;
    /**
     * A boolean flag. is_admission and def_user are int flags where 1 means set, so a client must
     * test each field in its own type.
     */
    private boolean is_new_user;
    /** new-user mark picture */
    private String mx_url;
    /**
     * Nothing here ties hasHeadwearVgg to headwearVggUrl or headwear_url, so any of them can be
     * set without the others.
     */
    private String headwear_url;
    private String headwearVggUrl;
    private boolean hasHeadwearVgg;
    /**
     * car_name and car_url describe the car whose entrance animation is_admission turns on or off.
     */
    private String car_name;
    private String car_url;
    /** 1 = show the car's entrance animation */
    private int is_admission;
    /** 1 = an ordinary member (neither owner nor manager) */
    private int def_user;
    /**
     * is_manager and def_user are separate fields, and nothing here makes them agree.
     */
    private boolean is_manager;
    /**
     * An absent count reads 0, so 0 cannot tell "nobody online" from "not sent".
     */
    private int online_num;
    private long timestamp;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public String getMx_url() {
        return mx_url;
    }

    public void setMx_url(String mx_url) {
        this.mx_url = mx_url;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public boolean isHasHeadwearVgg() {
        return hasHeadwearVgg;
    }

    public void setHasHeadwearVgg(boolean hasHeadwearVgg) {
        this.hasHeadwearVgg = hasHeadwearVgg;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public int getIs_admission() {
        return is_admission;
    }

    public void setIs_admission(int is_admission) {
        this.is_admission = is_admission;
    }

    public int getDef_user() {
        return def_user;
    }

    public void setDef_user(int def_user) {
        this.def_user = def_user;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Leaves out every field after charmLevel, so a logged member shows no pictures, car,
        // role, count or timestamp.
        return "IMChatRoomMember{account=" + account + ", nick=" + nick + ", avatar=" + avatar + ", gender=" + gender + ", experLevel=" + experLevel + ", charmLevel=" + charmLevel + "}";
    }
}
