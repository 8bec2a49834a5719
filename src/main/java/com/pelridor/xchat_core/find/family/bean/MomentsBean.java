/*
 * Models one moment post as a Realm object that owns a RealmList of MomentsPicsBean picture
 * entries. As in the other Realm beans here, every public accessor goes through a
 * realmGet$/realmSet$ method, so a managed proxy can send reads and writes to the database. On an
 * unmanaged instance, those accessors use the private fields. The constructor first injects a
 * proxy's Realm context and only then resets itemType to 0 through its setter, and toString
 * reports the stored values through the same accessors.
 */
package com.pelridor.xchat_core.find.family.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_pelridor_xchat_core_find_family_bean_MomentsBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MomentsBean extends RealmObject
        implements com_pelridor_xchat_core_find_family_bean_MomentsBeanRealmProxyInterface {

    /**
     * The one public field. Reading or writing it directly skips
     * realmGet$itemType/realmSet$itemType, so on a managed proxy it would not reach the stored
     * value. There is a public setter but no public getter; reads go through realmGet$itemType.
     */
    public int itemType;

    private int id;
    private String avatar;
    private int comments;
    private String content;
    /**
     * Held as a String here, unlike the long createTime in AllTopicInfo, so it is stored and
     * returned as text with no parsing.
     */
    private String createTime;
    private int erbanNo;
    private boolean fansFlag;
    private int gender;
    private boolean likeFlag;
    private int likes;
    private String location;
    private String nick;
    private int privacyType;
    private String showTimeText;
    private int state;
    private String tape;
    private int tapeDuration;
    private int topicId;
    private String topicTitle;
    private int type;
    private int uid;
    /**
     * Picture entries for this moment. On an unmanaged instance it stays null until setMomentsPics
     * is called; on a managed proxy the accessor returns the list Realm stores for the row.
     */
    private RealmList<MomentsPicsBean> momentsPics;

    public MomentsBean() {
        // The context must be injected before the realmSet$ call below, because a proxy's setter
        // needs its Realm context to write.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the setter rather than the field so that on a proxy the 0 is written where
        // the proxy keeps its values.
        realmSet$itemType(0);
    }

    /**
     * Only public way to change itemType; it routes through realmSet$ like every other setter.
     */
    public void setItemType(int itemType) {
        realmSet$itemType(itemType);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public int getComments() {
        return realmGet$comments();
    }

    public void setComments(int comments) {
        realmSet$comments(comments);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    public int getErbanNo() {
        return realmGet$erbanNo();
    }

    public void setErbanNo(int erbanNo) {
        realmSet$erbanNo(erbanNo);
    }

    /**
     * Boolean properties use the is-prefix getter form and read through realmGet$fansFlag like the
     * rest.
     */
    public boolean isFansFlag() {
        return realmGet$fansFlag();
    }

    public void setFansFlag(boolean fansFlag) {
        realmSet$fansFlag(fansFlag);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public boolean isLikeFlag() {
        return realmGet$likeFlag();
    }

    public void setLikeFlag(boolean likeFlag) {
        realmSet$likeFlag(likeFlag);
    }

    public int getLikes() {
        return realmGet$likes();
    }

    public void setLikes(int likes) {
        realmSet$likes(likes);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }


    public String getNick() {
        return realmGet$nick();
    }

    public void setNick(String nick) {
        realmSet$nick(nick);
    }

    public int getPrivacyType() {
        return realmGet$privacyType();
    }

    public void setPrivacyType(int privacyType) {
        realmSet$privacyType(privacyType);
    }

    public String getShowTimeText() {
        return realmGet$showTimeText();
    }

    public void setShowTimeText(String showTimeText) {
        realmSet$showTimeText(showTimeText);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public String getTape() {
        return realmGet$tape();
    }

    public void setTape(String tape) {
        realmSet$tape(tape);
    }

    public int getTapeDuration() {
        return realmGet$tapeDuration();
    }

    public void setTapeDuration(int tapeDuration) {
        realmSet$tapeDuration(tapeDuration);
    }

    public int getTopicId() {
        return realmGet$topicId();
    }

    public void setTopicId(int topicId) {
        realmSet$topicId(topicId);
    }

    public String getTopicTitle() {
        return realmGet$topicTitle();
    }

    public void setTopicTitle(String topicTitle) {
        realmSet$topicTitle(topicTitle);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getUid() {
        return realmGet$uid();
    }

    public void setUid(int uid) {
        realmSet$uid(uid);
    }

    /**
     * Returns whatever realmGet$momentsPics yields, which may be null on a fresh unmanaged
     * instance; callers iterating it need a null check.
     */
    public RealmList<MomentsPicsBean> getMomentsPics() {
        return realmGet$momentsPics();
    }

    public void setMomentsPics(RealmList<MomentsPicsBean> momentsPics) {
        realmSet$momentsPics(momentsPics);
    }

    @Override
    public String toString() {
        // Includes momentsPics, which prints through the list's own toString, but leaves out
        // itemType.
        return "MomentsBean{" +
                "avatar='" + realmGet$avatar() + '\'' +
                ", comments=" + realmGet$comments() +
                ", content='" + realmGet$content() + '\'' +
                ", createTime='" + realmGet$createTime() + '\'' +
                ", erbanNo=" + realmGet$erbanNo() +
                ", fansFlag=" + realmGet$fansFlag() +
                ", gender=" + realmGet$gender() +
                ", id=" + realmGet$id() +
                ", likeFlag=" + realmGet$likeFlag() +
                ", likes=" + realmGet$likes() +
                ", location='" + realmGet$location() + '\'' +
                ", nick='" + realmGet$nick() + '\'' +
                ", privacyType=" + realmGet$privacyType() +
                ", showTimeText='" + realmGet$showTimeText() + '\'' +
                ", state=" + realmGet$state() +
                ", tape='" + realmGet$tape() + '\'' +
                ", tapeDuration=" + realmGet$tapeDuration() +
                ", topicId=" + realmGet$topicId() +
                ", topicTitle='" + realmGet$topicTitle() + '\'' +
                ", type=" + realmGet$type() +
                ", uid=" + realmGet$uid() +
                ", momentsPics=" + realmGet$momentsPics() +
                '}';
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public int realmGet$comments() {
        return comments;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$erbanNo() {
        return erbanNo;
    }

    @Override
    public boolean realmGet$fansFlag() {
        return fansFlag;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * Returns the public itemType field on an unmanaged instance; a proxy overrides this to read
     * the stored value.
     */
    @Override
    public int realmGet$itemType() {
        return itemType;
    }

    @Override
    public boolean realmGet$likeFlag() {
        return likeFlag;
    }

    @Override
    public int realmGet$likes() {
        return likes;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    /**
     * The signature uses a raw RealmList as declared by the proxy interface; getMomentsPics hands
     * it back as RealmList<MomentsPicsBean>.
     */
    @Override
    public RealmList realmGet$momentsPics() {
        return momentsPics;
    }

    @Override
    public String realmGet$nick() {
        return nick;
    }

    @Override
    public int realmGet$privacyType() {
        return privacyType;
    }

    @Override
    public String realmGet$showTimeText() {
        return showTimeText;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$tape() {
        return tape;
    }

    @Override
    public int realmGet$tapeDuration() {
        return tapeDuration;
    }

    @Override
    public int realmGet$topicId() {
        return topicId;
    }

    @Override
    public String realmGet$topicTitle() {
        return topicTitle;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$comments(int comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$erbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    @Override
    public void realmSet$fansFlag(boolean fansFlag) {
        this.fansFlag = fansFlag;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$itemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public void realmSet$likeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    @Override
    public void realmSet$likes(int likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    /**
     * Stores the list reference as given, without copying it, so later changes to the caller's
     * list are visible here on an unmanaged instance.
     */
    @Override
    public void realmSet$momentsPics(RealmList momentsPics) {
        this.momentsPics = momentsPics;
    }

    @Override
    public void realmSet$nick(String nick) {
        this.nick = nick;
    }

    @Override
    public void realmSet$privacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    @Override
    public void realmSet$showTimeText(String showTimeText) {
        this.showTimeText = showTimeText;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$tape(String tape) {
        this.tape = tape;
    }

    @Override
    public void realmSet$tapeDuration(int tapeDuration) {
        this.tapeDuration = tapeDuration;
    }

    @Override
    public void realmSet$topicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public void realmSet$topicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    /**
     * Last setter of the set; like the others, it writes the field only on an unmanaged instance
     * and is overridden by a proxy.
     */
    @Override
    public void realmSet$uid(int uid) {
        this.uid = uid;
    }
}
