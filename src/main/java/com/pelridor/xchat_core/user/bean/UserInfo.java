/*
 * Holds one user's profile as a plain serializable object: private fields, each with a getter and
 * setter. The only logic is the text overload of setGender and a short toString. Every other
 * setter stores its value exactly as given, with no check on range, format or null. The album is
 * held as a Realm list of UserPhoto, which is also Serializable.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

import io.realm.RealmList;

/**
 * A user's profile as the server sends it (user info and update calls). Field names are the JSON
 * keys.
 */
public class UserInfo implements Serializable {
    /** the user's id */
    private long uid;
    /** the number shown as the user's ID */
    private long erbanNo;
    private String nick;
    private String avatar;
    /** 1 = male, 2 = female */
    private int gender;
    /** birthday, milliseconds since 1970 */
    private long birth;
    /** birthday as yyyy-MM-dd, sent when updating */
    private String birthStr;
    private String region;
    private String userDesc;
    private String signture;
    /** URL of the voice introduction */
    private String userVoice;
    /** its length in seconds */
    private int voiceDura;
    private String phone;
    private int fansNum;
    private int followNum;
    private int liveness;
    private int charmLevel;
    private int experLevel;
    private String headwearUrl;
    private String carUrl;
    private String labelUrl;
    private String iconUrl;
    /** invitation code */
    private String shareCode;
    private String realName;
    private String idCardNo;
    /** real-name verified */
    private boolean hasAuthentication;
    /** has a special (pretty) number */
    private boolean hasPretty;
    private boolean hasQq;
    private boolean hasWx;
    /**
     * Null until setPrivatePhoto is called, since no constructor or initializer creates the list.
     */
    private RealmList<UserPhoto> privatePhoto;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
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

    /**
     * Stores any int as is; the String overload below parses text instead.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /** Takes the gender as text ("1" or "2"); anything else leaves it at 0. */
    public void setGender(String gender) {
        // Examples: " 2 " is trimmed and parses to 2. "3" is kept as 3, since any integer text is
        // accepted and not only 1 or 2. "abc" throws NumberFormatException, and null throws on
        // trim; both are caught below.
        try {
            this.gender = Integer.parseInt(gender.trim());
        } catch (Exception e) {
            // This fallback overwrites any earlier gender with 0 rather than keeping the old
            // value.
            this.gender = 0;
        }
    }

    public long getBirth() {
        return birth;
    }

    /**
     * Does not touch birthStr. The two birthday fields are independent and can disagree until both
     * are set.
     */
    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getLiveness() {
        return liveness;
    }

    public void setLiveness(int liveness) {
        this.liveness = liveness;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public boolean isHasAuthentication() {
        return hasAuthentication;
    }

    public void setHasAuthentication(boolean hasAuthentication) {
        this.hasAuthentication = hasAuthentication;
    }

    public boolean isHasPretty() {
        return hasPretty;
    }

    public void setHasPretty(boolean hasPretty) {
        this.hasPretty = hasPretty;
    }

    public boolean isHasQq() {
        return hasQq;
    }

    public void setHasQq(boolean hasQq) {
        this.hasQq = hasQq;
    }

    public boolean isHasWx() {
        return hasWx;
    }

    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    /**
     * Returns the held list itself, so adding or removing photos through it changes this profile.
     */
    public RealmList<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    public void setPrivatePhoto(RealmList<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    @Override
    public String toString() {
        // Prints only the two ids, nick, gender and the two levels. Phone, real name, ID card
        // number, URLs and the album are left out of the text.
        return "UserInfo{uid=" + uid + ", erbanNo=" + erbanNo + ", nick=" + nick + ", gender=" + gender
                + ", experLevel=" + experLevel + ", charmLevel=" + charmLevel + "}";
    }
}
