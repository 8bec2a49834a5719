/*
 * Bundles blocked users with a total as plain Serializable fields, with no logic linking the two.
 */
package com.pelridor.xchat_core.friend;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the signed-in user's blacklist: the blocked users and their total.
 */
public class BlackInfo implements Serializable {

    /**
     * Stays null until set, so a reader must check it before looping.
     */
    private List<BlackUser> list;
    /**
     * Stored apart from list, so it need not equal list.size(); a short list with a larger total
     * is valid data.
     */
    private int total;

    public List<BlackUser> getList() {
        return list;
    }

    public void setList(List<BlackUser> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** One blocked user. */
    public static class BlackUser implements Serializable {
        /**
         * The blocked user's id; nick and avatar are only for display.
         */
        private long uid;
        private String nick;
        private String avatar;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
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
    }

    /**
     * Prints the nested users through the list's own toString; BlackUser has no toString of its
     * own, so entries show as object references.
     */
    @Override
    public String toString() {
        return "BlackInfo{list=" + list + ", total=" + total + "}";
    }
}
