/*
 * Holds plain event classes that room code posts on the event bus, one class per action, so
 * subscribers pick the action by parameter type alone. Each class only stores the values passed to
 * its constructor and exposes getters, with no checks and no change after construction. Some, such
 * as OnLeaveRoom and OnCloseRoomUI, carry no data and act purely as signals. Others carry a user
 * id, seat position, page, theme, talk type, PK choice or selected member.
 */
package com.jaldavia.room;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

public class RoomAction {

    public static class OnLeaveRoom {

    }

    /**
     * RoomModulesSvr sends this before entering another room when the session already reports
     * being in one.
     */
    public static class OnCloseRoomUI {

    }

    /**
     * Sent by RoomModulesSvr.showUserInfo with the uid it was given.
     */
    public static class OnShowUserInfo {

        private long uid;

        public OnShowUserInfo(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnAdminUserClicked {

        private long uid;
        public OnAdminUserClicked(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnShowInputView {

    }

    public static class OnShowGiftView {
        private long uid;

        public OnShowGiftView(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnShowShareView {

    }

    public static class onShowMusicWindow {
    }

    /**
     * 长按麦位
     */
    public static class OnChairLongClick {
        /**
         * The position is passed through unchanged; nothing here checks it against the seat count.
         */
        private int position;

        public OnChairLongClick(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * 邀请用户上麦
     */
    public static class OnInvitePlayer {
        private String player;

        public OnInvitePlayer(String player) {
            this.player = player;
        }

        public String getPlayer() {
            return player;
        }
    }

    public static class OnRankPageChange {
        private int page;

        public OnRankPageChange(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }
    }

    public static class OnRoomThemeChange {

        private String theme;

        public OnRoomThemeChange(String theme) {
            this.theme = theme;
        }

        public String getTheme() {
            return theme;
        }
    }

    public static class OnRoomThemeCancel {

    }

    public static class OnRoomThemeDialogShow {

    }


    public static class OnRoomTalkTypeChange {
        private int talkType;

        public OnRoomTalkTypeChange(int talkType) {
            this.talkType = talkType;

        }

        public int getTalkType() {
            return talkType;
        }
    }

    public static class OnPkVoteSelected {

        private boolean agreed;

        public OnPkVoteSelected(boolean agreed) {
            this.agreed = agreed;
        }

        public boolean isAgreed() {
            return agreed;
        }
    }

    /**
     * Keeps both the time text and the duration number, so subscribers need not derive one from
     * the other.
     */
    public static class OnPkTimeSelected {

        private String time;
        private int duration;

        public OnPkTimeSelected(String time, int duration) {
            this.time = time;
            this.duration = duration;
        }

        public String getTime() {
            return time;
        }

        public int getDuration() {
            return duration;
        }
    }

    /**
     * Pairs the selection state with the member it applies to. The member reference is stored as
     * given and is not checked for null.
     */
    public static class OnSelectPeople {
        private boolean selected;
        private IMChatRoomMember member;

        public OnSelectPeople(boolean selected, IMChatRoomMember member) {
            this.selected = selected;
            this.member = member;
        }

        public boolean isSelected() {
            return selected;
        }

        public IMChatRoomMember getMember() {
            return member;
        }

    }
}
