/*
 * Carries one comment with its nested replies, the sender and target users, a like count and flag,
 * and display text. It can cross Android component boundaries two ways: as a Parcelable and as a
 * Serializable. In the Parcelable path, writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. Replies are ChildCommentBean objects, which are only
 * Serializable, so the parcel code passes them through the generic list writer rather than as
 * parcelables.
 */
package com.jaldavia.service.api.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Parcelable, Serializable {

    private int commentId;
    private String content;
    private int dynamicId;
    private String fromAvatar;
    private int fromGender;
    private String fromNickName;
    private int fromUid;
    private String idPath;
    private int likeCount;
    private int pid;
    private String showTimeText;
    private String toNickName;
    private int toUid;
    /**
     * Nested replies. In writeToParcel each element goes through writeList, which stores a
     * Serializable value by Java serialization.
     */
    private List<ChildCommentBean> childComment;
    /**
     * Like flag. It is parcelled as a single byte rather than as a boolean.
     */
    private boolean likeFlag;

    /**
     * This is a separate field, not derived from childComment, and nothing in this class keeps the
     * two in step.
     */
    private int childCommentCount; //子评论数
    private int userLevel; //用户等级
    private int userCharm;

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserCharm() {
        return userCharm;
    }

    public void setUserCharm(int userCharm) {
        this.userCharm = userCharm;
    }

    public int getChildCommentCount() {
        return childCommentCount;
    }

    public void setChildCommentCount(int childCommentCount) {
        this.childCommentCount = childCommentCount;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public int getFromGender() {
        return fromGender;
    }

    public void setFromGender(int fromGender) {
        this.fromGender = fromGender;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public String getIdPath() {
        return idPath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getShowTimeText() {
        return showTimeText;
    }

    public void setShowTimeText(String showTimeText) {
        this.showTimeText = showTimeText;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public List<ChildCommentBean> getChildComment() {
        return childComment;
    }

    public void setChildComment(List<ChildCommentBean> childComment) {
        this.childComment = childComment;
    }

    /**
     * Builds debug text with string fields in single quotes and the reply list in its own toString
     * form. userLevel and userCharm are not part of this text.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "commentId=" + commentId +
                ", content='" + content + '\'' +
                ", dynamicId=" + dynamicId +
                ", fromAvatar='" + fromAvatar + '\'' +
                ", fromGender=" + fromGender +
                ", fromNickName='" + fromNickName + '\'' +
                ", fromUid=" + fromUid +
                ", idPath='" + idPath + '\'' +
                ", likeCount=" + likeCount +
                ", pid=" + pid +
                ", showTimeText='" + showTimeText + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", toUid=" + toUid +
                ", childComment=" + childComment +
                ", likeFlag=" + likeFlag +
                ", childCommentCount=" + childCommentCount +
                '}';
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor, the only case the bit
     * flags describe.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write without the matching read shifts every later value,
     * so an int could be taken as a string length. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentId);
        dest.writeString(this.content);
        dest.writeInt(this.dynamicId);
        dest.writeString(this.fromAvatar);
        dest.writeInt(this.fromGender);
        dest.writeString(this.fromNickName);
        dest.writeInt(this.fromUid);
        dest.writeString(this.idPath);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.pid);
        dest.writeString(this.showTimeText);
        dest.writeString(this.toNickName);
        dest.writeInt(this.toUid);
        // A null list is written as a count marker with no elements, so the reader loops over
        // nothing.
        dest.writeList(this.childComment);
        // Booleans go out as a byte, 1 for true and 0 for false.
        dest.writeByte(this.likeFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.childCommentCount);
        dest.writeInt(this.userLevel);
        dest.writeInt(this.userCharm);
    }

    /**
     * A bean built here has childComment null. One read from a parcel always has a list, possibly
     * empty, so callers may meet both.
     */
    public CommentBean() {
    }

    /**
     * Rebuilds a comment from a parcel in exactly the order writeToParcel wrote. Being protected,
     * it is reached through CREATOR, subclasses or code in the same package.
     */
    protected CommentBean(Parcel in) {
        this.commentId = in.readInt();
        this.content = in.readString();
        this.dynamicId = in.readInt();
        this.fromAvatar = in.readString();
        this.fromGender = in.readInt();
        this.fromNickName = in.readString();
        this.fromUid = in.readInt();
        this.idPath = in.readString();
        this.likeCount = in.readInt();
        this.pid = in.readInt();
        this.showTimeText = in.readString();
        this.toNickName = in.readString();
        this.toUid = in.readInt();
        // A fresh list is created before readList fills it, so childComment is never null after
        // unparceling, even when the writer held null.
        this.childComment = new ArrayList<ChildCommentBean>();
        // The ChildCommentBean class loader is passed so the serialized replies can be resolved to
        // that class when read back.
        in.readList(this.childComment, ChildCommentBean.class.getClassLoader());
        // Any nonzero byte counts as true, matching the 1 and 0 that writeToParcel writes.
        this.likeFlag = in.readByte() != 0;
        this.childCommentCount = in.readInt();
        this.userLevel = in.readInt();
        this.userCharm = in.readInt();
    }

    /**
     * Android locates this static field by the name CREATOR to rebuild a CommentBean.
     * createFromParcel defers to the Parcel constructor, and newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    /**
     * A reply under a comment, with the same fields as CommentBean minus the reply list, the child
     * count, and user level and charm. It implements only Serializable, so inside a parcel it
     * travels by Java serialization through the parent's list write.
     */
    public static class ChildCommentBean implements Serializable {

        private int commentId;
        private String content;
        private int dynamicId;
        private String fromAvatar;
        private int fromGender;
        private String fromNickName;
        private int fromUid;
        private String idPath;
        private int likeCount;
        private int pid;
        private String showTimeText;
        private String toNickName;
        private int toUid;
        private boolean likeFlag;

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(boolean likeFlag) {
            this.likeFlag = likeFlag;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getFromAvatar() {
            return fromAvatar;
        }

        public void setFromAvatar(String fromAvatar) {
            this.fromAvatar = fromAvatar;
        }

        public int getFromGender() {
            return fromGender;
        }

        public void setFromGender(int fromGender) {
            this.fromGender = fromGender;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public void setFromNickName(String fromNickName) {
            this.fromNickName = fromNickName;
        }

        public int getFromUid() {
            return fromUid;
        }

        public void setFromUid(int fromUid) {
            this.fromUid = fromUid;
        }

        public String getIdPath() {
            return idPath;
        }

        public void setIdPath(String idPath) {
            this.idPath = idPath;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getShowTimeText() {
            return showTimeText;
        }

        public void setShowTimeText(String showTimeText) {
            this.showTimeText = showTimeText;
        }

        public String getToNickName() {
            return toNickName;
        }

        public void setToNickName(String toNickName) {
            this.toNickName = toNickName;
        }

        public int getToUid() {
            return toUid;
        }

        public void setToUid(int toUid) {
            this.toUid = toUid;
        }
    }
}
