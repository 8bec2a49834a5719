/*
 * Carries one feed post: the author's details, text, timing, counters, flags, a list of
 * attachments and an optional nested MomentBean for a forwarded post. It can cross Android
 * component boundaries as a Parcelable or go through Java serialization. writeToParcel and the
 * Parcel constructor form a matched pair that must read back exactly what was written, in the same
 * order and with the same types. CREATOR is the entry point Android uses to call that constructor.
 * AttachmentsBean follows the same pattern for each list entry. A forwarded post is parceled
 * recursively, so a chain of forwards is written down to the first null forwardObjec.
 */
package com.jaldavia.service.api.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MomentBean implements Parcelable, Serializable {

    private String avatar;
    /**
     * Fields without an initializer start as null, false or 0 after the no-argument constructor;
     * the explicit =0 initializers give the same value the language default would.
     */
    private int comments=0;
    private String content;
    private long createTime;
    private int dynamicId=0;
    private int erbanNo=0;
    private boolean fansFlag;
    private int forwardFlag=0;
    private int forwardId=0;
    private int gender=0;
    private boolean likeFlag;
    private int likes=0;
    private String location;
    private String nickName;
    private int privacyType=0;
    private String showTimeText;
    private int topicId=0;
    private String topicTitle;
    private long uid=0;
    private int userCharm;
    private int userLevel;
    /**
     * May be null: writeTypedList records a null list as a marker and createTypedArrayList returns
     * null for it, so null survives a parcel round trip rather than becoming an empty list.
     */
    private List<AttachmentsBean> attachments;
    /**
     * Holds the forwarded post as a full MomentBean, so posts nest; when there is none it is null,
     * and writeParcelable with readParcelable carries that null through.
     */
    private MomentBean forwardObjec;
    /**
     * likesNum and commentNum are the last two values in the parcel, after userLevel; toString
     * prints likes and comments but neither of these two.
     */
    private int likesNum;
    private int commentNum;

    /**
     * nick, dynamicContent and coordinate are not written by writeToParcel or printed by toString,
     * so after a parcel round trip they come back null; Java serialization does keep them, since
     * it covers every non-transient field.
     */
    private String nick;
    private String dynamicContent;
    private String coordinate;

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public MomentBean getForwardObjec() {
        return forwardObjec;
    }

    public void setForwardObjec(MomentBean forwardObjec) {
        this.forwardObjec = forwardObjec;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public int getUserCharm() {
        return userCharm;
    }

    public void setUserCharm(int userCharm) {
        this.userCharm = userCharm;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public boolean isFansFlag() {
        return fansFlag;
    }

    public void setFansFlag(boolean fansFlag) {
        this.fansFlag = fansFlag;
    }

    public int getForwardFlag() {
        return forwardFlag;
    }

    public void setForwardFlag(int forwardFlag) {
        this.forwardFlag = forwardFlag;
    }

    public int getForwardId() {
        return forwardId;
    }

    public void setForwardId(int forwardId) {
        this.forwardId = forwardId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public String getShowTimeText() {
        return showTimeText;
    }

    public void setShowTimeText(String showTimeText) {
        this.showTimeText = showTimeText;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    /**
     * Prints most fields for logging; createTime is quoted although it is a long, and attachments
     * and forwardObjec expand through their own toString, so a forward chain prints nested.
     */
    @Override
    public String toString() {
        return "MomentBean{" +
                "avatar='" + avatar + '\'' +
                ", comments=" + comments +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", dynamicId=" + dynamicId +
                ", erbanNo=" + erbanNo +
                ", fansFlag=" + fansFlag +
                ", forwardFlag=" + forwardFlag +
                ", forwardId=" + forwardId +
                ", gender=" + gender +
                ", likeFlag=" + likeFlag +
                ", likes=" + likes +
                ", location='" + location + '\'' +
                ", nickName='" + nickName + '\'' +
                ", privacyType=" + privacyType +
                ", showTimeText='" + showTimeText + '\'' +
                ", topicId=" + topicId +
                ", topicTitle='" + topicTitle + '\'' +
                ", uid=" + uid +
                ", attachments=" + attachments +
                ", forwardObjec=" + forwardObjec +
                ", userCharm=" + userCharm +
                ", userLevel=" + userLevel +
                '}';
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one restores it; it leaves every field at its initial value.
     */
    public MomentBean() {
    }

    /**
     * One attachment of a post, with its own CREATOR so the outer list can be rebuilt by
     * createTypedArrayList. It holds two groups of fields: the attachment* fields with createTime
     * and dynamicInfoId, and a second group of type, url and time; both groups are parceled, but
     * toString prints only the first.
     */
    public static class AttachmentsBean implements Parcelable, Serializable{

        /**
         * Android looks this up by the name CREATOR; createFromParcel delegates to the protected
         * Parcel constructor, and newArray only allocates an array of nulls.
         */
        public static final Creator<AttachmentsBean> CREATOR = new Creator<AttachmentsBean>() {
            @Override
            public AttachmentsBean createFromParcel(Parcel in) {
                return new AttachmentsBean(in);
            }

            @Override
            public AttachmentsBean[] newArray(int size) {
                return new AttachmentsBean[size];
            }
        };

        private int attachmentId;
        private int attachmentOnTime;
        private int attachmentType;
        private String attachmentUrl;
        private String createTime;
        private int dynamicInfoId;

        /**
         * Separate from attachmentType, attachmentUrl and the other first-group fields; nothing
         * here copies between the two groups, so a setter on one never updates the other.
         */
        private int type;
        private String url;
        private long time;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public long getTime() {
            return time;
        }

        public int getAttachmentId() {
            return attachmentId;
        }

        public void setAttachmentId(int attachmentId) {
            this.attachmentId = attachmentId;
        }

        public int getAttachmentOnTime() {
            return attachmentOnTime;
        }

        public void setAttachmentOnTime(int attachmentOnTime) {
            this.attachmentOnTime = attachmentOnTime;
        }

        public int getAttachmentType() {
            return attachmentType;
        }

        public void setAttachmentType(int attachmentType) {
            this.attachmentType = attachmentType;
        }

        public String getAttachmentUrl() {
            return attachmentUrl;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            this.attachmentUrl = attachmentUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDynamicInfoId() {
            return dynamicInfoId;
        }

        public void setDynamicInfoId(int dynamicInfoId) {
            this.dynamicInfoId = dynamicInfoId;
        }

        @Override
        public String toString() {
            return "AttachmentsBean{" +
                    "attachmentId=" + attachmentId +
                    ", attachmentOnTime=" + attachmentOnTime +
                    ", attachmentType=" + attachmentType +
                    ", attachmentUrl='" + attachmentUrl + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", dynamicInfoId=" + dynamicInfoId +
                    '}';
        }

        /**
         * 0 means the parceled data contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values in a fixed order, with Strings allowed to be null; the Parcel
         * constructor below reads them back in the identical order, so any new field must go in at
         * the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.attachmentId);
            dest.writeInt(this.attachmentOnTime);
            dest.writeInt(this.attachmentType);
            dest.writeString(this.attachmentUrl);
            dest.writeString(this.createTime);
            dest.writeInt(this.dynamicInfoId);
            dest.writeInt(this.type);
            dest.writeString(this.url);
            dest.writeLong(this.time);
        }

        public AttachmentsBean() {
        }

        /**
         * Mirrors writeToParcel read for read; a mismatch shifts every later read, e.g. reading
         * createTime before attachmentUrl would hand each of the two strings to the wrong field.
         */
        protected AttachmentsBean(Parcel in) {
            this.attachmentId = in.readInt();
            this.attachmentOnTime = in.readInt();
            this.attachmentType = in.readInt();
            this.attachmentUrl = in.readString();
            this.createTime = in.readString();
            this.dynamicInfoId = in.readInt();
            this.type = in.readInt();
            this.url = in.readString();
            this.time = in.readLong();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 25 values in the order the Parcel constructor reads them; flags is passed on so the
     * nested forwardObjec is written under the same flags as its parent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.comments);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeInt(this.dynamicId);
        dest.writeInt(this.erbanNo);
        // Each flag is stored as a byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.fansFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.forwardFlag);
        dest.writeInt(this.forwardId);
        dest.writeInt(this.gender);
        dest.writeByte(this.likeFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likes);
        dest.writeString(this.location);
        dest.writeString(this.nickName);
        dest.writeInt(this.privacyType);
        dest.writeString(this.showTimeText);
        dest.writeInt(this.topicId);
        dest.writeString(this.topicTitle);
        dest.writeLong(this.uid);
        // Writes a count followed by each element through AttachmentsBean's own writeToParcel; the
        // reader must use AttachmentsBean.CREATOR to match this layout.
        dest.writeTypedList(this.attachments);
        // writeParcelable also records the class name and recurses into the forwarded post's own
        // writeToParcel, which is why the constructor needs a class loader to read it back.
        dest.writeParcelable(this.forwardObjec, flags);
        dest.writeInt(this.userCharm);
        dest.writeInt(this.userLevel);
        dest.writeInt(this.likesNum);
        dest.writeInt(this.commentNum);
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving userLevel before userCharm in only
     * one of the two methods would silently swap their values, since both are ints.
     */
    protected MomentBean(Parcel in) {
        this.avatar = in.readString();
        this.comments = in.readInt();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.dynamicId = in.readInt();
        this.erbanNo = in.readInt();
        this.fansFlag = in.readByte() != 0;
        this.forwardFlag = in.readInt();
        this.forwardId = in.readInt();
        this.gender = in.readInt();
        this.likeFlag = in.readByte() != 0;
        this.likes = in.readInt();
        this.location = in.readString();
        this.nickName = in.readString();
        this.privacyType = in.readInt();
        this.showTimeText = in.readString();
        this.topicId = in.readInt();
        this.topicTitle = in.readString();
        this.uid = in.readLong();
        this.attachments = in.createTypedArrayList(AttachmentsBean.CREATOR);
        // MomentBean's own class loader lets the class name written by writeParcelable be
        // resolved; a null that was written comes back as null.
        this.forwardObjec = in.readParcelable(MomentBean.class.getClassLoader());
        this.userCharm = in.readInt();
        this.userLevel = in.readInt();
        this.likesNum = in.readInt();
        this.commentNum = in.readInt();
    }

    /**
     * Android looks this up by the name CREATOR; createFromParcel delegates to the protected
     * constructor and newArray only sizes an empty array.
     */
    public static final Creator<MomentBean> CREATOR = new Creator<MomentBean>() {
        @Override
        public MomentBean createFromParcel(Parcel source) {
            return new MomentBean(source);
        }

        @Override
        public MomentBean[] newArray(int size) {
            return new MomentBean[size];
        }
    };
}
