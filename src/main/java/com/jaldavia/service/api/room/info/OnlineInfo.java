/*
 * Holds one online user's profile and room status through plain getters and setters. There is no
 * validation or logic, and unset fields keep Java's defaults of 0, false or null. Field names use
 * underscores, so the accessors read getIs_admission, isIs_online and similar.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

public class OnlineInfo implements Serializable {

    /**
     * Stored as a long, while IMChatRoomMember accounts are compared as strings in ChairsInfo and
     * SettingInfo. Matching the two needs a conversion such as String.valueOf.
     */
    private long account;
    private String nick;
    private String avatar;
    /**
     * A plain int with no mapping defined here. It reads 0 when unset.
     */
    private int gender;
    private long erbanNo;
    /**
     * An int rather than a boolean, unlike the other is_ flags. getIs_admission returns the raw
     * number.
     */
    private int is_admission;
    private String headwear_url;
    private String headwear_name;
    private String car_url;
    private String car_name;
    /**
     * Both levels are longs stored as given, with no range check.
     */
    private long exper_level;
    private long charm_level;
    /**
     * Both times are plain longs and this class converts neither. The accessors for enter_time sit
     * at the end of the class, after the flag accessors.
     */
    private long enter_time;
    private long create_time;
    /**
     * Like the other URL and name strings, this is kept as given and is null until set.
     */
    private String mx_url;
    /**
     * The five booleans from here down default to false. Each is read through an isIs_ getter.
     */
    private boolean is_new_user;
    private boolean is_online;
    private boolean is_mute;
    private boolean is_creator;
    private boolean is_manager;
    private boolean is_black_list;

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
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

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public int getIs_admission() {
        return is_admission;
    }

    public void setIs_admission(int is_admission) {
        this.is_admission = is_admission;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getHeadwear_name() {
        return headwear_name;
    }

    public void setHeadwear_name(String headwear_name) {
        this.headwear_name = headwear_name;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public long getExper_level() {
        return exper_level;
    }

    public void setExper_level(long exper_level) {
        this.exper_level = exper_level;
    }

    public long getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(long charm_level) {
        this.charm_level = charm_level;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getMx_url() {
        return mx_url;
    }

    public void setMx_url(String mx_url) {
        this.mx_url = mx_url;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public boolean isIs_mute() {
        return is_mute;
    }

    public void setIs_mute(boolean is_mute) {
        this.is_mute = is_mute;
    }

    public boolean isIs_creator() {
        return is_creator;
    }

    public void setIs_creator(boolean is_creator) {
        this.is_creator = is_creator;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public boolean isIs_black_list() {
        return is_black_list;
    }

    public void setIs_black_list(boolean is_black_list) {
        this.is_black_list = is_black_list;
    }

    public long getEnter_time() {
        return enter_time;
    }

    public void setEnter_time(long enter_time) {
        this.enter_time = enter_time;
    }
}
