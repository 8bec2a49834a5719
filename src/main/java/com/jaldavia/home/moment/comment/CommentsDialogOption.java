/*
 * Holds the settings for opening CommentsDialog, and the dialog's constructor copies each value
 * out of it.
 */
package com.jaldavia.home.moment.comment;

public class CommentsDialogOption {
    /**
     * Viewer uid, which the dialog uses to decide which comments show delete.
     */
    private long uid;
    private int commentId;
    private String idPath;
    private int replyCount;
    private int momentId;

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getIdPath() {
        return idPath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Prints replyCount under the label "count".
     */
    @Override
    public String toString() {
        return "CommentsDialogOption{" +
                "uid=" + uid +
                ", commentId=" + commentId +
                ", idPath='" + idPath + '\'' +
                ", count=" + replyCount +
                ", momentId=" + momentId +
                '}';
    }
}
